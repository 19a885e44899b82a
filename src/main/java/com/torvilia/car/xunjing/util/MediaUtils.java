/*
 * Lists pictures, videos or audio from MediaStore's external collections as path/name MediaModels,
 * newest first. Each public loader passes its collection URI to load, which queries on a new
 * thread and posts the list back to the main thread. refreshSystemMedia asks the media scanner to
 * index one file.
 */
package com.torvilia.car.xunjing.util;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.torvilia.car.xunjing.entity.MediaModel;

import java.util.ArrayList;

/**
 * 读取本机的图片、视频、音频
 */
public class MediaUtils {

    public interface LoadMediaCallback {
        void callback(ArrayList<MediaModel> data);
    }

    public static void loadPictures(Context context, LoadMediaCallback callback) {
        load(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, callback);
    }

    public static void loadVideos(Context context, LoadMediaCallback callback) {
        load(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, callback);
    }

    public static void loadAudios(Context context, LoadMediaCallback callback) {
        load(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, callback);
    }

    /**
     * 子线程查询 MediaStore，主线程回调
     */
    private static void load(Context context, Uri uri, LoadMediaCallback callback) {
        // The application context keeps the background thread from holding on to an Activity.
        Context appContext = context.getApplicationContext();
        new Thread(() -> {
            ArrayList<MediaModel> data = new ArrayList<>();
            // Path comes first and display name second, matching getString(0) and getString(1)
            // below.
            String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME};
            try (Cursor cursor = appContext.getContentResolver().query(uri, projection, null, null,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
                // A null cursor just leaves the list empty, and the callback still receives it.
                while (cursor != null && cursor.moveToNext()) {
                    data.add(new MediaModel(cursor.getString(0), cursor.getString(1)));
                }
            }
            // The callback runs on the main thread. An exception from the query ends the thread
            // before this line, so in that case the callback is not called.
            new Handler(Looper.getMainLooper()).post(() -> callback.callback(data));
        }).start();
    }

    /**
     * 通知系统扫描文件，使其出现在相册、媒体库中
     */
    public static void refreshSystemMedia(Context context, String path) {
        // No MIME types and no completion callback are given, so the scan runs without reporting
        // back.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
