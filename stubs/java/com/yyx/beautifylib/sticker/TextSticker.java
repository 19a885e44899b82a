// Stand-in for beautifylib's TextSticker: one line of text in a colour and typeface, stuck on the picture.
package com.yyx.beautifylib.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text;
    private int width, height;

    public TextSticker(String text, int color, Typeface typeface, float textSize) {
        this.text = text;
        paint.setColor(color);
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        resizeText();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        resizeText();
    }

    /** Measures the text again after it or its typeface changed. */
    public void resizeText() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
        height = Math.max(1, (int) Math.ceil(fm.descent - fm.ascent));
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.drawText(text, 0, -paint.getFontMetrics().ascent, paint);
    }
}
