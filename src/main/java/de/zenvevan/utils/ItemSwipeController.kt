/*
 * Paints a swipe-to-delete backdrop behind RecyclerView rows and reports swipes that complete.
 * ItemTouchHelper calls onChildDraw on each frame of a swipe. It builds the paint objects from the
 * Context, fills the strip the row has uncovered with a coloured drawable, and draws displayText
 * near the right edge during left swipes. Then it lets the superclass move the row. When a swipe
 * completes, onSwiped passes the row's adapter position to the listener, and onMove turns down
 * every drag.
 */
package de.zenvevan.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import de.zenvevan.R

/**
 * dragDirs and swipeDirs go straight to SimpleCallback. A null context turns off all drawing, and
 * a null listener means swipes are not reported.
 */
class ItemSwipeController(private val context: Context?,
                          private val displayText: String,
                          private val itemTouchHelperListener: ItemTouchHelperListener?,
                          dragDirs: Int,
                          swipeDirs: Int
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    private var initialized = false

    /**
     * Filled in by init; these lateinit fields throw if read before init has run.
     */
    private lateinit var background: Drawable
    private lateinit var textPaint: Paint
    private var screenDens = 0f
    private var textSize = 0f
    private lateinit var bounds: Rect
    private var textPaddingRight = 0f


    /**
     * Converts the dp constants to pixels using the screen density: a density of 2 gives 30px text
     * and 40px right padding. It also measures displayText once so onChildDraw can position it.
     */
    private fun init(context: Context) {
        screenDens = context.resources.displayMetrics.density
        background = ColorDrawable(ContextCompat.getColor(context, R.color.red_dark))
        textSize = screenDens * DELETE_TEXT_SIZE
        textPaint = Paint()
        textPaint.color = ContextCompat.getColor(context, R.color.white)
        textPaint.textSize = textSize
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.isAntiAlias = true
        bounds = Rect()
        textPaint.getTextBounds(displayText, 0, displayText.length, bounds)
        textPaddingRight = screenDens * DELETE_TEXT_PADDING_RIGHT
    }

    interface ItemTouchHelperListener {
        fun onItemRemoved(position: Int)
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        if (context == null) return
        val itemView = viewHolder.itemView
        // Skips drawing for a holder with no adapter position, such as one whose item has already
        // been removed.
        if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        // init needs a Context, so setup happens on the draw path rather than in the constructor,
        // guarded by initialized.
        if (!initialized) {
            init(context)
        }
        // The strip runs leftwards from the row's right edge by the swipe distance: right 1080 and
        // dX -200 give a left edge of 880, so the background widens as the row slides away.
        background.setBounds(
                itemView.right + dX.toInt(),
                itemView.top,
                itemView.right,
                itemView.bottom
        )
        background.draw(c)

        if (dX < 0) {
            val width = bounds.width()
            val height = bounds.height()
            // CENTER alignment makes x the text's midpoint: right 1080, width 100 and padding 40
            // give 1080 - 50 - 40 = 990, so the text ends 40px from the row edge. y puts the
            // baseline half the text height below the row's vertical centre.
            val x = itemView.right - width / 2 - textPaddingRight
            val y = itemView.top + height / 2 + (itemView.height / 2).toFloat()
            c.drawText(
                    displayText,
                    x,
                    y,
                    textPaint
            )
        }
        // Called last so the superclass moves the row only after the backdrop has been painted
        // beneath it.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The position is read when the swipe ends; with a null listener nothing is reported.
        itemTouchHelperListener?.onItemRemoved(viewHolder.adapterPosition)
    }

}

/**
 * Both values are in dp and are scaled by density in init.
 */
private const val DELETE_TEXT_SIZE = 15f

private const val DELETE_TEXT_PADDING_RIGHT = 20f
