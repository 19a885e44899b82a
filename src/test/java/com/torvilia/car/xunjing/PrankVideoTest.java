/*
 * Taps row 1 of list1 on the tab at index 2 and expects SimplePlayer started with that
 * VideoModel's url, then opens the player with the same intent. A create listener collects each
 * media player's shadow, and the url is given a 60 s duration. The test then checks that the top
 * bar shows the video's title and that the first player created has STARTED.
 */
package com.torvilia.car.xunjing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.torvilia.car.xunjing.activity.SimplePlayer;
import com.torvilia.car.xunjing.entity.VideoModel;
import com.torvilia.car.xunjing.fragment.Tab3Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

public class PrankVideoTest extends MediaTestSupport {

    @Test
    public void tapPassesTheGateAndPlaysThatVideo() {
        MainActivity main = open(MainActivity.class, null);
        clickItem(showTab(main, 2, Tab3Fragment.class).getView().findViewById(R.id.list1), 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        VideoModel video = VideoModel.getVideos().get(1);
        assertEquals(SimplePlayer.class.getName(), intent.getComponent().getClassName());
        assertEquals(video.url, intent.getStringExtra("url"));

        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Registered before the player screen opens, so the players it creates are collected.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // MediaInfo(60000, 0) means 60 000 ms long with no preparation delay, so preparing
        // completes on the next idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        SimplePlayer player = open(SimplePlayer.class, intent);
        idle();
        assertEquals(video.title, ((QMUITopBarLayout) player.findViewById(R.id.topbar)).getTitleView().getText().toString());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }
}
