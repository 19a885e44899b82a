/*
 * Binds font asset paths to preview rows: position 0 shows a system-font label in the default
 * typeface, and every other row shows sample text whose typeface is read from the assets on a new
 * background thread and applied on the main looper. The row equal to the inherited
 * baseCheckPosition gets the checked background and white text.
 */
package com.torvilia.car.xunjing.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvilia.car.xunjing.R;

import java.util.List;

public class TypefaceAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    public TypefaceAdapter(List<String> data) {
        super(R.layout.item_typeface, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String data) {
        TextView view = holder.getView(R.id.tv_item);
        int pos = getItemPosition(data);
        // The tag records which path this view is bound to now, and the main-thread callback
        // compares against it, so a recycled view ignores a load started for an earlier row.
        view.setTag(data);

        if (pos == 0) {
            view.setText("系统字体");
            view.setTypeface(Typeface.DEFAULT);
        } else {
            view.setText("示例文字");
            // Load the font off the main thread, then apply it on the main thread
            new Thread(() -> {
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), data);
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // 行已被复用给别的字体时不再应用
                        if (data.equals(view.getTag())) {
                            view.setTypeface(typeface);
                        }
                    }
                }.sendEmptyMessage(0);
            }).start();
        }

        // Both branches run on every bind, so a recycled view never keeps the checked look of its
        // previous row.
        if (pos == baseCheckPosition) {
            view.setBackgroundResource(R.mipmap.ic_txt_style_c);
            view.setTextColor(Color.WHITE);
        } else {
            view.setBackgroundResource(R.mipmap.ic_txt_style);
            view.setTextColor(Color.BLACK);
        }

    }


}
