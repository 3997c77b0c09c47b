package com.britefen.zip.ui.fileBrowser.photo.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView] item decoration which assigns uniform spacing between grid items.
 * It assumes a spanCount value of 4.
 *
 * @param spacing The amount of spacing to apply between grid items, in pixels.
 */
class GridSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    /**
     * Must equal the span count of the GridLayoutManager using this decoration, or the column math
     * misplaces the offsets.
     */
    private val spanCount = 4

    /**
     * Whether spacing should be added to the outer edges of the grid.
     * When true, one edge of decoration will be even, another will be modulus,
     * depending on item's position in its row.
     */
    private val includeEdge: Boolean = false

    /**
     * Retrieves the offset for the given child item in the grid layout.
     * It calculates different values depending on whether the grid
     * should include edges or not.
     *
     * @param outRect The rectangle defining the decoration offsets for the item.
     * @param view The item view being offset.
     * @param parent The RecyclerView hosting the decoration.
     * @param state The current state of RecyclerView.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position: Int = parent.getChildAdapterPosition(view)
        val column: Int = position % spanCount

        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            if (position < spanCount) {
                // top edge
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            // With spacing 8, columns 0 to 3 get left/right 0/6, 2/4, 4/2, 6/0. Each item loses 6
            // in total, so cells stay equal width, and every inner gap (right plus next left) is
            // 8.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            // The first row gets no top offset, so vertical spacing appears only between rows.
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
