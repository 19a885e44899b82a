// Stand-in for the Puzzle library's SquarePuzzleView: a square view that lays each added picture (a piece) in its
// area of the PuzzleLayout, cropped to fill it. A tap selects a piece; rotate and the flips act on the selected piece.
// Lines along the areas (and the outer line) are drawn when asked, in lineColor and lineSize.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pieces fill the layout's areas in the order they are added, and the piece list is cleared when a
 * new layout is set. Each area is scaled to the square's side and shrunk by half the piece padding
 * on every edge. drawPiece scales the bitmap to cover the area's box, which is turned for 90 or
 * 270 degrees, then clips it. For example, a 600x600 bitmap in a 300x200 area gets scale 0.5 and
 * shows 300x200 of its 300x300. The selected piece gets an outline and four handle bars.
 */
public class SquarePuzzleView extends View {

    public interface OnPieceSelectedListener {
        void onPieceSelected(PuzzlePiece piece, int position);
    }

    private PuzzleLayout puzzleLayout;
    private final List<PuzzlePiece> pieces = new ArrayList<>();
    private int selected = -1;
    private boolean touchEnable = true;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private int lineSize = 4;
    private int lineColor;
    private int selectedLineColor;
    private int handleBarColor;
    private int animateDuration;
    private float piecePadding;
    private OnPieceSelectedListener onPieceSelectedListener;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int side = width == 0 ? height : height == 0 ? width : Math.min(width, height);
        setMeasuredDimension(side, side);
    }

    public PuzzleLayout getPuzzleLayout() {
        return puzzleLayout;
    }

    public void setPuzzleLayout(PuzzleLayout puzzleLayout) {
        this.puzzleLayout = puzzleLayout;
        pieces.clear();
        selected = -1;
        invalidate();
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public boolean isNeedDrawLine() {
        return needDrawLine;
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public boolean isNeedDrawOuterLine() {
        return needDrawOuterLine;
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public int getLineSize() {
        return lineSize;
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
        invalidate();
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    public int getSelectedLineColor() {
        return selectedLineColor;
    }

    public void setSelectedLineColor(int selectedLineColor) {
        this.selectedLineColor = selectedLineColor;
        invalidate();
    }

    public int getHandleBarColor() {
        return handleBarColor;
    }

    public void setHandleBarColor(int handleBarColor) {
        this.handleBarColor = handleBarColor;
        invalidate();
    }

    public int getAnimateDuration() {
        return animateDuration;
    }

    /** Kept only: pieces change at once here. */
    public void setAnimateDuration(int animateDuration) {
        this.animateDuration = animateDuration;
    }

    public void setPiecePadding(float piecePadding) {
        this.piecePadding = piecePadding;
        invalidate();
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener listener) {
        onPieceSelectedListener = listener;
    }

    public List<PuzzlePiece> getPieces() {
        return pieces;
    }

    /** Lays the picture in the next free area; a picture beyond the areas is left out. */
    public void addPiece(Bitmap bitmap) {
        if (puzzleLayout == null || pieces.size() >= puzzleLayout.getAreaCount()) {
            return;
        }
        pieces.add(new PuzzlePiece(bitmap));
        invalidate();
    }

    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            addPiece(bitmap);
        }
    }

    public void rotate(float degrees) {
        if (selected >= 0) {
            PuzzlePiece piece = pieces.get(selected);
            piece.rotation = (piece.rotation + degrees) % 360;
            invalidate();
        }
    }

    public void flipHorizontally() {
        if (selected >= 0) {
            pieces.get(selected).flippedHorizontally ^= true;
            invalidate();
        }
    }

    public void flipVertically() {
        if (selected >= 0) {
            pieces.get(selected).flippedVertically ^= true;
            invalidate();
        }
    }

    /** Leaves no piece selected. */
    public void clearHandling() {
        selected = -1;
        invalidate();
    }

    private RectF areaRect(int index) {
        RectF area = puzzleLayout.getArea(index);
        int side = Math.min(getWidth(), getHeight());
        RectF rect = new RectF(area.left * side, area.top * side, area.right * side, area.bottom * side);
        rect.inset(piecePadding / 2, piecePadding / 2);
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (puzzleLayout == null) {
            return;
        }
        for (int i = 0; i < pieces.size(); i++) {
            drawPiece(canvas, pieces.get(i), areaRect(i));
        }
        linePaint.setStrokeWidth(lineSize);
        linePaint.setColor(lineColor);
        if (needDrawLine) {
            for (int i = 0; i < puzzleLayout.getAreaCount(); i++) {
                canvas.drawRect(areaRect(i), linePaint);
            }
        }
        if (needDrawOuterLine) {
            canvas.drawRect(lineSize / 2f, lineSize / 2f, getWidth() - lineSize / 2f, getHeight() - lineSize / 2f,
                    linePaint);
        }
        if (selected >= 0) {
            RectF rect = areaRect(selected);
            linePaint.setStrokeWidth(Math.max(2, lineSize));
            linePaint.setColor(selectedLineColor);
            canvas.drawRect(rect, linePaint);
            float bar = Math.min(rect.width(), rect.height()) / 8;
            linePaint.setStrokeWidth(Math.max(2, lineSize) * 2);
            linePaint.setColor(handleBarColor);
            canvas.drawLine(rect.centerX() - bar, rect.top, rect.centerX() + bar, rect.top, linePaint);
            canvas.drawLine(rect.centerX() - bar, rect.bottom, rect.centerX() + bar, rect.bottom, linePaint);
            canvas.drawLine(rect.left, rect.centerY() - bar, rect.left, rect.centerY() + bar, linePaint);
            canvas.drawLine(rect.right, rect.centerY() - bar, rect.right, rect.centerY() + bar, linePaint);
        }
    }

    private void drawPiece(Canvas canvas, PuzzlePiece piece, RectF rect) {
        Bitmap bitmap = piece.getBitmap();
        boolean turned = Math.abs(piece.rotation) % 180 == 90;
        float boxWidth = turned ? rect.height() : rect.width();
        float boxHeight = turned ? rect.width() : rect.height();
        float scale = Math.max(boxWidth / bitmap.getWidth(), boxHeight / bitmap.getHeight());
        canvas.save();
        canvas.clipRect(rect);
        canvas.translate(rect.centerX(), rect.centerY());
        canvas.scale(piece.flippedHorizontally ? -1 : 1, piece.flippedVertically ? -1 : 1);
        canvas.rotate(piece.rotation);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f, bitmapPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable || puzzleLayout == null) {
            return false;
        }
        // Only ACTION_DOWN is used here, to select the piece under the finger; moving or pinching
        // does nothing, unlike the library's puzzle view, where a selected piece can be dragged
        // and zoomed.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            selected = -1;
            for (int i = 0; i < pieces.size(); i++) {
                if (areaRect(i).contains(event.getX(), event.getY())) {
                    selected = i;
                    if (onPieceSelectedListener != null) {
                        onPieceSelectedListener.onPieceSelected(pieces.get(i), i);
                    }
                    break;
                }
            }
            invalidate();
        }
        return true;
    }
}
