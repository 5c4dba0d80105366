/*
 * Builds the detail page in code and shows the event's toString in a text view. The event moves
 * from the intent into the view model's LiveData, and an observer registered beforehand writes it
 * to the screen.
 */
package com.welsalia.common.module.mine.debugtools.adlog

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.welsalia.base.arch2.HeadBar
import com.welsalia.common.data.bean.AdEventLog

/** One ad event in full (the "log" extra); the head-bar action copies it as JSON. */
class AdLogDetailActivity : AppCompatActivity() {
    private val detailViewModel: AdLogDetailViewModel by viewModels()

    fun viewModel(): AdLogDetailViewModel = detailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        page.addView(HeadBar(this).apply { setTitle("广告日志详情") })
        page.addView(TextView(this).also { RightTextBinder(this).invoke(it) })
        val detail = TextView(this)
        page.addView(detail)
        setContentView(page)
        // A null event, such as a missing extra, shows empty text.
        detailViewModel.adEventLog.observe(this) { detail.text = it?.toString().orEmpty() }
        // This is set after the observer is registered, so the observer receives the value once
        // the activity starts.
        detailViewModel.adEventLog.value = intent.getSerializableExtra("log") as AdEventLog?
    }
}
