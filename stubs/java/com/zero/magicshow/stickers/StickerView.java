// Stand-in for MagicCamera's StickerView: an overlay that holds and draws the stickers added to it. A sticker can be
// dragged; a touch beside the stickers goes to the MyOnTouchListener.
package com.zero.magicshow.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {

    public interface MyOnTouchListener {
        void onTouch();
    }

    private final List<Drawable> stickers = new ArrayList<>();
    private MyOnTouchListener myOnTouchListener;
    private Drawable dragged;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyOnTouchListener(MyOnTouchListener listener) {
        this.myOnTouchListener = listener;
    }

    /** Adds a sticker at the middle of the view, a third of its width wide. */
    public void addSticker(Drawable drawable) {
        int size = Math.max(1, Math.min(getWidth(), getHeight()) / 3);
        int w = size, h = size;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            h = size * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        }
        int left = (getWidth() - w) / 2, top = (getHeight() - h) / 2;
        drawable.setBounds(left, top, left + w, top + h);
        stickers.add(drawable);
        invalidate();
    }

    public List<Drawable> getStickers() {
        return stickers;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Drawable sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = null;
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).getBounds().contains((int) x, (int) y)) {
                        dragged = stickers.get(i);
                        break;
                    }
                }
                if (dragged == null && myOnTouchListener != null) {
                    myOnTouchListener.onTouch();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    Rect b = dragged.copyBounds();
                    b.offset((int) (x - lastX), (int) (y - lastY));
                    dragged.setBounds(b);
                    invalidate();
                }
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
