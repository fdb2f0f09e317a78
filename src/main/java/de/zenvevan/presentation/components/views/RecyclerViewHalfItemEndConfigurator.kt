/*
 * Sizes the gaps between RecyclerView cells so that the last visible cell shows only half its
 * width. It also pads a list whose items don't fill the width. calculateCellDimensionsAndPadding
 * must run after the RecyclerView has been measured and before addLeftPaddingIfNecessary, because
 * it fills the fields that the second method reads.
 */
package de.zenvevan.presentation.components.views

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToLong

class RecyclerViewHalfItemEndConfigurator(private val recyclerView: RecyclerView, private val itemWidth: Float, private val paddingReference: Int) {

    private var spaceBetweenCells: Int = 0
    private var cellWidth: Float = 0f
    private var numberOfCellsToFit: Long = 0
    private var recyclerViewWidth: Int = 0

    fun calculateCellDimensionsAndPadding(): Int {
        recyclerViewWidth = recyclerView.measuredWidth
        cellWidth = itemWidth
        numberOfCellsToFit = (recyclerView.width.toFloat() / cellWidth).toDouble().roundToLong()
        // Example: width 1000 and itemWidth 200 give 5 cells to fit. Then (1000 - 100) / 4 - 200 =
        // 25 px between cells.
        spaceBetweenCells = ((recyclerViewWidth - cellWidth / 2) / (numberOfCellsToFit - 1) - cellWidth).toInt()
        return spaceBetweenCells
    }

    fun addLeftPaddingIfNecessary() {
        val adapterCount = recyclerView.adapter?.itemCount ?: 0
        // With fewer items than fit, the row is offset by half the unused width, on the left only.
        // Example: 2 items give 200*2 + 25 = 425, so the left padding is (1000 - 425) / 2 = 287.
        if (numberOfCellsToFit > adapterCount) {
            val totalWidthOfCells = cellWidth * adapterCount + (adapterCount - 1) * spaceBetweenCells
            val leftAndRightPadding = ((recyclerViewWidth - totalWidthOfCells) / 2).toInt()
            recyclerView.setPadding(leftAndRightPadding, paddingReference, 0, paddingReference)
        } else {
            recyclerView.setPadding(0, paddingReference, 0, paddingReference)
        }
    }
}
