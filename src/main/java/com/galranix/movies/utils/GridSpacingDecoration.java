/*
 * Adds spacing around items in a RecyclerView grid. It finds each item's column from its adapter
 * position and splits the spacing between the left and right insets, so that all columns end up
 * the same width.
 */
package com.galranix.movies.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int columnCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingDecoration(int columnCount, int spacing, boolean includeEdge) {
        this.columnCount = columnCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }


    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        // This assumes a row-major grid where every item spans one column. Position 7 with 3
        // columns gives column 1.
        int column = childAdapterPosition % this.columnCount;
        if (this.includeEdge) {
            // Integer division spreads the spacing so the outer edges get the full spacing. With
            // spacing 10 and 3 columns, the insets are 10/3 for column 0, 7/6 for column 1 and
            // 4/10 for column 2.
            rect.left = this.spacing - ((this.spacing * column) / this.columnCount);
            rect.right = ((column + 1) * this.spacing) / this.columnCount;
            // Only the first row gets top spacing, because every item already adds spacing below
            // itself.
            if (childAdapterPosition < this.columnCount) {
                rect.top = this.spacing;
            }
            rect.bottom = this.spacing;
            return;
        }
        // Without edges, the outer sides get nothing. With spacing 10 and 3 columns, the insets
        // are 0/7, 3/4 and 6/0, and each inner gap sums to 10.
        rect.left = (this.spacing * column) / this.columnCount;
        rect.right = this.spacing - (((column + 1) * this.spacing) / this.columnCount);
        // Every row except the first gets top spacing, so no spacing appears above the grid.
        if (childAdapterPosition >= this.columnCount) {
            rect.top = this.spacing;
        }
    }
}
