package com.evviza.crop;

import android.graphics.Bitmap;

/**
 * Holds the picked photo that CroppingActivity starts cropping from.
 */
public class CropImageBg {

    public static Bitmap croppedImage;
}
