/*
 * Routes a view click by an integer kind: kind 0 hands the bound text to a LoopingTextAdapter's
 * callback, and any other kind copies a WritingExample's content into an AiWritingActivity's input
 * field; both then report the click to Sensors Data tracking.
 */
package com.melritro.module.aichat

import android.view.View
import com.lordetix.melritro.databinding.ActivityAiWritingBinding
import com.app.melritro.module.aiwriting.AiWritingActivity
import com.app.melritro.module.aiwriting.WritingExample
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class ClickActionListener(
    private val kind: Int,
    private val host: Any,
    private val data: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // host and data are cast without checks, so each kind must be built with its matching pair
        // or onClick throws ClassCastException.
        when (kind) {
            0 -> {
                val adapter = host as LoopingTextAdapter
                adapter.onItemClick(data as String)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                val activity = host as AiWritingActivity
                val item = data as WritingExample
                val idx = AiWritingActivity.DEFAULT_INDEX
                val binding = activity.binding as ActivityAiWritingBinding
                binding.etInput.setText(item.content)
                // Puts the cursor after the inserted text.
                binding.etInput.setSelection(item.content.length)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
