// Stand-in for camerasdk's PhotoUtils: decodes a picture file, scaled down to about a screen's size.
package com.muzhi.camerasdk.library.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

/**
 * Decodes at a power-of-two sample until both sides fit the screen: a 4000x3000 picture on a
 * 1080x1920 screen gives sample 4.
 */
public class PhotoUtils {

    public static Bitmap getBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int maxWidth = Math.max(1, metrics.widthPixels), maxHeight = Math.max(1, metrics.heightPixels);
        int sample = 1;
        while (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
