/*
 * Drives the app by hand and asserts nothing. It starts the image server, opens the launcher
 * activity, then clicks each id from the taps property in order and follows whatever the click
 * started. Every started intent is printed, and open prints each new activity's view tree after
 * letting loads run. Stub log lines, such as ad shows, go to standard output too.
 */
package com.galvirex.imagegallery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import gallery.GalleryServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The README's start, not a test: Android's part, with the taps of -Dtaps=id,id in order. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = GalleryServer.start(0);
        ShadowLog.stream = System.out;
        String app = RuntimeEnvironment.getApplication().getPackageName();
        Activity activity = open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app));
        // Each tap is a resource entry name, resolved to an id in the app's package at run time.
        for (String tap : System.getProperty("taps", "").split(",")) {
            System.out.println("tap " + tap);
            activity.findViewById(activity.getResources().getIdentifier(tap, "id", app)).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An intent with a component names an activity, which is built and becomes the target
            // of later taps. One without a component, such as the share chooser, is only printed
            // along with the intent it wraps in EXTRA_INTENT.
            if (next != null && next.getComponent() != null) {
                activity = open(next);
            } else if (next != null) {
                Intent send = next.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("started " + next + next.getExtras() + "\n  around " + send + send.getExtras());
            }
        }
        server.stop(0);
    }

    private static Activity open(Intent intent) throws Exception {
        System.out.println("started " + intent + intent.getExtras());
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // There are 60 rounds of 50 ms real sleep plus 50 ms of looper time, about 3 s in all, so
        // Picasso's background loads can finish and their callbacks run before printing.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        print(activity.findViewById(android.R.id.content), "");
        return activity;
    }

    private static void print(View view, String indent) {
        String line = indent + view.getClass().getSimpleName();
        // Views without an id have a negative id, so only positive ids are looked up as resource
        // names.
        if (view.getId() > 0) {
            line += " " + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof AdapterView) {
            line += " cells " + ((AdapterView<?>) view).getCount();
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            line += " image";
        }
        if (view.getBackground() instanceof ColorDrawable) {
            // The mask drops alpha and prints six hex digits of RGB, for example 0xFF3366CC gives
            // #3366CC.
            line += String.format(" on #%06X", ((ColorDrawable) view.getBackground()).getColor() & 0xFFFFFF);
        }
        System.out.println(line);
        // Children are printed depth-first, two more spaces of indent per level.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
