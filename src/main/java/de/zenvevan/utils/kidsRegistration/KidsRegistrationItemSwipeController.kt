/*
 * Lets a RecyclerView row be swiped away and paints a red strip with a label behind it as it
 * moves. ItemTouchHelper calls onChildDraw on each frame to paint behind the row before the
 * default translation. It calls onSwiped at the end, which hands the row's position and isChild to
 * the listener. Paint resources come from the context in init; with a null context nothing is
 * painted.
 */
package de.zenvevan.utils.kidsRegistration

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

open class KidsRegistrationItemSwipeController(private val context: Context?, private val displayText: String, private val isChild: Boolean, private val itemTouchHelperListener: ItemTouchHelperListener, dragDirs: Int, swipeDirs: Int) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    private var initialized = false
    private var mScreenDens = 0f
    private lateinit var background: Drawable
    private var textSize = 0f
    private lateinit var textPaint: Paint
    private var textPaddingRight = 0f
    private lateinit var bounds: Rect


    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The listener's owner removes the item; this callback does not touch the adapter.
        itemTouchHelperListener.onItemRemoved(viewHolder.adapterPosition , isChild)
    }

    interface ItemTouchHelperListener {
        fun onItemRemoved(position: Int, isChild: Boolean)
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        if(context == null) return
        val itemView = viewHolder.itemView
        // Rows that are no longer bound to an adapter position (-1) are skipped.
        if(viewHolder.adapterPosition == -1) return
        if(!initialized) {
            init(context)
        }

        // dX is negative on a leftward swipe, so the strip runs from the row's shifted right edge
        // to its original right edge and widens as the row slides.
        background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
        background.draw(c)

        if(dX < 0) {
            val width = bounds.width()
            val height = bounds.height()
            // With CENTER alignment, x is the label's center: at density 2 (padding 40px), a text
            // width of 100 and a row ending at 1080, the center is 990, so the label ends 40px
            // from the edge.
            c.drawText(displayText, (itemView.right - width / 2 - textPaddingRight), (itemView.top + itemView.height / 2 + height / 2).toFloat(), textPaint)
        }

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    private fun init(context: Context) {
        mScreenDens = context.resources.displayMetrics.density
        background = ColorDrawable(ContextCompat.getColor(context, R.color.red_dark))
        textSize = mScreenDens * 15
        textPaint = Paint()
        textPaint.color = ContextCompat.getColor(context, R.color.white)
        textPaint.textSize = textSize
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.isAntiAlias = true
        bounds = Rect()
        // Measuring the label fills bounds, which onChildDraw reads to center the text.
        textPaint.getTextBounds(displayText, 0, displayText.length, bounds)
        textPaddingRight = mScreenDens * 20
    }
}
