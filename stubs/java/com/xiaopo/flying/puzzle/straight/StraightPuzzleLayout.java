// Stand-in for the Puzzle library's StraightPuzzleLayout: the square cut by straight lines into pieceSize areas.
// The theme picks the cut: 0 a grid (the last row's cells widened to fill it), 1 rows, 2 columns (theme taken mod 3).
package com.xiaopo.flying.puzzle.straight;

import android.graphics.RectF;

import com.xiaopo.flying.puzzle.PuzzleLayout;

public class StraightPuzzleLayout extends PuzzleLayout {

    public StraightPuzzleLayout(int pieceSize, int theme) {
        int n = Math.max(1, pieceSize);
        switch (Math.abs(theme) % 3) {
            case 1:
                for (int i = 0; i < n; i++) {
                    areas.add(new RectF(0, i / (float) n, 1, (i + 1) / (float) n));
                }
                break;
            case 2:
                for (int i = 0; i < n; i++) {
                    areas.add(new RectF(i / (float) n, 0, (i + 1) / (float) n, 1));
                }
                break;
            default:
                int columns = (int) Math.ceil(Math.sqrt(n));
                int rows = (int) Math.ceil(n / (float) columns);
                for (int r = 0; r < rows; r++) {
                    int inRow = Math.min(columns, n - r * columns);
                    for (int c = 0; c < inRow; c++) {
                        areas.add(new RectF(c / (float) inRow, r / (float) rows,
                                (c + 1) / (float) inRow, (r + 1) / (float) rows));
                    }
                }
                break;
        }
    }
}
