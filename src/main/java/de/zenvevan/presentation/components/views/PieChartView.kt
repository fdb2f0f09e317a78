/*
 * Stores a clamped ratio given by createPieChartView. It draws a full grey circle with a coloured
 * wedge on top, starting at twelve o'clock and sweeping clockwise by that ratio.
 */
package de.zenvevan.presentation.components.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import de.zenvevan.R

/**
 * A small pie that shows how much of an activity's time has elapsed.
 */
class PieChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var elapsedRatio = 0.0
    private val bounds = RectF()
    private val remainingPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.light_gray)
    }
    private val elapsedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.app_primary_color)
    }

    /**
     * @param ratio elapsed part of the time between [startMillis] and [endMillis], 0 to 1.
     */
    fun createPieChartView(ratio: Double, startMillis: Long, endMillis: Long) {
        // Out-of-range input is clamped, so 1.3 draws a full pie and -0.2 draws none.
        elapsedRatio = ratio.coerceIn(0.0, 1.0)
        // Ratio 0.25 over a 7,200,000 ms span gives 1,800,000 ms, which divided by 60000 is 30
        // min.
        val elapsedMinutes = (elapsedRatio * (endMillis - startMillis) / 60000).toLong()
        contentDescription = "$elapsedMinutes min"
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Uses the smaller padded side, so the pie stays round and sits at the top-left padding
        // corner rather than centred.
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        if (size <= 0) return
        bounds.set(paddingLeft.toFloat(), paddingTop.toFloat(), paddingLeft + size, paddingTop + size)
        canvas.drawOval(bounds, remainingPaint)
        // -90 degrees is the top of the circle, and a ratio of 0.5 sweeps 180 degrees.
        canvas.drawArc(bounds, -90f, (360 * elapsedRatio).toFloat(), true, elapsedPaint)
    }
}
