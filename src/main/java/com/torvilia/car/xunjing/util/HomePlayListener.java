/*
 * Callback carrying one flag that says whether playback is now running.
 */
package com.torvilia.car.xunjing.util;

public interface HomePlayListener {
    void playStatusChange(boolean isPlay);
}
