/*
 * Sets or clears an ImageView's image tint from a Boolean. When true, the color comes from
 * resolving colorPrimary against the view's own context theme.
 */
package app.binding

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.welsalia.common.R

/**
 * 自定义 DataBinding 适配器：用于给图标（ImageView）按需着色。
 *
 * - `tint` 为 true 时，使用主题中的 `colorPrimary` 着色（取不到时为绿色）；
 * - `tint` 为 false 时，清除着色。
 */
@BindingAdapter("tintPrimaryColor")
fun bindTintPrimaryColor(imageView: ImageView, tint: Boolean) {
    if (tint) {
        try {
            val typeArray = imageView.context.obtainStyledAttributes(
                intArrayOf(R.attr.colorPrimary)
            )
            // Index 0 is the only requested attribute, and Color.GREEN is returned when the theme
            // does not resolve it.
            val colorPrimary = typeArray.getColor(0, Color.GREEN)
            imageView.imageTintList = ColorStateList.valueOf(colorPrimary)
            typeArray.recycle()
        } catch (e: Throwable) {
            // 着色失败时仅打印异常
            e.printStackTrace()
        }
    } else {
        imageView.imageTintList = null
    }
}
