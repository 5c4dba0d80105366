/*
 * Small standalone helpers for restoring a canvas, paired SparseArray writes, element mapping and
 * string concatenation.
 */
package androidx.camera.view

import android.graphics.Canvas
import android.util.SparseArray

fun Canvas.restoreCanvas(saveLayerCount: Int) {
    this.restoreToCount(saveLayerCount)
}

fun SparseArray<Int>.putPair(color: Int, offset: Int, duration: Int, pos: Int) {
    // Stores color under key offset and duration under pos; if the two keys are equal, duration
    // overwrites color.
    this.put(offset, color)
    this.put(pos, duration)
}

// Applies the function to the element at index.
fun UIntArray.getOrElse(index: Int, duration: (UInt) -> Any?): Any? {
    return duration(this[index])
}

fun concatToString(start: String, value: Any?): String {
    return StringBuilder(start).append(value).toString()
}
