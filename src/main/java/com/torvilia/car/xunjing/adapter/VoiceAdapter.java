/*
 * Shows a list of drawable resource ids as images loaded through Glide with a placeholder, and
 * paints the single row at checkPosition yellow; updateCheck moves that highlight.
 */
package com.torvilia.car.xunjing.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvilia.car.xunjing.R;

import java.util.List;

public class VoiceAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private int checkPosition = 0;

    public VoiceAdapter(List<Integer> data) {
        super(R.layout.item_voice, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer integer) {
        Glide.with(getContext())
                .load(integer)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) holder.findView(R.id.img));
        holder.itemView.setBackgroundColor(holder.getLayoutPosition() == checkPosition ? Color.YELLOW : Color.TRANSPARENT);
    }

    public void updateCheck(int pos) {
        // Choosing the current row does nothing; otherwise only the old and new rows are rebound,
        // and each redraws its background from the new checkPosition.
        if (pos == checkPosition) return;
        int previous = checkPosition;
        checkPosition = pos;
        notifyItemChanged(previous);
        notifyItemChanged(checkPosition);
    }

    public int getCheckPosition() {
        return checkPosition;
    }
}
