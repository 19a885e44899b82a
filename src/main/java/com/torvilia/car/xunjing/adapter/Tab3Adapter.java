/*
 * Binds RingEntity items to item_ring rows, showing each title with a play or pause icon, and
 * forwards play and download taps by row position to two optional listeners. The playing flag
 * moves, so that after a tap at most the tapped row carries it. Audio urls are resolved to
 * absolute form whenever a new list is set, so a listener reading the item at a position gets a
 * full url.
 */
package com.torvilia.car.xunjing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvilia.car.xunjing.R;
import com.torvilia.car.xunjing.entity.ApiConfig;
import com.torvilia.car.xunjing.entity.RingEntity;

import java.net.URI;
import java.util.List;

public class Tab3Adapter extends BaseQuickAdapter<RingEntity, BaseViewHolder> {

    /**
     * Called with the tapped position after the playing flags have already been updated.
     */
    public interface MoreListener {
        void play(int pos);
    }

    public interface DownRingListener {
        void onDownRing(int pos);
    }

    private MoreListener moreListener;
    private DownRingListener downRingListener;

    public Tab3Adapter() {
        super(R.layout.item_ring);
    }

    public void setMoreListener(MoreListener moreListener) {
        this.moreListener = moreListener;
    }

    public void setDownRingListener(DownRingListener downRingListener) {
        this.downRingListener = downRingListener;
    }

    /** 声音列表中是服务器上的相对地址: 在此解析为绝对地址, 播放与下载用同一个 url */
    @Override
    public void setNewInstance(List<RingEntity> list) {
        if (list != null) {
            for (RingEntity entity : list) {
                // A relative audiourl is resolved against baseUrl as URI.resolve defines it, and
                // an absolute one is returned unchanged. The entities are changed in place, so the
                // caller's list sees the new urls.
                entity.setAudiourl(URI.create(ApiConfig.baseUrl).resolve(entity.getAudiourl()).toString());
            }
        }
        super.setNewInstance(list);
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder holder, int viewType) {
        // Listeners are attached once per holder, so the position is read at tap time rather than
        // fixed when the holder is created.
        holder.getView(R.id.iv_play).setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            RingEntity entity = getItem(pos);
            // Tapping the playing row turns its flag off; tapping another row moves the flag to
            // that row.
            boolean play = !entity.isSetVisiable();
            for (RingEntity item : getData()) {
                item.setSetVisiable(false);
            }
            entity.setSetVisiable(play);
            // Every row is refreshed because the row that was playing before can be anywhere in
            // the list.
            notifyItemRangeChanged(0, getData().size());
            if (moreListener != null) {
                moreListener.play(pos);
            }
        });
        holder.getView(R.id.iv_down).setOnClickListener(v -> {
            if (downRingListener != null) {
                downRingListener.onDownRing(holder.getAdapterPosition());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, RingEntity entity) {
        holder.setText(R.id.tv_title, entity.getTitle());
        // The icon follows the flag, so it changes only when the notify call in the tap handler
        // rebinds the row.
        holder.setImageResource(R.id.iv_play, entity.isSetVisiable()
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
