// Stand-in for beautifylib's Sticker: something stuck on the picture, placed by its centre in picture pixels.
package com.yyx.beautifylib.sticker;

import android.graphics.Canvas;
import android.graphics.RectF;

public abstract class Sticker {
    private float centerX, centerY;

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the sticker's content at 0,0 with its own width and height. */
    protected abstract void drawContent(Canvas canvas);

    public void setCenter(float x, float y) {
        centerX = x;
        centerY = y;
    }

    public void offset(float dx, float dy) {
        centerX += dx;
        centerY += dy;
    }

    public RectF getBound() {
        return new RectF(centerX - getWidth() / 2f, centerY - getHeight() / 2f,
                centerX + getWidth() / 2f, centerY + getHeight() / 2f);
    }

    public boolean contains(float x, float y) {
        return getBound().contains(x, y);
    }

    public void draw(Canvas canvas) {
        RectF bound = getBound();
        canvas.save();
        canvas.translate(bound.left, bound.top);
        drawContent(canvas);
        canvas.restore();
    }
}
