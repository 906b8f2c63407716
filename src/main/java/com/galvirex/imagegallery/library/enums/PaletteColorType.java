/*
 * Sent as a Serializable intent extra; getSwatch maps VIBRANT to getVibrantSwatch.
 */
package com.galvirex.imagegallery.library.enums;

/**
 * Names the swatch of an image's Palette that colours its cell in the gallery.
 */
public enum PaletteColorType {
    VIBRANT
}
