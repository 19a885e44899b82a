/*
 * Colour swatch list. Each row's background is its Integer colour, and the check icon marks only
 * the selected row.
 */
package com.torvilia.car.xunjing.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvilia.car.xunjing.R;

import java.util.List;

/**
 * 图片编辑——颜色列表
 */
public class PictureEdit1Adapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public PictureEdit1Adapter(List<Integer> data) {
        super(R.layout.item_picture_edit_color, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer color) {
        holder.setBackgroundColor(R.id.v_item, color);
        // setVisible hides the check icon without removing its space, so the row's layout stays
        // the same.
        holder.setVisible(R.id.iv_item_check, holder.getLayoutPosition() == baseCheckPosition);
    }
}
