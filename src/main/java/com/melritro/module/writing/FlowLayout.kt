/*
 * Lays children out left to right and wraps to a new row when the next child would pass the padded
 * content width. Items and rows are separated by 8dp gaps. onMeasure runs the wrapping pass to add
 * up row heights, and onLayout repeats the same rule to place each child, so both wrap conditions
 * must stay equivalent. GONE children are skipped in both passes.
 */
package com.melritro.module.writing

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max

class FlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    /**
     * Converts 8dp to pixels; for example, density 2.75 gives 22.
     */
    private val horizontalSpacing = (8 * resources.displayMetrics.density).toInt()
    private val verticalSpacing = (8 * resources.displayMetrics.density).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val contentWidth = width - paddingLeft - paddingRight

        var lineWidth = 0
        var totalHeight = 0
        var lineHeight = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val cw = child.measuredWidth
            val ch = child.measuredHeight

            // Example with content width 300, children 120 wide and a 22px gap: after the first
            // child lineWidth is 142, the second fits (262 ≤ 300) and raises it to 284, and the
            // third (404) wraps. The lineWidth > 0 check keeps an oversized child on a row by
            // itself instead of leaving an empty row before it.
            if (lineWidth + cw > contentWidth && lineWidth > 0) {
                totalHeight += lineHeight + verticalSpacing
                lineWidth = 0
                lineHeight = 0
            }
            // The gap is added after every child, so lineWidth is where the next child would
            // start.
            lineWidth += cw + horizontalSpacing
            lineHeight = max(lineHeight, ch)
        }
        // Adds the last row with no trailing gap; with no visible children only the padding
        // remains.
        totalHeight += lineHeight
        val height = paddingTop + totalHeight + paddingBottom
        // Width always takes the spec's size, and height is fitted to the spec's mode.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = this.width
        val contentWidth = width - paddingLeft - paddingRight

        var xPos = paddingLeft
        var yPos = paddingTop
        var lineHeight = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val cw = child.measuredWidth
            val ch = child.measuredHeight
            // The same wrap test as onMeasure, written in x positions relative to paddingLeft.
            if (xPos - paddingLeft + cw > contentWidth && xPos > paddingLeft) {
                xPos = paddingLeft
                yPos += lineHeight + verticalSpacing
                lineHeight = 0
            }
            child.layout(xPos, yPos, xPos + cw, yPos + ch)
            xPos += cw + horizontalSpacing
            // Rows are top-aligned, and each row is as tall as its tallest child.
            lineHeight = max(lineHeight, ch)
        }
    }
}
