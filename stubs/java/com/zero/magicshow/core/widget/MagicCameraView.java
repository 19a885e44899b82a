// Stand-in for MagicCamera's MagicCameraView: a SurfaceView that keeps the chosen filter. With no camera device the
// picture it saves is the view's own drawing, written as a JPG into the pictures folder and handed to the listener.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.SurfaceView;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MagicCameraView extends SurfaceView {

    public interface TakePhotoListener {
        /** The saved picture, or null when it could not be written. */
        void onTakePhoto(File file);
    }

    private MagicFilterType filter = MagicFilterType.NONE;

    public MagicCameraView(Context context) {
        super(context);
    }

    public void setFilter(MagicFilterType filter) {
        this.filter = filter;
    }

    public MagicFilterType getFilter() {
        return filter;
    }

    /**
     * The filter set by setFilter is not applied to the saved picture, whereas MagicCamera renders
     * the picture through the chosen filter.
     */
    public void savePicture(TakePhotoListener listener) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        draw(canvas);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (IOException e) {
            file = null;
        }
        bitmap.recycle();
        listener.onTakePhoto(file);
    }
}
