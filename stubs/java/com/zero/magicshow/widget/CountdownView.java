// Stand-in for MagicCamera's CountdownView: a TextView that counts n down to 0, a second apart, then calls onFinish.
package com.zero.magicshow.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CountdownView extends AppCompatTextView {

    public interface Listener {
        void onFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private int seconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds--;
            setText(String.valueOf(seconds));
            if (seconds > 0) {
                handler.postDelayed(this, 1000);
            } else {
                listener.onFinish();
            }
        }
    };

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void downSecond(int n) {
        handler.removeCallbacks(tick);
        seconds = n;
        setText(String.valueOf(n));
        handler.postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
