// Stand-in for beautifylib's mosaic view (MosaicActivity's mv_picture_edit): shows a picture; a finger stroke covers
// the cells it passes with mosaic squares (each the colour of the picture at the cell's centre). undo() takes back the
// last stroke, clear() all of them; getImageBitmap() is the picture with the mosaic.
package com.yyx.beautifylib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MosaicView extends View {
    /** Cells across the picture's shorter side. */
    private static final int CELLS = 40;

    private Bitmap source;
    private Bitmap result;
    private Canvas resultCanvas;
    private int cellSize = 1;
    private final List<Set<Long>> strokes = new ArrayList<>();
    private final Paint cellPaint = new Paint();
    private final Matrix matrix = new Matrix();

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        cellSize = Math.max(1, Math.min(bitmap.getWidth(), bitmap.getHeight()) / CELLS);
        strokes.clear();
        redraw();
        updateMatrix();
    }

    public Bitmap getImageBitmap() {
        return result == null ? null : result.copy(Bitmap.Config.ARGB_8888, false);
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            redraw();
        }
    }

    public void clear() {
        strokes.clear();
        redraw();
    }

    private void redraw() {
        if (source == null) {
            return;
        }
        result = source.copy(Bitmap.Config.ARGB_8888, true);
        resultCanvas = new Canvas(result);
        for (Set<Long> stroke : strokes) {
            for (long cell : stroke) {
                drawCell((int) (cell >> 32), (int) cell);
            }
        }
        invalidate();
    }

    private void drawCell(int column, int row) {
        int left = column * cellSize, top = row * cellSize;
        int cx = Math.min(source.getWidth() - 1, left + cellSize / 2);
        int cy = Math.min(source.getHeight() - 1, top + cellSize / 2);
        cellPaint.setColor(source.getPixel(cx, cy));
        resultCanvas.drawRect(left, top, left + cellSize, top + cellSize, cellPaint);
    }

    private void updateMatrix() {
        matrix.reset();
        if (source == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min(getWidth() / (float) source.getWidth(), getHeight() / (float) source.getHeight());
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - source.getWidth() * scale) / 2f,
                (getHeight() - source.getHeight() * scale) / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (result != null) {
            canvas.drawBitmap(result, matrix, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null) {
            return false;
        }
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN || strokes.isEmpty()) {
            strokes.add(new LinkedHashSet<>());
        }
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        int column = (int) Math.floor(p[0] / cellSize), row = (int) Math.floor(p[1] / cellSize);
        Set<Long> stroke = strokes.get(strokes.size() - 1);
        // a brush three cells wide
        for (int c = column - 1; c <= column + 1; c++) {
            for (int r = row - 1; r <= row + 1; r++) {
                if (c < 0 || r < 0 || c * cellSize >= source.getWidth() || r * cellSize >= source.getHeight()) {
                    continue;
                }
                if (stroke.add(((long) c << 32) | r)) {
                    drawCell(c, r);
                }
            }
        }
        invalidate();
        return true;
    }
}
