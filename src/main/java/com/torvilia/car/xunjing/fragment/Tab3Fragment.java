/*
 * Lists the videos from VideoModel.getVideos() in a vertical list and plays one only after a video
 * ad. A tap stores the item in model and calls showVideoAd; fragmentAdClose posts to the top bar,
 * opens SimplePlayer with the stored title and URL, then clears model so a later close without a
 * new tap plays nothing.
 */
package com.torvilia.car.xunjing.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvilia.car.xunjing.R;
import com.torvilia.car.xunjing.activity.SimplePlayer;
import com.torvilia.car.xunjing.ad.AdFragment;
import com.torvilia.car.xunjing.adapter.VideoAdapter;
import com.torvilia.car.xunjing.entity.VideoModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab3Fragment extends AdFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list1)
    RecyclerView list;
    private VideoAdapter videoAdapter;

    @Override
    protected void init() {
        topBar.setTitle("恶搞视频");

        list.setLayoutManager(new LinearLayoutManager(getContext()));
        videoAdapter = new VideoAdapter(VideoModel.getVideos());
        list.setAdapter(videoAdapter);

        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped item is held until fragmentAdClose consumes it.
                model = videoAdapter.getItem(position);
                showVideoAd();
            }
        });

    }

    private int clickPos = -1;

    @Override
    protected void fragmentAdClose() {
        topBar.post(new Runnable() {
            @Override
            public void run() {
                // model is null when no item was tapped since the last close, and then no player
                // opens.
                if (model != null) {
                    SimplePlayer.playVideo(mContext, model.title, model.url);
                }
                model = null;
            }
        });

    }


    private VideoModel model;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }
}
