/*
 * Bitmap helpers. One saves a bitmap as a full-quality JPEG in the app's picture folder and has
 * the media scanner index it. Another reads an image's width and height without decoding its
 * pixels, and a third makes a PNG name from the current time.
 */
package com.torvilia.car.xunjing.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torvilia.car.xunjing.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * 保存为 JPG 到应用图片目录并通知相册
     *
     * @return 保存的文件路径，失败为 null
     */
    public static String saveBitmapJPG(Context context, Bitmap bitmap) {
        File dir = new File(App.getContext().getImgPath());
        // The file name is the current time in milliseconds, so two saves in the same millisecond
        // write to the same file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
            // On an IOException it returns null and the album is not refreshed.
            return null;
        }
        refreshSystemAlbum(context, file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    /**
     * 图片原始宽高
     */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With bounds-only decoding, decodeFile loads no pixels and only fills outWidth and
        // outHeight. Both are -1 if the file cannot be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    public static String getPngName() {
        return System.currentTimeMillis() + ".png";
    }

    public static void refreshSystemAlbum(Context context, String path) {
        MediaUtils.refreshSystemMedia(context, path);
    }
}
