/*
 * Spaces single-cell grid items so each column loses the same width while the gaps between columns
 * stay equal to columnSpacing.
 */
package com.torvilia.car.xunjing.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距: 行间距 rowSpacing, 列间距 columnSpacing, 每列宽度相等
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int rowSpacing;
    private final int columnSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Assumes each item takes one cell, so the column is simply the position modulo spanCount.
        int column = position % spanCount;
        // For example, with spanCount 3 and columnSpacing 30, columns 0, 1 and 2 get left/right
        // insets of 0/20, 10/10 and 20/0. Each item loses 20 in total, and each gap between
        // columns is 20+10 = 30.
        outRect.left = column * columnSpacing / spanCount;
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        // Items in the first row get no top inset. Every later row gets rowSpacing above it.
        if (position >= spanCount) {
            outRect.top = rowSpacing;
        }
    }
}
