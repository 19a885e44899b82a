/*
 * Binds a list of drawable resource IDs to a RecyclerView, showing one image per row from the
 * item_ui layout.
 */
package com.torvilia.car.xunjing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvilia.car.xunjing.R;

import java.util.List;

public class UiAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public UiAdapter(List<Integer> data) {
        super(R.layout.item_ui, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer integer) {
        // Each Integer item is used directly as a drawable resource ID, so the list must hold
        // resource IDs rather than ordinary numbers.
        holder.setImageResource(R.id.img, integer);
    }

}
