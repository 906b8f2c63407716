/*
 * Exercises MainActivity started from the package's launcher intent. The InterstitialAd stub logs
 * each shown ad under the "InterstitialAd" tag, so the tests count shows by reading those logs.
 * The field initializers build a fresh activity for every test method, and the @After method
 * destroys it. adLoops finds the activity's own threads by their class names so the last test can
 * check they end on destroy.
 */
package com.galvirex.imagegallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageButton;

import com.galvirex.imagegallery.activities.MainActivity;
import com.galvirex.imagegallery.library.activities.ImageGalleryActivity;
import com.galvirex.imagegallery.library.enums.PaletteColorType;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit creates a new instance per test method, so each test gets its own set-up activity.
     */
    private final ActivityController<MainActivity> controller = launch();
    private final MainActivity activity = controller.get();

    private static ActivityController<MainActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails early if the manifest's launcher activity is not MainActivity.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup();
    }

    /**
     * Idling the main looper first runs the stub's posted loads, so every show they lead to has
     * been logged. The returned list holds all logs for the tag since the test began, not just the
     * new ones.
     */
    private static List<ShadowLog.LogItem> adsShown() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("InterstitialAd");
    }

    /**
     * Matches threads whose class name starts with MainActivity's name plus "$", meaning nested or
     * anonymous Thread classes declared in it.
     */
    private static Set<Thread> adLoops() {
        Set<Thread> loops = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().startsWith(MainActivity.class.getName() + "$")) {
                loops.add(thread);
            }
        }
        return loops;
    }

    @After
    public void destroy() {
        controller.destroy();
    }

    @Test
    public void launchShowsTheLayoutAndAnAd() {
        assertEquals("View Gallery", ((Button) activity.findViewById(R.id.bt_view_gallery)).getText().toString());
        assertTrue(activity.findViewById(R.id.i3) instanceof ImageButton);
        // Exactly one show follows launch, and its message ends with the ad unit id from
        // resources.
        assertEquals(1, adsShown().size());
        assertTrue(adsShown().get(0).msg.endsWith(activity.getString(R.string.admob_interstitial_id)));
    }

    @Test
    public void eachReloadShowsTheAdThatLoaded() {
        // This drains the launch-time load, so the count is already 1 when the two reloads add one
        // show each, giving 3.
        adsShown();
        activity.setAdMobInterstitialAds();
        activity.setAdMobInterstitialAds();
        assertEquals(3, adsShown().size());
    }

    @Test
    public void theAdLoopEndsWhenTheActivityIsDestroyed() throws InterruptedException {
        // The snapshot taken before the second launch makes the set difference exactly the threads
        // that the second activity started.
        Set<Thread> loops = adLoops();
        ActivityController<MainActivity> second = launch();
        Set<Thread> secondLoops = adLoops();
        secondLoops.removeAll(loops);
        assertEquals(1, secondLoops.size());
        second.destroy();
        Thread loop = secondLoops.iterator().next();
        // This waits up to 5 s. The loop must have stopped by then, or isAlive fails the test.
        loop.join(5000);
        assertFalse(loop.isAlive());
    }

    @Test
    public void galleryTapOpensTheGalleryAndShowsAnAd() {
        adsShown();
        activity.findViewById(R.id.bt_view_gallery).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), started.getComponent().getClassName());
        List<String> images = started.getStringArrayListExtra("images");
        // The gallery URLs are expected as gown1.jpg through gown92.jpg, in order, under one base
        // path.
        assertEquals(92, images.size());
        for (int i = 0; i < images.size(); i++) {
            assertEquals("http://gallery.example/bootstrap/gowndesignone/gown" + (i + 1) + ".jpg", images.get(i));
        }
        assertEquals(PaletteColorType.VIBRANT, started.getSerializableExtra("palette_color_type"));
        // One show comes from launch and one from the gallery tap.
        assertEquals(2, adsShown().size());
    }

    @Test
    public void shareTapStartsAChooserAndOtherViewsDoNothing() {
        // Calling onClick directly with the gallery button is expected to start nothing, while
        // performClick in the test above does start the gallery.
        activity.onClick(activity.findViewById(R.id.bt_view_gallery));
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.i3).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("gownare via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text must end with the store details path for this package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/store/apps/details?id=com.galvirex.imagegallery"));
    }
}
