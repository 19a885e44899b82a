/*
 * Shows a three-column grid of images from MemeModel.getDatas5() under a top bar titled "更多", and
 * opens a full-screen preview when a cell is tapped. init reads the fields bound by
 * ShareActivity_ViewBinding, so it must run only after that binding has filled them. The preview
 * gets a second getDatas5() list along with the tapped position, so both lists must keep the same
 * order for the preview to open on the tapped image.
 */
package com.torvilia.car.xunjing.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvilia.car.xunjing.R;
import com.torvilia.car.xunjing.ad.AdActivity;
import com.torvilia.car.xunjing.adapter.WallPaperAdapter;
import com.torvilia.car.xunjing.decoration.GridSpaceItemDecoration;
import com.torvilia.car.xunjing.entity.MemeModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ShareActivity extends AdActivity {
    @BindView(R.id.list)
    RecyclerView list1;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    private WallPaperAdapter wallPaperAdapter;

    @BindView(R.id.banner_view)
    FrameLayout bannerView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_share;
    }

    @Override
    protected void init() {
        // The image button and the text button both call finish(), so either one closes the
        // screen.
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.top_bar_left_image).setOnClickListener(v -> finish());
        topBar.addLeftTextButton("返回", R.id.top_bar_left_text).setOnClickListener(v -> finish());
        // The grid and the decoration below both use 3 columns. Change both together when changing
        // the column count.
        list1.setLayoutManager(new GridLayoutManager(mActivity,3));
        // Both gaps are 10dp converted to pixels for the screen density, for example 30px on a 3x
        // display.
        list1.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(mActivity, 10), QMUIDisplayHelper.dp2px(mActivity, 10)));

        topBar.setTitle("更多");
        wallPaperAdapter = new WallPaperAdapter(MemeModel.getDatas5());
        list1.setAdapter(wallPaperAdapter);

        wallPaperAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ImagePreview.getInstance()
                        .setContext(mActivity)
                        .setIndex(position)
                        .setImageList(MemeModel.getDatas5())
                        .setShowCloseButton(true)
                        .setShowDownButton(true)
                        .start();
            }
        });

        // The banner container is handed to the inherited method only after the list is set up.
        showSecondPage_SmallBanner(bannerView);
    }
}
