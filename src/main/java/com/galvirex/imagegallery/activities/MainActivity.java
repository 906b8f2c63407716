/*
 * Opens an image gallery with a fixed list of remote image addresses and a vibrant palette
 * setting, offers a plain-text share of the app's store page, and repeatedly loads and shows
 * full-screen interstitial ads. onCreate loads one ad, inflates the layout, wires the share button
 * to onClick and the gallery button through ButterKnife, then starts a background thread that
 * posts a new ad load to the main thread every 25 seconds. setAdMobInterstitialAds is the single
 * entry point for ads: creation, the loop and each gallery click all call it, and each call
 * replaces the interstitial field with a fresh ad that shows itself once loaded. onDestroy
 * interrupts the loop so it stops posting work after the activity is gone.
 */
package com.galvirex.imagegallery.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvirex.imagegallery.R;
import com.galvirex.imagegallery.library.activities.ImageGalleryActivity;
import com.galvirex.imagegallery.library.enums.PaletteColorType;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Acts as its own click listener for the share button, while the gallery button is bound
 * separately by annotation.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds only the most recently created ad, because each call of setAdMobInterstitialAds
     * overwrites it; earlier ads stay reachable only through their own listeners.
     */
    private InterstitialAd interstitial;

    /**
     * The 25 second ad loop of this instance, interrupted when it is destroyed.
     */
    private Thread adLoop;
    //----------------------------------------------------------------------------------------------
    // Lifecycle Methods
    //----------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading an ad needs no views, so it can start before the layout is set.
        setAdMobInterstitialAds();

        setContentView(R.layout.activity_main);
        // Must come after setContentView, because the button can only be found once the layout is
        // inflated; before that the lookup returns null and the next line would throw.
        shareButton=findViewById(R.id.i3);
        shareButton.setOnClickListener(this);

        // Binding must also follow setContentView so the annotated click method can attach to
        // bt_view_gallery in the inflated layout.
        ButterKnife.bind(this);

        // Reloads and shows an interstitial ad every 25 seconds
        adLoop = new Thread() {

            @Override
            public void run() {
                try {
                    // Either exit path ends the loop: the flag check, or an InterruptedException
                    // from sleep, which is swallowed by the empty catch. onDestroy interrupts it.
                    while (!isInterrupted()) {
                        // The loop sleeps before its first load, so its first repeat comes about
                        // 25 seconds after creation; together with the onCreate call, ads are
                        // requested at about 0, 25, 50 seconds and so on.
                        Thread.sleep(25000);
                        // The ad calls are posted to the main thread, the same thread the other
                        // two callers run on, instead of running on this background thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setAdMobInterstitialAds();
                            }
                        });
                    }
                } catch (InterruptedException e) {
                }
            }
        };

        // The loop is started once per creation, so a recreated activity gets its own thread and
        // interrupts only that one.
        adLoop.start();
    }

    @Override
    protected void onDestroy() {
        // Interrupting wakes the sleep with an InterruptedException, so the loop ends at once
        // instead of waiting out the rest of its 25 seconds.
        adLoop.interrupt();
        super.onDestroy();
    }
    /**
     * Builds a new interstitial with the ad unit id from string resources, starts loading it and
     * attaches a listener that shows it once it loads. Only onAdLoaded is handled, so a failed
     * load shows nothing and leaves the new, unloaded ad in the field until the next call.
     */
    public void setAdMobInterstitialAds(){
        interstitial = new InterstitialAd(this);
        // The final local copy lets the anonymous listener refer to this exact ad rather than to
        // whatever the field holds later.
        final InterstitialAd loading = interstitial;
        interstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));

        interstitial.loadAd(new AdRequest.Builder().build());
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // This shows the instance that just loaded, even if another call has replaced the
                // field since this load began.
                loading.show();
            }
        });
    }

    //----------------------------------------------------------------------------------------------
    // OnClick Methods
    //----------------------------------------------------------------------------------------------
@OnClick(R.id.bt_view_gallery)
    public void onViewGalleryButtonClicked() {
        // An explicit intent for the library's gallery activity; the image list and palette type
        // travel with it as extras.
        Intent intent = new Intent(this,ImageGalleryActivity.class);

        // Builds 92 addresses in one folder, numbered 1 to 92; the receiving activity gets them in
        // this list order.
        ArrayList<String> images = new ArrayList<>();
        images.add("http://gallery.example/bootstrap/gowndesignone/gown1.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown2.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown3.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown4.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown5.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown6.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown7.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown8.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown9.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown10.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown11.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown12.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown13.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown14.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown15.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown16.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown17.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown18.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown19.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown20.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown21.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown22.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown23.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown24.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown25.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown26.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown27.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown28.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown29.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown30.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown31.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown32.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown33.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown34.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown35.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown36.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown37.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown38.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown39.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown40.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown41.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown42.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown43.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown44.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown45.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown46.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown47.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown48.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown49.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown50.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown51.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown52.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown53.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown54.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown55.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown56.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown57.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown58.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown59.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown60.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown61.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown62.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown63.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown64.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown65.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown66.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown67.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown68.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown69.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown70.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown71.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown72.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown73.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown74.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown75.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown76.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown77.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown78.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown79.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown80.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown81.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown82.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown83.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown84.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown85.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown86.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown87.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown88.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown89.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown90.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown91.jpg");
        images.add("http://gallery.example/bootstrap/gowndesignone/gown92.jpg");

        // Both extras are looked up by key, so the gallery must read them under exactly "images"
        // and "palette_color_type"; the enum can be put as an extra because Java enums are
        // Serializable.
        intent.putStringArrayListExtra("images",images);
        intent.putExtra("palette_color_type", PaletteColorType.VIBRANT);

        // Each click starts another ad load, on top of the timed loop, just before the gallery is
        // launched.
        setAdMobInterstitialAds();

        startActivity(intent);



    }
    /**
     * Assigned in onCreate from R.id.i3; its clicks arrive in onClick because this activity is set
     * as its listener.
     */
    ImageButton shareButton;

    @Override
    public void onClick(View v) {

        // Dispatches on the clicked view's id. In the code shown, only the share button registers
        // this listener, so the default branch does nothing.
        switch (v.getId()) {
            case R.id.i3:
                // Share a link to this app's store page
                Intent sharingIntent=new Intent(Intent.ACTION_SEND);
                // The plain-text type is what the chooser uses to offer apps that can receive
                // text.
                sharingIntent.setType("text/plain");
                // The package name is appended at run time, so the store link points at whatever
                // package this build is installed as.
                String shareBody = "Download The Best Design App With Many  New Design Click On Below Link https://play.google.com/store/apps/details?id="+getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

                // The chooser lets the user pick the target app each time rather than using a
                // default; its title is the literal string given here.
                startActivity(Intent.createChooser(sharingIntent, "gownare via"));
                break;

            default:
                break;
        }

    }
}
