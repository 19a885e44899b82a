// Stand-in for the Puzzle library's PuzzlePiece: a picture laid in one area, with its rotation and flips.
package com.xiaopo.flying.puzzle;

import android.graphics.Bitmap;

public class PuzzlePiece {
    private final Bitmap bitmap;
    float rotation;
    boolean flippedHorizontally;
    boolean flippedVertically;

    PuzzlePiece(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
