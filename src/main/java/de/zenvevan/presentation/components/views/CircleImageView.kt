/*
 * Keeps a circular path, rebuilt on every size change, and clips the normal ImageView drawing to
 * it.
 */
package de.zenvevan.presentation.components.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView that shows its image cut to the largest circle that fits the view.
 */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val circlePath = Path()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        circlePath.reset()
        // For a 200x100 view the circle is centred at (100, 50) with radius 50, so it touches the
        // top and bottom edges.
        circlePath.addCircle(w / 2f, h / 2f, minOf(w, h) / 2f, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        val saveCount = canvas.save()
        canvas.clipPath(circlePath)
        super.onDraw(canvas)
        // Restoring to the saved count drops the clip, so anything drawn after onDraw is not cut
        // to the circle.
        canvas.restoreToCount(saveCount)
    }
}
