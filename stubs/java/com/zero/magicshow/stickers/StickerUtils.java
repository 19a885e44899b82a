// Stand-in for MagicCamera's StickerUtils: puts the drawable with that id on the StickerView.
package com.zero.magicshow.stickers;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class StickerUtils {

    public static void addSticker(StickerView stickerView, Integer drawableId) {
        Drawable drawable = ContextCompat.getDrawable(stickerView.getContext(), drawableId);
        if (drawable != null) {
            stickerView.addSticker(drawable.mutate());
        }
    }
}
