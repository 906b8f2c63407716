/*
 * Shows a grid of image URLs taken from the launching intent: Picasso loads each URL into its
 * cell, and once a load succeeds the cell's background is painted with a swatch picked from a
 * Palette of the loaded bitmap. onCreate stores the requested colour type in paletteColorType
 * before setting the adapter, and getSwatch reads it later from the load callbacks. A failed load
 * leaves the cell transparent, with no image.
 */
package com.galvirex.imagegallery.library.activities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.galvirex.imagegallery.R;
import com.galvirex.imagegallery.library.enums.PaletteColorType;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * This screen shows the "images" URLs in a grid. Each cell's background takes the swatch colour
 * that "palette_color_type" picks from its image's Palette.
 */
public class ImageGalleryActivity extends AppCompatActivity {

    /**
     * Set once in onCreate and read in every onSuccess callback through getSwatch.
     */
    private PaletteColorType paletteColorType;
    //----------------------------------------------------------------------------------------------
    // Lifecycle Methods
    //----------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);

        ArrayList<String> images = getIntent().getStringArrayListExtra("images");
        paletteColorType = (PaletteColorType) getIntent().getSerializableExtra("palette_color_type");

        GridView gridView = findViewById(R.id.gv_images);
        gridView.setAdapter(new ArrayAdapter<String>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // GridView passes back recycled cells, so the background is reset to transparent;
                // otherwise a reused cell would keep the previous image's colour until its new
                // load succeeds.
                final ImageView imageView = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                imageView.setBackgroundColor(Color.TRANSPARENT);
                imageView.setPadding(8, 8, 8, 8);
                // The callback runs after Picasso has put the drawable on the view, so onSuccess
                // can read the bitmap back from imageView.
                Picasso.with(getContext()).load(getItem(position)).into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                        // Palette.generate works synchronously here, on the thread that delivers
                        // the callback.
                        Palette.Swatch swatch = getSwatch(Palette.from(bitmap).generate());
                        // A palette may have no vibrant swatch, for example for an image with
                        // little saturated colour; the cell then stays transparent.
                        if (swatch != null) {
                            imageView.setBackgroundColor(swatch.getRgb());
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
                return imageView;
            }
        });
    }

    /**
     * Only VIBRANT selects a swatch, and any other value gives null, so the cell stays uncoloured.
     */
    private Palette.Swatch getSwatch(Palette palette) {
        switch (paletteColorType) {
            case VIBRANT:
                return palette.getVibrantSwatch();
            default:
                return null;
        }
    }
}
