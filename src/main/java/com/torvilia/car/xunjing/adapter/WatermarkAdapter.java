/*
 * Shows a fixed set of sticker images, taking its data from ThisUtils.getSticker() instead of from
 * the caller.
 */
package com.torvilia.car.xunjing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvilia.car.xunjing.R;
import com.torvilia.car.xunjing.util.ThisUtils;

public class WatermarkAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public WatermarkAdapter() {
        super(R.layout.item_watermark, ThisUtils.getSticker());
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer integer) {
        // Each item is a drawable resource ID, set straight onto iv_item.
        holder.setImageResource(R.id.iv_item, integer);
    }

}
