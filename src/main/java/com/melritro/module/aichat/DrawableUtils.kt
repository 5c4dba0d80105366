/*
 * Sets a TextView's compound drawables: the given icon on top at 14 dp square and a gray right
 * arrow at the end at 12 dp square.
 */
package com.melritro.module.aichat

import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.lordetix.melritro.R

@Suppress("SpellCheckingInspection")
fun TextView.applyCompoundDrawables(@DrawableRes iconRes: Int) {
    val d = resources.displayMetrics.density
    // Adding 0.5 before truncating rounds dp to pixels; at density 2.75, 14 dp gives 38.5 + 0.5 =
    // 39 pixels.
    val w = (14f * d + 0.5f).toInt()
    val ew = (12f * d + 0.5f).toInt()
    val top = AppCompatResources.getDrawable(context, iconRes)?.mutate()?.apply {
        setBounds(0, 0, w, w)
    }
    val end = AppCompatResources.getDrawable(context, R.drawable.biz_global_ic_arrow_right_gray)
        ?.mutate()?.apply { setBounds(0, 0, ew, ew) }
    setCompoundDrawables(top, null, end, null)
}
