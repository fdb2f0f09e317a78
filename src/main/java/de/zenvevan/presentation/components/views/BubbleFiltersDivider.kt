/*
 * Sets right-hand spacing on each bubble except the last one. RecyclerView calls getItemOffsets
 * for every child during layout.
 */
package de.zenvevan.presentation.components.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal gap between the interest bubbles; the last bubble gets none.
 */
class BubbleFiltersDivider(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        // With 3 items lastPosition is 2, so positions 0 and 1 get spacing. With no adapter
        // lastPosition is -1, so no item does.
        if (position != RecyclerView.NO_POSITION && position < lastPosition) {
            outRect.right = spacing
        }
    }
}
