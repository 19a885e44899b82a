/*
 * Lists WatermarkModel entries, each with an open or closed icon plus title and description text.
 */
package com.torvilia.car.xunjing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvilia.car.xunjing.R;
import com.torvilia.car.xunjing.entity.WatermarkModel;

import java.util.List;

public class WatermarkEditorAdapter extends BaseQuickAdapter<WatermarkModel, BaseViewHolder> {

    public WatermarkEditorAdapter(List<WatermarkModel> data) {
        super(R.layout.item_watermark_editor, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WatermarkModel model) {
        // The icon follows isOpen(): ic_watermark_open when true, ic_watermark_close otherwise.
        // Both branches set the icon, so a recycled row never keeps the previous item's state.
        if (model.isOpen()) {
            holder.setImageResource(R.id.iv_item, R.mipmap.ic_watermark_open);
        } else {
            holder.setImageResource(R.id.iv_item, R.mipmap.ic_watermark_close);
        }
        holder.setText(R.id.tv_item1, model.getTitle());
        holder.setText(R.id.tv_item2, model.getDes());
    }

}
