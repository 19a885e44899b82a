/*
 * Displays wallpapers given as strings, which Glide loads into each item_wallpaper row's image
 * view.
 */
package com.torvilia.car.xunjing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvilia.car.xunjing.R;

import java.util.List;

public class WallPaperAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public WallPaperAdapter(List<String> data) {
        super(R.layout.item_wallpaper, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each string is passed to Glide unchanged, so it can be any source Glide accepts, such as
        // a URL or file path; ic_empty shows until loading finishes.
        Glide.with(getContext())
                .load(item)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));
    }
}
