/*
 * Draws a slide bitmap scaled to fit and centred in the view, then overlays each element's text at
 * positions scaled from its fractional bounds, then outlines the selected element. onDraw
 * recomputes imageRect on every pass, and setSelectedElement reads it to turn bounds into view
 * pixels, so a selection made before the first draw leaves selectionRect unchanged. Touch handling
 * lets the user drag the outline, but a drag moves only selectionRect and never the element's
 * bounds. A short tap either reports a cleared selection through onElementSelected or reports an
 * empty-canvas tap through onCanvasTapped.
 */
package com.melritro.module.aippt

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lordetix.melritro.data.entity.PptEditElement
import kotlin.math.min

/**
 * PPT编辑器自定义画布视图
 *
 * 功能：
 * - 显示PPT幻灯片图片内容
 * - 支持点击空白区域取消选中
 * - 支持拖拽选中框移动位置
 * - 在被选中元素上绘制蓝色边框
 *
 * 画布坐标系：Bounds格式为[left, top, right, bottom]，以百分比表示(0.0-1.0)，
 * 基于图片绘制区域的宽度和高度进行转换。
 */
class PptCanvasView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs, 0) {

    // 当前被选中的PPT元素
    @JvmField
    var selectedElement: PptEditElement? = null
    // 元素选择回调
    var onElementSelected: ((PptEditElement?) -> Unit)? = null
    // 画布空白区域点击回调
    var onCanvasTapped: (() -> Unit)? = null

    // 绘制相关的Paint对象
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.parseColor("#0F73FF")
    }

    /**
     * Screen area the bitmap was last drawn into; it stays empty until the first onDraw, and every
     * conversion from fractional bounds depends on it.
     */
    private val imageRect = RectF()
    private var dragging = false
    /**
     * Snapshot of selectionRect taken at ACTION_DOWN, so each move is applied as a total offset
     * from the press rather than accumulated per event.
     */
    private var dragStartRect = RectF()

    /**
     * Selection outline in view pixels; it is public so the activity can empty it directly when it
     * clears the field-backed selectedElement.
     */
    val selectionRect = RectF()
    private var downX = 0f
    private var downY = 0f

    var bitmap: Bitmap? = null
        private set

    /** The page's elements; each is drawn as its text inside its bounds. */
    var elements: List<PptEditElement> = emptyList()
        set(value) {
            field = value
            // Redraw so the new list's text appears at once.
            invalidate()
        }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
    // Stands in for the slide image until one loads: a blank 16:9 page.
    private val blankPage = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }

    init {
        val dashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 2f
            color = Color.parseColor("#0F73FF")
            pathEffect = DashPathEffect(floatArrayOf(10f, 6f), 0f)
        }
    }

    /**
     * 加载图片（用作画布底图）
     */
    fun loadImage(url: String) {
        // The bitmap is replaced only on success; onLoadCleared drops the reference without
        // invalidating, so the blank page shows on the next draw.
        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    bitmap = resource
                    invalidate()
                }
                override fun onLoadCleared(placeholder: Drawable?) {
                    bitmap = null
                }
            })
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Returning true here keeps the rest of the gesture coming to this view.
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                dragging = false
                selectedElement?.let {
                    // A drag starts only when the press lands inside the current outline of a
                    // selected element.
                    if (selectionRect.contains(event.x, event.y)) {
                        dragging = true
                        dragStartRect.set(selectionRect)
                    }
                }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    val dx = event.x - downX
                    val dy = event.y - downY
                    // Example: start rect left 100, press at x 150, finger now at x 180 gives dx
                    // 30, so the outline's left becomes 130.
                    selectionRect.set(dragStartRect.left + dx, dragStartRect.top + dy, dragStartRect.right + dx, dragStartRect.bottom + dy)
                    invalidate()
                    return true
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!dragging) {
                    // Under 10 px of travel between down and up counts as a tap; longer non-drag
                    // gestures do nothing.
                    val dist = Math.hypot((event.x - downX).toDouble(), (event.y - downY).toDouble())
                    if (dist < 10) {
                        // A tap inside the outline while something is selected changes nothing.
                        if (selectedElement != null && !selectionRect.contains(event.x, event.y)) {
                            selectedElement = null
                            selectionRect.setEmpty()
                            invalidate()
                            onElementSelected?.invoke(null)
                        } else if (selectedElement == null) {
                            onCanvasTapped?.invoke()
                        }
                    }
                }
                dragging = false
                return true
            }
        }
        // A MOVE with no drag in progress falls through to the default View handling.
        return super.onTouchEvent(event)
    }

    fun setSelectedElement(element: PptEditElement?) {
        selectedElement = element
        if (element != null) {
            val bounds = element.bounds
            // 将元素的百分比边界换算为图片绘制区域内的屏幕坐标
            if (!imageRect.isEmpty) {
                val w = imageRect.width()
                val h = imageRect.height()
                // Example: imageRect (0, 656.25, 1080, 1263.75) and bounds left 0.1, top 0.2 give
                // a screen left of 108 and a top of 0.2 × 607.5 + 656.25 = 777.75.
                selectionRect.set(
                    bounds.left * w + imageRect.left,
                    bounds.top * h + imageRect.top,
                    bounds.right * w + imageRect.left,
                    bounds.bottom * h + imageRect.top
                )
            }
        }
        invalidate()
    }

    fun getSelectionScreenRect(): RectF {
        // A copy is returned so callers cannot move the outline by editing the result.
        return RectF(selectionRect)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Until a bitmap has loaded, the blank page is drawn in its place.
        val bmp = bitmap ?: blankPage

        val vw = width.toFloat()
        val vh = height.toFloat()
        val iw = bmp.width.toFloat()
        val ih = bmp.height.toFloat()

        // Fit-inside scaling: for a 1080×1920 view and a 1600×900 bitmap, scale = min(0.675,
        // 2.133) = 0.675, so drawW = 1080, drawH = 607.5, offX = 0 and offY = 656.25.
        val scale = min(vw / iw, vh / ih)
        val drawW = iw * scale
        val drawH = ih * scale
        val offX = (vw - drawW) / 2f
        val offY = (vh - drawH) / 2f

        imageRect.set(offX, offY, offX + drawW, offY + drawH)
        canvas.drawBitmap(bmp, null, imageRect, bitmapPaint)
        elements.forEach {
            // Text size is 60% of the element's drawn height; a bounds height of 0.1 with drawH
            // 607.5 gives 36.45 px.
            textPaint.textSize = it.bounds.height() * drawH * 0.6f
            // The baseline sits half a text size above the element's bottom edge, and the text
            // starts at its left edge.
            canvas.drawText(it.content, it.bounds.left * drawW + offX, it.bounds.bottom * drawH + offY - textPaint.textSize / 2, textPaint)
        }

        selectedElement?.let {
            // The outline is skipped while selectionRect is still empty, which happens when
            // selection happened before any draw.
            if (!selectionRect.isEmpty) {
                canvas.drawRect(selectionRect, selectionPaint)
            }
        }
    }
}
