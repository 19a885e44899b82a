/*
 * Adds a single selected position to a BaseQuickAdapter. Subclasses compare each row with
 * baseCheckPosition in convert, and updateCheckPosition redraws only the old and new rows.
 */
package com.torvilia.car.xunjing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 带选中项的列表适配器
 */
public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    /**
     * Starts at 0, so the first item is shown as selected before any call.
     */
    protected int baseCheckPosition = 0;

    public BaseCheckPositionAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Same as updateCheckPosition, but the changed/unchanged result is dropped.
     */
    public void setCheckPosition(int position) {
        updateCheckPosition(position);
    }

    /**
     * @return 选中项是否改变
     */
    public boolean updateCheckPosition(int position) {
        // A repeated or negative position changes nothing. For example, moving from 2 to 5 redraws
        // row 2 and row 5 and returns true.
        if (position == baseCheckPosition || position < 0) {
            return false;
        }
        int oldPosition = baseCheckPosition;
        baseCheckPosition = position;
        notifyItemChanged(oldPosition);
        notifyItemChanged(position);
        return true;
    }
}
