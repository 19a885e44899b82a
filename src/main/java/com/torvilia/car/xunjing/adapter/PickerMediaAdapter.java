/*
 * Media picker adapter. Tapping an item toggles it in a selection list capped at max, and items
 * picked earlier can be passed in and are matched by file path. convert loads the thumbnail with
 * Glide, shows the name, and shows the check mark only on selected items. When the cap is reached,
 * a tap on an unselected item calls the listener and selects nothing.
 */
package com.torvilia.car.xunjing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvilia.car.xunjing.R;
import com.torvilia.car.xunjing.entity.MediaModel;

import java.util.ArrayList;

/**
 * 选择媒体：点击选中 / 取消，最多选 max 个
 */
public class PickerMediaAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    /**
     * Called when a tap would go past max.
     */
    public interface Listener {
        void maxPickerPrompt();
    }

    private final int max;
    /**
     * Selected items in the order they were picked.
     */
    private final ArrayList<MediaModel> checkModels = new ArrayList<>();
    private Listener listener;

    public PickerMediaAdapter(ArrayList<MediaModel> data, int max) {
        // Starts with nothing selected.
        this(data, max, new ArrayList<>());
    }

    public PickerMediaAdapter(ArrayList<MediaModel> data, int max, ArrayList<MediaModel> picked) {
        super(R.layout.item_picker_media, data);
        this.max = max;
        // The passed-in picks are copied into this adapter's own list, so later toggles don't
        // change the caller's list.
        checkModels.addAll(picked);
        setOnItemClickListener((adapter, view, position) -> toggle(position));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public ArrayList<MediaModel> getCheckModels() {
        // Returns the adapter's own list, not a copy, so the caller sees later toggles.
        return checkModels;
    }

    private void toggle(int position) {
        int index = checkedIndex(getItem(position));
        // A tap on a selected item always deselects it, even when the list is full.
        if (index >= 0) {
            checkModels.remove(index);
        } else if (checkModels.size() >= max) {
            if (listener != null) {
                listener.maxPickerPrompt();
            }
            return;
        } else {
            checkModels.add(getItem(position));
        }
        // Only the tapped row's check state changed, so only that row is redrawn.
        notifyItemChanged(position);
    }

    // 传入的已选项与新读取的不是同一对象，按路径比较
    private int checkedIndex(MediaModel model) {
        // A linear scan by path, run for each tap and each bound row.
        for (int i = 0; i < checkModels.size(); i++) {
            if (checkModels.get(i).getPath().equals(model.getPath())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel model) {
        Glide.with(getContext()).load(model.getPath()).placeholder(R.mipmap.ic_empty).into((ImageView) holder.findView(R.id.img));
        holder.setText(R.id.name, model.getName());
        holder.setGone(R.id.check, checkedIndex(model) < 0);
    }
}
