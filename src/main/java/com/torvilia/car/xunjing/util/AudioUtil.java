/*
 * Finds an audio file's length by preparing a MediaPlayer on the given path.
 */
package com.torvilia.car.xunjing.util;

import android.media.MediaPlayer;

import java.io.IOException;

public class AudioUtil {
    /**
     * 获取音频文件的时长
     *
     * @param url String 媒体文件路径
     */
    public static int getDuration(String url) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.prepare();
            // The duration is in milliseconds; finally releases the player after this value is
            // taken, and an IOException returns 0.
            return player.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        } finally {
            player.release();
        }
    }
}
