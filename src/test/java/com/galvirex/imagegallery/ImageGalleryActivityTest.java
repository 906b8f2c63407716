/*
 * Runs ImageGalleryActivity under Robolectric against the local GalleryServer with three URLs, the
 * middle one answering 404. It checks that the loaded cells take their own vibrant swatch as
 * background and that the failed cell shows no image.
 */
package com.galvirex.imagegallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.graphics.Palette;
import android.widget.GridView;
import android.widget.ImageView;

import com.galvirex.imagegallery.library.activities.ImageGalleryActivity;
import com.galvirex.imagegallery.library.enums.PaletteColorType;
import com.sun.net.httpserver.HttpServer;

import gallery.GalleryServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageGalleryActivityTest {

    @Test
    public void showsEachImageOnItsVibrantColour() throws Exception {
        // Port 0 lets the OS pick a free port, and start() points the HTTP proxy properties at it.
        // That is why the gallery.example URLs below reach this server, so it must be started
        // before the activity loads anything.
        HttpServer server = GalleryServer.start(0);
        String base = "http://gallery.example/bootstrap/gowndesignone/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageGalleryActivity.class)
                .putStringArrayListExtra("images", new ArrayList<>(Arrays.asList(base + "gown1.jpg", base + "none.jpg", base + "gown2.jpg")))
                .putExtra("palette_color_type", PaletteColorType.VIBRANT);
        ImageGalleryActivity activity = Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.gv_images);
        assertEquals(3, grid.getAdapter().getCount());

        ImageView first = (ImageView) grid.getChildAt(0), last = (ImageView) grid.getChildAt(2);
        // Picasso loads on background threads and delivers results through the main looper, which
        // Robolectric runs only when idled. Each round sleeps 50 ms of real time and then idles 50
        // ms, for at most 200 rounds (about 10 s), stopping once both images are set.
        for (int i = 0; i < 200 && (first.getDrawable() == null || last.getDrawable() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        server.stop(0);
        for (ImageView cell : new ImageView[] {first, last}) {
            // The palette is recomputed from the displayed bitmap, so JPEG compression of the
            // server's solid colour cannot make the expected value drift.
            Palette palette = Palette.from(((BitmapDrawable) cell.getDrawable()).getBitmap()).generate();
            assertEquals(palette.getVibrantSwatch().getRgb(), ((ColorDrawable) cell.getBackground()).getColor());
        }
        // The server tints gown1 at hue 0.13 and gown2 at 0.26, so different backgrounds show that
        // each cell got its own swatch rather than a shared one.
        assertNotEquals(((ColorDrawable) first.getBackground()).getColor(), ((ColorDrawable) last.getBackground()).getColor());
        // none.jpg does not match the server's gown pattern, so the server answers 404, Picasso
        // takes onError and the cell keeps no drawable.
        assertNull(((ImageView) grid.getChildAt(1)).getDrawable());
        assertFalse(activity.isFinishing());
    }
}
