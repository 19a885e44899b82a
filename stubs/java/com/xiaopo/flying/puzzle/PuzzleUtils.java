// Stand-in for the Puzzle library's PuzzleUtils: the template for a type, piece count and theme.
// Only straight templates exist here, so every type gives a StraightPuzzleLayout.
package com.xiaopo.flying.puzzle;

import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout;

public class PuzzleUtils {

    public static PuzzleLayout getPuzzleLayout(int type, int pieceSize, int themeId) {
        return new StraightPuzzleLayout(pieceSize, themeId);
    }
}
