package com.lordetix.melritro.module.translate

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Crop frame drawn over the photo. cropRect is in fractions (0..1) of this view's size.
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
}
