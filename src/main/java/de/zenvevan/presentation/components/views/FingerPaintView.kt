/*
 * A finger-drawing surface that keeps its strokes in an offscreen bitmap filled with
 * backgroundColor. onSizeChanged creates the bitmap and its canvas, so touches and reset must come
 * after the first layout. Touch events extend one shared path with smoothed curves and paint it
 * onto the bitmap, while onDraw only copies the bitmap to the screen. isEmpty tracks whether a
 * touch has finished since the last reset.
 */
package de.zenvevan.presentation.components.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.res.ResourcesCompat
import de.zenvevan.R

class FingerPaintView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private lateinit var canvas: Canvas
    /**
     * Public so callers can read the drawing. After recycleBitmap it can no longer be drawn.
     */
    lateinit var bitmap: Bitmap

    private var path = Path()

    private var motionTouchEventX: Float = 0.toFloat()
    private var motionTouchEventY: Float = 0.toFloat()
    private var currentX: Float = 0.toFloat()
    private var currentY: Float = 0.toFloat()

    private val drawColor = ResourcesCompat.getColor(resources, R.color.black, null)
    private val backgroundColor = ResourcesCompat.getColor(resources, R.color.white, null)

    var isEmpty : Boolean = true

    private val paint: Paint
    private val touchTolerance: Int

    init {
        paint = Paint()
        paint.color = drawColor
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = 12f

        val viewConfiguration = ViewConfiguration.get(context)
        touchTolerance = viewConfiguration.scaledTouchSlop
    }

    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)

        // The new bitmap starts blank, so earlier strokes vanish until the next move repaints the
        // whole path onto it.
        if (::bitmap.isInitialized) {
            recycleBitmap()
        }

        bitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
        canvas = Canvas(bitmap)
        canvas.drawColor(backgroundColor)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        motionTouchEventX = event.x
        motionTouchEventY = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> touchStart()
            MotionEvent.ACTION_MOVE -> touchMove()
            MotionEvent.ACTION_UP -> touchEnd()
        }

        invalidate()
        return true
    }

    private fun touchStart() {
        path.moveTo(motionTouchEventX, motionTouchEventY)
        currentX = motionTouchEventX
        currentY = motionTouchEventY
    }

    private fun touchMove() {
        val dx = Math.abs(motionTouchEventX - currentX)
        val dy = Math.abs(motionTouchEventY - currentY)

        // Moves shorter than the touch slop on both axes are ignored. From current (0,0) to a
        // touch at (20,10), the curve's control point is (0,0) and it ends at the midpoint (10,5).
        if (dx >= touchTolerance || dy >= touchTolerance) {
            path.quadTo(
                currentX,
                currentY,
                (motionTouchEventX + currentX) / 2,
                (motionTouchEventY + currentY) / 2
            )
            currentX = motionTouchEventX
            currentY = motionTouchEventY
            // The path holds every stroke since the last reset, so each move redraws all of them
            // onto the bitmap.
            canvas.drawPath(path, paint)
        }
    }

    private fun touchEnd() {
        // Any completed touch sets this, including a tap that added no curve.
        isEmpty = false
    }

    fun reset() {
        path.reset()
        canvas.drawColor(backgroundColor)
        isEmpty = true
        invalidate()
    }

    fun recycleBitmap() {
        bitmap.recycle()
    }
}
