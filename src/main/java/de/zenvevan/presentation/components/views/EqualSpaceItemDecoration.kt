/*
 * Adds horizontal gaps between grid items, with the full spaceSize on the grid's outer edges and a
 * quarter of it on inner edges, while vertical offsets stay zero.
 */
package de.zenvevan.presentation.components.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EqualSpaceItemDecoration(
    var spaceSize: Int,
    var numberOfRows: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (view.layoutParams is GridLayoutManager.LayoutParams) {
            val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
            val spanSize = layoutParams.spanSize
            val spanIndex = layoutParams.spanIndex

            outRect.bottom = 0
            outRect.top = 0

            // Items spanning all numberOfRows columns get no side offsets. With spaceSize 16 and
            // numberOfRows 3, span index 0 gets left 16 and right 4, index 1 gets 4 and 4, and
            // index 2 gets 4 and 16.
            if (spanSize != numberOfRows) {
                if (spanIndex == 0) {
                    outRect.left = spaceSize
                }

                if (spanIndex == numberOfRows - 1) {
                    outRect.right = spaceSize
                }

                if (outRect.left == 0) {
                    outRect.left = spaceSize / 4
                }

                if (outRect.right == 0) {
                    outRect.right = spaceSize / 4
                }
            }
        }
    }
}
