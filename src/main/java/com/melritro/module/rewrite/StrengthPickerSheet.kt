/*
 * Lets the user pick one of five strength levels with a SeekBar and returns the matching label
 * from STRENGTH_LABELS through onSelected on confirm. onViewCreated maps the selected argument to
 * a level, fills labelViews, sets the bar and paints the labels. The bar's listener then keeps
 * selectedLevel and the label colors in step. Close dismisses without calling onSelected.
 */
package com.melritro.module.rewrite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import com.lordetix.melritro.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 改写力度选择器（5 档 SeekBar），带“关闭/确定”。
 */
class StrengthPickerSheet : BottomSheetDialogFragment() {

    /**
     * Index into STRENGTH_LABELS; 2 is "中", used when no argument or an unknown label is passed.
     */
    var selectedLevel = 2

    var onSelected: ((String) -> Unit)? = null

    /**
     * Assigned in onViewCreated before updateLabelColors first runs; the five views are in level
     * order, so view i belongs to STRENGTH_LABELS[i].
     */
    lateinit var labelViews: List<TextView>

    override fun getTheme() = R.style.BottomSheetDialog_NoDim

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_strength_picker_sheet, container, false)

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val selected = arguments?.getString(KEY_SELECTED)
        // E.g. "偏强" gives 3, while "x" gives -1 and falls back to level 2.
        val initialLevel = selected?.let { STRENGTH_LABELS.indexOf(it) } ?: -1
        selectedLevel = if (initialLevel < 0) 2 else initialLevel

        labelViews = listOf(
            view.findViewById(R.id.tv_level_0),
            view.findViewById(R.id.tv_level_1),
            view.findViewById(R.id.tv_level_2),
            view.findViewById(R.id.tv_level_3),
            view.findViewById(R.id.tv_level_4)
        )

        val seekBar = view.findViewById<SeekBar>(R.id.seekbar_strength)
        // The progress is set before the listener is attached, so no callback fires here and the
        // colors are painted explicitly just after.
        seekBar.progress = selectedLevel
        updateLabelColors()

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(s: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress is used directly as the level, for user drags and programmatic changes
                // alike.
                selectedLevel = progress
                updateLabelColors()
            }
            override fun onStartTrackingTouch(s: SeekBar?) {}

            @SensorsDataInstrumented
            override fun onStopTrackingTouch(s: SeekBar?) {
                // The end of a drag is reported to the tracking helper as a click on the bar.
                SensorsDataAutoTrackHelper.trackViewOnClick(s)
            }
        })

        view.findViewById<View>(R.id.btn_close).setOnClickListener {
            dismiss()
        }

        view.findViewById<View>(R.id.btn_confirm).setOnClickListener {
            // Falls back to "中" if the level is outside the five labels.
            val result = STRENGTH_LABELS.getOrElse(selectedLevel) { "中" }
            onSelected?.invoke(result)
            dismiss()
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    private fun updateLabelColors() {
        // All five labels are recolored, so only the current level stands out.
        labelViews.forEachIndexed { i, tv ->
            tv.setTextColor(if (i == selectedLevel) 0xFF0F73FF.toInt() else 0xFF999999.toInt())
        }
    }

    // 神策数据埋点
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each lifecycle override calls super first, then forwards the event to the analytics
        // tracking helper.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    companion object {
        /**
         * List order defines the levels, so a label's index is both selectedLevel and the bar's
         * progress.
         */
        val STRENGTH_LABELS = listOf("轻", "偏轻", "中", "偏强", "强")
        private const val KEY_SELECTED = "selected"
    }
}
