// Stand-in for the Puzzle library's DegreeSeekBar: a horizontal ruler; dragging across it moves currentDegrees
// within the range (the whole width spans the range) and tells the ScrollingListener.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A drag maps its pixel offset from the touch-down point to degrees in proportion to the view
 * width. For example, with the range 0..100 on a 500px view, a 50px drag that starts at 20 gives
 * 30. The result is clamped to the range, and onScroll fires only when the value changes.
 */
public class DegreeSeekBar extends View {

    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(int currentDegrees);

        void onScrollEnd();
    }

    private int minDegrees = 0;
    private int maxDegrees = 100;
    private int currentDegrees;
    private float downX;
    private int downDegrees;
    private ScrollingListener scrollingListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getCurrentDegrees() {
        return currentDegrees;
    }

    public void setCurrentDegrees(int degrees) {
        currentDegrees = Math.max(minDegrees, Math.min(maxDegrees, degrees));
        invalidate();
    }

    public void setDegreeRange(int min, int max) {
        minDegrees = min;
        maxDegrees = max;
        setCurrentDegrees(currentDegrees);
    }

    public void setScrollingListener(ScrollingListener listener) {
        scrollingListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int span = Math.max(1, maxDegrees - minDegrees);
        float y = getHeight() * 0.75f;
        for (int d = minDegrees; d <= maxDegrees; d++) {
            float x = getWidth() * (d - minDegrees) / (float) span;
            float tick = d % 5 == 0 ? getHeight() / 4f : getHeight() / 8f;
            paint.setStrokeWidth(d == currentDegrees ? 4 : 1);
            canvas.drawLine(x, y - tick, x, y, paint);
        }
        canvas.drawText(String.valueOf(currentDegrees), getWidth() / 2f, getHeight() / 3f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downDegrees = currentDegrees;
                if (scrollingListener != null) {
                    scrollingListener.onScrollStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int span = maxDegrees - minDegrees;
                int degrees = downDegrees + Math.round((event.getX() - downX) * span / Math.max(1, getWidth()));
                degrees = Math.max(minDegrees, Math.min(maxDegrees, degrees));
                if (degrees != currentDegrees) {
                    setCurrentDegrees(degrees);
                    if (scrollingListener != null) {
                        scrollingListener.onScroll(currentDegrees);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollingListener != null) {
                    scrollingListener.onScrollEnd();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
