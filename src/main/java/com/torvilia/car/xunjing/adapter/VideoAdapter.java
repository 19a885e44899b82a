/*
 * Shows a list of VideoModel entries, one per item_video row. Each row loads the model's image
 * through Glide and fills in its title and time text.
 */
package com.torvilia.car.xunjing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvilia.car.xunjing.R;
import com.torvilia.car.xunjing.entity.VideoModel;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<VideoModel, BaseViewHolder> {

    public VideoAdapter(List<VideoModel> data) {
        super(R.layout.item_video, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoModel model) {
        // Glide loads model.img asynchronously and shows ic_empty until the image arrives.
        Glide.with(getContext()).load(model.img).placeholder(R.mipmap.ic_empty).into((ImageView) holder.findView(R.id.img));
        holder.setText(R.id.title, model.title);
        // The time is set as a plain string, so any formatting must already be done in the model.
        holder.setText(R.id.time, model.time);
    }

}
