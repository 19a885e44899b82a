/*
 * Lists MagicFilterType values by their enum constant names. It uses the selection kept by
 * BaseCheckPositionAdapter to colour the text.
 */
package com.torvilia.car.xunjing.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvilia.car.xunjing.R;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import java.util.List;

/**
 * 相机——滤镜列表
 */
public class FilterAdapter extends BaseCheckPositionAdapter<MagicFilterType, BaseViewHolder> {

    public FilterAdapter(List<MagicFilterType> data) {
        super(R.layout.item_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MagicFilterType type) {
        holder.setText(R.id.tv_item, type.name());
        // Yellow marks the selected row and white marks the others. This stays correct because
        // updateCheckPosition redraws both the old and new rows.
        holder.setTextColor(R.id.tv_item, holder.getLayoutPosition() == baseCheckPosition ? Color.YELLOW : Color.WHITE);
    }
}
