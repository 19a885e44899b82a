// Stand-in for the Puzzle library's PuzzleLayout: the areas of a template, as fractions (0..1) of a square.
package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public abstract class PuzzleLayout {
    protected final List<RectF> areas = new ArrayList<>();

    public int getAreaCount() {
        return areas.size();
    }

    /** The area at that index, in fractions of the square. */
    public RectF getArea(int index) {
        return areas.get(index);
    }
}
