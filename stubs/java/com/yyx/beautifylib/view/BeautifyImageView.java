// Stand-in for beautifylib's BeautifyImageView: shows a picture on which the user paints (colour, size, eraser) or
// places stickers (drag; tap = click; the round handle at a selected sticker's corner deletes it).
// getCurrentBitmap() renders the picture with what was painted and stuck on it, at the picture's size.
package com.yyx.beautifylib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;

import com.yyx.beautifylib.sticker.DrawableSticker;
import com.yyx.beautifylib.sticker.Sticker;
import com.yyx.beautifylib.sticker.TextSticker;

import java.util.ArrayList;
import java.util.List;

public class BeautifyImageView extends View {

    public interface OnStickerClickListener {
        void onStickerClicked(Sticker sticker);
    }

    public interface OnStickerDeleteListener {
        void onStickerDeleted(Sticker sticker);
    }

    private Bitmap image;
    private Bitmap paintLayer;
    private Canvas layerCanvas;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean paintMode;
    private boolean eraser;
    private int paintColor = Color.WHITE;
    private float paintSize = 5f;

    private final List<Sticker> stickers = new ArrayList<>();
    private Sticker selected;
    private Sticker dragging;
    private boolean moved;
    private OnStickerClickListener onStickerClickListener;
    private OnStickerDeleteListener onStickerDeleteListener;

    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    private float lastX, lastY, downX, downY;

    public BeautifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        paintLayer = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        layerCanvas = new Canvas(paintLayer);
        stickers.clear();
        selected = null;
        updateMatrix();
        invalidate();
    }

    public void isPaint(boolean paint) {
        paintMode = paint;
        selected = null;
        invalidate();
    }

    public void updatePaintView(int color, float size) {
        paintColor = color;
        paintSize = size;
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    public void setOnStickerClickListener(OnStickerClickListener listener) {
        onStickerClickListener = listener;
    }

    public void setOnStickerDeleteListener(OnStickerDeleteListener listener) {
        onStickerDeleteListener = listener;
    }

    public void addSticker(int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId);
        if (drawable == null) {
            return;
        }
        int w = Math.max(1, pictureWidth() / 3), h = w;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            h = Math.max(1, w * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
        }
        place(new DrawableSticker(drawable.mutate(), w, h));
    }

    public TextSticker addTextSticker(String text, int color, Typeface typeface) {
        TextSticker sticker = new TextSticker(text, color, typeface, Math.max(1, pictureWidth() / 12f));
        place(sticker);
        return sticker;
    }

    /** Shows the sticker (one on the picture) again, selected, after it changed. */
    public void replaceSticker(Sticker sticker) {
        if (sticker == null) {
            return;
        }
        selected = sticker;
        invalidate();
    }

    public Bitmap getCurrentBitmap() {
        if (image == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        drawPicture(new Canvas(result));
        return result;
    }

    private void place(Sticker sticker) {
        sticker.setCenter(pictureWidth() / 2f, pictureHeight() / 2f);
        stickers.add(sticker);
        selected = sticker;
        invalidate();
    }

    private int pictureWidth() {
        return image != null ? image.getWidth() : Math.max(1, getWidth());
    }

    private int pictureHeight() {
        return image != null ? image.getHeight() : Math.max(1, getHeight());
    }

    private void updateMatrix() {
        matrix.reset();
        scale = 1f;
        if (image == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        scale = Math.min(getWidth() / (float) image.getWidth(), getHeight() / (float) image.getHeight());
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - image.getWidth() * scale) / 2f,
                (getHeight() - image.getHeight() * scale) / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void drawPicture(Canvas canvas) {
        canvas.drawBitmap(image, 0, 0, null);
        canvas.drawBitmap(paintLayer, 0, 0, null);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    private float handleRadius() {
        return 12 * getResources().getDisplayMetrics().density / scale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        drawPicture(canvas);
        if (selected != null && !paintMode) {
            RectF bound = selected.getBound();
            framePaint.setStrokeWidth(2 / scale);
            canvas.drawRect(bound, framePaint);
            canvas.drawCircle(bound.left, bound.top, handleRadius(), framePaint);
            canvas.drawLine(bound.left - handleRadius() / 2, bound.top - handleRadius() / 2,
                    bound.left + handleRadius() / 2, bound.top + handleRadius() / 2, framePaint);
            canvas.drawLine(bound.left + handleRadius() / 2, bound.top - handleRadius() / 2,
                    bound.left - handleRadius() / 2, bound.top + handleRadius() / 2, framePaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null) {
            return false;
        }
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        float x = p[0], y = p[1];
        if (paintMode) {
            paint(event.getActionMasked(), x, y);
        } else {
            touchStickers(event, x, y);
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private void paint(int action, float x, float y) {
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return;
        }
        linePaint.setColor(paintColor);
        linePaint.setStrokeWidth(paintSize / scale);
        linePaint.setXfermode(eraser ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
        if (action == MotionEvent.ACTION_DOWN) {
            layerCanvas.drawPoint(x, y, linePaint);
        } else {
            layerCanvas.drawLine(lastX, lastY, x, y, linePaint);
        }
        invalidate();
    }

    private void touchStickers(MotionEvent event, float x, float y) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = null;
                moved = false;
                downX = event.getX();
                downY = event.getY();
                if (selected != null) {
                    RectF bound = selected.getBound();
                    if (Math.hypot(x - bound.left, y - bound.top) <= handleRadius()) {
                        Sticker deleted = selected;
                        stickers.remove(deleted);
                        selected = null;
                        invalidate();
                        if (onStickerDeleteListener != null) {
                            onStickerDeleteListener.onStickerDeleted(deleted);
                        }
                        return;
                    }
                }
                selected = null;
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).contains(x, y)) {
                        selected = dragging = stickers.get(i);
                        break;
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == null) {
                    break;
                }
                if (Math.hypot(event.getX() - downX, event.getY() - downY)
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    moved = true;
                }
                if (moved) {
                    dragging.offset(x - lastX, y - lastY);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging != null && !moved && onStickerClickListener != null) {
                    onStickerClickListener.onStickerClicked(dragging);
                }
                dragging = null;
                break;
            default:
                break;
        }
    }
}
