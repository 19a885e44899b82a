/*
 * Shows a three-column grid of meme images and a DIY button, and runs each tap's action only after
 * a video ad closes. A tap records what it wants in clickPos or imgPos and calls showVideoAd().
 * When the base class calls fragmentAdClose, a recorded clickPos opens a full-screen preview at
 * that index. A recorded imgPos instead launches the picture picker, and its result opens
 * PictureEditActivity. Both fields are reset after every ad close.
 */
package com.torvilia.car.xunjing.fragment;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.torvilia.car.xunjing.R;
import com.torvilia.car.xunjing.activity.picture.edit.PictureEditActivity;
import com.torvilia.car.xunjing.ad.AdFragment;
import com.torvilia.car.xunjing.adapter.WallPaperAdapter;
import com.torvilia.car.xunjing.decoration.GridSpaceItemDecoration;
import com.torvilia.car.xunjing.entity.MemeModel;
import com.torvilia.car.xunjing.entity.PickerMediaParameter;
import com.torvilia.car.xunjing.view.PickerMediaContract;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab4Fragment extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.iv_diy)
    ImageView iv_diy;

    private WallPaperAdapter wallPaperAdapter;
    /**
     * Grid index of the tapped meme waiting for the ad to close, or -1 when no preview is pending.
     */
    private int clickPos = -1;
    /**
     * Set to 1 by the DIY button to ask for the picture picker after the ad; -1 means nothing is
     * pending.
     */
    private int imgPos = -1;
    private Intent intent;
    private ActivityResultLauncher<PickerMediaParameter> pickerMedia;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The launcher is registered in onAttach because AndroidX requires registration before the
        // fragment is created; launching happens later in fragmentAdClose.
        pickerMedia = registerForActivityResult(new PickerMediaContract(), result -> {
            if (result.isPicker()) {
                // Only request code 1 is handled, which is the code the DIY launch in
                // fragmentAdClose sends.
                if (result.getRequestCode() == 1) {
                    intent = new Intent(getContext(), PictureEditActivity.class);
                    // The picker is asked for at least one picture, and only the first picked
                    // item's path is passed to the editor.
                    intent.putExtra("path", result.getResultData().get(0).getPath());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void init() {
        topBar.setTitle("表情包");
        iv_diy.setOnClickListener(view -> {
            imgPos = 1;
            showVideoAd();
        });
        list1.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Both spacing arguments are 10dp converted to pixels for the current display.
        list1.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(), 10),
                QMUIDisplayHelper.dp2px(getContext(), 10)));
        // The preview in fragmentAdClose calls MemeModel.getDatas() again, so a grid position only
        // matches the preview index while both calls return the same list.
        wallPaperAdapter = new WallPaperAdapter(MemeModel.getDatas());
        list1.setAdapter(wallPaperAdapter);
        wallPaperAdapter.setOnItemClickListener((adapter, view, position) -> {
            clickPos = position;
            showVideoAd();
        });
    }

    @Override
    protected void fragmentAdClose() {
        // The action is posted to the top bar's queue, so it runs on the UI thread after the
        // ad-close callback returns.
        topBar.post(() -> {
            // A pending grid tap wins over the DIY flag; for example, tapping item 4 gives
            // clickPos 4, and the preview opens at index 4.
            if (clickPos != -1) {
                ImagePreview.getInstance()
                        .setContext(requireContext())
                        .setIndex(clickPos)
                        .setImageList(MemeModel.getDatas())
                        .setShowCloseButton(true)
                        .setShowDownButton(true)
                        .start();
            } else if (imgPos == 1) {
                pickerMedia.launch(new PickerMediaParameter().picture().min(1).requestCode(1));
            }
            // Both flags are cleared on every close, so a later ad close with no new tap does
            // nothing.
            imgPos = -1;
            clickPos = -1;
        });
    }
}
