/*
 * Plays one video from a URL in a full-screen-capable player and shows its title in a top bar.
 * Callers start it through playVideo, which stores the "title" and "url" extras that
 * initVideoPlayer reads back. If the activity is started without them, both values are null.
 * onDestroy releases the player through NiceVideoPlayerManager, and the back key first leaves full
 * screen before closing the screen.
 */
package com.torvilia.car.xunjing.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import butterknife.BindView;

import com.torvilia.car.xunjing.R;
import com.torvilia.car.xunjing.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

public class SimplePlayer extends AdActivity {

    /**
     * The extra keys here must match the ones read in initVideoPlayer.
     */
    public static void playVideo(Context context, String title, String url) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;


    @BindView(R.id.banner_view)
    ViewGroup bannerView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void init() {
        initVideoPlayer();
    }

    /**
     * 设置播放器
     */
    private void initVideoPlayer() {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        topBar.setTitle(title);
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(v -> finish());
        topBar.addLeftTextButton("返回", R.id.top_bar_left_text).setOnClickListener(v -> finish());

        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE); // IjkPlayer or MediaPlayer
        // The second argument, headers, is passed as null.
        videoPlayer.setUp(url, null);
        // The controller gets the same title as the top bar, so it shows over the video too.
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        // Playback starts at once, with no user action needed.
        videoPlayer.start();

        showSecondPage_SmallBanner(bannerView);
    }


    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy() so that playback stops with the screen.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    /**
     * 全屏时返回键退出全屏
     */
    @Override
    protected void doOnBackPressed() {
        // The null check covers a back press arriving when the field is unbound. While in full
        // screen, the first back press only shrinks the player.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
        } else
            super.doOnBackPressed();
    }
}
