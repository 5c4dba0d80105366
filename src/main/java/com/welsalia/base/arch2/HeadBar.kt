package com.welsalia.base.arch2

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** Back icon of a [HeadBar]: the arrow that closes the screen. */
class BackIcon(val text: String = "‹")

/** Title bar above a screen's content: back button, title and an optional right text. */
class HeadBar(context: Context) : LinearLayout(context) {
    private val back = TextView(context).apply {
        textSize = 24f
        setPadding(32, 0, 32, 0)
        setOnClickListener { (context as? Activity)?.onBackPressed() }
    }
    private val title = TextView(context).apply { textSize = 17f; gravity = Gravity.CENTER }
    val rightText = TextView(context).apply { setPadding(32, 0, 32, 0) }

    init {
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = (48 * resources.displayMetrics.density).toInt()
        addView(back)
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightText)
        setBackIcon(BackIcon())
    }

    fun setTitle(text: CharSequence) {
        title.text = text
    }

    fun setBackIcon(icon: BackIcon) {
        back.text = icon.text
    }
}
