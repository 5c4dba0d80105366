package com.lordetix.melritro.module.translate

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Crop frame drawn over the photo. cropRect is in fractions (0..1) of this view's size. Dragging a
 * corner resizes the frame, dragging inside it moves it.
 */
class CropOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var cropRect = RectF(0.1f, 0.2f, 0.9f, 0.8f)

    private val paint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(cropRect.left * width, cropRect.top * height, cropRect.right * width, cropRect.bottom * height, paint)
    }

    /** 0..3: the corner dragged (left-top, right-top, left-bottom, right-bottom), 4: the whole frame, -1: none. */
    private var dragged = -1
    private var lastX = 0f
    private var lastY = 0f

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x / width
        val y = event.y / height
        val r = RectF(cropRect)
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val slop = 32 * resources.displayMetrics.density
            dragged = listOf(r.left to r.top, r.right to r.top, r.left to r.bottom, r.right to r.bottom)
                .indexOfFirst { (cx, cy) -> abs(cx * width - event.x) < slop && abs(cy * height - event.y) < slop }
            if (dragged < 0 && r.contains(x, y)) dragged = 4
        } else if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            val dx = x - lastX
            val dy = y - lastY
            if (dragged == 0 || dragged == 2 || dragged == 4) r.left += dx
            if (dragged == 1 || dragged == 3 || dragged == 4) r.right += dx
            if (dragged == 0 || dragged == 1 || dragged == 4) r.top += dy
            if (dragged == 2 || dragged == 3 || dragged == 4) r.bottom += dy
            // The frame stays inside the view and at least a tenth of it in each direction.
            if (r.left >= 0 && r.top >= 0 && r.right <= 1 && r.bottom <= 1 && r.width() >= 0.1f && r.height() >= 0.1f) {
                cropRect = r
                invalidate()
            }
        }
        lastX = x
        lastY = y
        return dragged >= 0
    }
}
