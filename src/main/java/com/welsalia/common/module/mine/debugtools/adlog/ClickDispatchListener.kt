/*
 * Routes a click to one of many screens, using the integer actionId given at construction to pick
 * the branch. Each branch casts target to the concrete screen, sheet or dialog that its actionId
 * implies, then reads or writes that screen's view model state, opens another activity, or closes
 * the target. Two generation branches share a five-second throttle kept in a timestamp field on
 * their activity. After whichever branch completes, the click is reported to Sensors Data
 * auto-tracking.
 */
package com.welsalia.common.module.mine.debugtools.adlog

import android.app.AlertDialog
import android.content.Intent
import android.graphics.RectF
import android.view.View
import android.widget.Toast
import com.welsalia.common.module.mine.feedback.FeedbackFragment
import com.welsalia.common.util.DebugToolsManager
import com.welsalia.common.util.log.LogStore
import com.melritro.module.aiimage.history.AiImageHistoryActivity
import com.melritro.module.ailipsync.AiLipSyncActivity
import com.melritro.module.ailipsync.AiLipVideoResultActivity
import com.melritro.module.ailipsync.LipSyncViewModel2
import com.melritro.module.aippt.AiPptActivity
import com.melritro.module.aippt.AiPptViewModel
import com.melritro.module.aippt.PptEditActivity
import com.melritro.module.aippt.PptEditViewModel
import com.melritro.module.aippt.PptTemplateMoreActivity
import com.melritro.module.aivideo.AiVideoActivity
import com.melritro.module.aivideo.AiVideoViewModel
import com.app.melritro.module.aiwriting.AiWritingActivity
import com.app.melritro.module.aiwriting.AiWritingViewModel
import com.lordetix.melritro.module.home.HomeFragment
import com.melritro.module.rewrite.OptionPickerSheet
import com.melritro.module.rewrite.RewriteActivity
import com.melritro.module.rewrite.RewriteViewModel
import com.melritro.module.rewrite.SettingSheetFragment
import com.lordetix.melritro.module.tool.ToolFragment
import com.lordetix.melritro.module.translate.TranslateCropActivity
import com.melritro.util.CheckLoginAndVip
import com.melritro.util.CreditsConfig
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.text.SimpleDateFormat

import app.util.ToastUtils

/**
 * Each actionId fixes the concrete type that target must have, so pairing an id with the wrong
 * object makes the cast throw ClassCastException before tracking runs; any id outside 0 to 12
 * falls to the last branch and is treated as a TranslateCropActivity.
 */
class ClickDispatchListener(
    val target: View.OnCreateContextMenuListener,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                val activity = target as AdLogActivity
                val viewModel = activity.viewModel as PageItem
                // Clears the shared LogStore and the view model's list, then assigns the same, now
                // empty list back to logsData so its observers see the change.
                LogStore.instance.clear()
                val logs = viewModel.logs
                logs.clear()
                viewModel.logsData.value = logs
            }
            1 -> {
                val fragment = target as FeedbackFragment
                // The tap counter only advances when both fields equal the empty string; a null
                // value does not match, so nothing is counted then.
                if (fragment.viewModel.content.value == "" && fragment.viewModel.contact.value == "") {
                    // Repeated taps within two seconds switch on engineering mode
                    val clickTimes = fragment.clickTimes
                    // Sliding window: shifting left by one and writing now into the last slot
                    // leaves clickTimes[0] holding the tap from size-1 taps ago. With an array of
                    // size 5, the check below passes when the tap four taps back was at most 2000
                    // ms before now. Slots start at zero, so a full burst is needed first.
                    System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.size - 1)
                    clickTimes[clickTimes.size - 1] = System.currentTimeMillis()
                    if (clickTimes[0] >= System.currentTimeMillis() - 2000) {
                        // When engineering mode is already on, the array is not reset, so further
                        // quick taps keep showing this toast.
                        if (DebugToolsManager.engineerModeData.value == true) {
                            ToastUtils.showFragmentToast(fragment, "\u5f53\u524d\u5df2\u5904\u4e8e\u5de5\u7a0b\u6a21\u5f0f")
                        } else {
                            // Today's date, in yyyy-MM-dd form, is stored before the flag is set
                            // to true.
                            DebugToolsManager.engineerModeDate =
                                SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis())
                            DebugToolsManager.engineerModeData.value = true
                            ToastUtils.showFragmentToast(
                                fragment,
                                "\u5df2\u5f00\u542f\u5de5\u7a0b\u6a21\u5f0f\uff0c\u5165\u53e3=\u300b\u6211\u7684\u9875\u9762\u53f3\u4e0b\u89d2\u60ac\u6d6e\u7a97"
                            )
                            // Zeroing the window means the next activation needs a complete fresh
                            // burst of taps.
                            clickTimes.fill(0)
                        }
                    }
                }
            }
            2 -> {
                val activity = target as AiLipSyncActivity
                val currentTimeMillis = System.currentTimeMillis()
                // Throttle submissions to one per five seconds
                if (currentTimeMillis - activity.lastClickTime < 5000L) {
                    Toast.makeText(
                        activity,
                        "\u670d\u52a1\u5668\u62e5\u6324\uff0c\u4e0d\u8981\u90a3\u4e48\u5feb\u561b \u4eba\u5bb6\u53d7\u4e0d\u4e86",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The timestamp is updated before the VIP check, so the next five-second
                    // window starts even if that check does not lead to generation.
                    // startGeneration is passed as a callback and is never called directly here.
                    activity.lastClickTime = currentTimeMillis
                    CheckLoginAndVip.openVipPage(
                        activity, CreditsConfig.FeatureType.AI_LIP_SYNC, null,
                        { activity.startGeneration() }
                    )
                }
            }
            3 -> {
                val activity = target as AiLipVideoResultActivity
                // While the view model is loading, only a toast is shown and no navigation
                // happens.
                if ((activity.viewModel as LipSyncViewModel2).loading.value == true) {
                    Toast.makeText(activity, "", Toast.LENGTH_SHORT).show()
                } else {
                    val intent = Intent(activity, AiImageHistoryActivity::class.java)
                    intent.putExtra("history_type", "")
                    activity.startActivity(intent)
                }
            }
            4 -> {
                val activity = target as AiPptActivity
                val categories = (activity.viewModel as AiPptViewModel).categories.value
                val intent = Intent(activity, PptTemplateMoreActivity::class.java)
                // Categories are copied into an ArrayList because putStringArrayListExtra takes
                // that type; null categories leave the extra out.
                if (categories != null) {
                    intent.putStringArrayListExtra("extra_categories", ArrayList(categories))
                }
                intent.putExtra("extra_outline_markdown", "")
                intent.putExtra("extra_task_id", "")
                activity.startActivity(intent)
            }
            5 -> {
                val activity = target as PptEditActivity
                val viewModel = activity.viewModel as PptEditViewModel
                val selectedElement = viewModel.selectedElement
                val value = selectedElement.value
                if (value != null) {
                    // The snapshot is pushed before the list changes, so an undo returns to the
                    // state without the duplicate.
                    viewModel.pushUndoSnapshot()
                    // Duplicate the selected element slightly offset from the original
                    val element = value.copy(
                        id = "elem_" + System.currentTimeMillis(),
                        bounds = RectF(
                            value.bounds.left + 0.02f, value.bounds.top + 0.02f,
                            value.bounds.right + 0.02f, value.bounds.bottom + 0.02f
                        )
                    )
                    val elements = viewModel.elements
                    // A new list is built instead of mutating the old one, so elements receives a
                    // fresh reference; a null value counts as empty. Selection then moves to the
                    // copy.
                    val list = (elements.value ?: emptyList()).toMutableList()
                    list.add(element)
                    elements.value = list
                    selectedElement.value = element
                }
            }
            6 -> {
                val activity = target as AiVideoActivity
                val viewModel = activity.viewModel
                val params: AiVideoViewModel.VideoSubmitParams?
                if (viewModel.isLoading.value != true) {
                    val prompt = viewModel.inputDraft.trim()
                    if (prompt.isBlank()) {
                        viewModel.resultTextData.value = ""
                        params = null
                    } else {
                        // A null ratioIndex defaults to 0, and the index goes straight into
                        // aspectRatios, so an out-of-range value throws. An empty option falls
                        // back to "4:3".
                        val ratioIndex = viewModel.ratioIndex.value ?: 0
                        val ratioOption = viewModel.aspectRatios[ratioIndex]
                        val ratio = if (ratioOption == "") "4:3" else ratioOption
                        // A durationIndex of 0 or null gives 5; any other index gives 10.
                        val duration = if ((viewModel.durationIndex.value ?: 0) == 0) 5 else 10
                        // Only selectedIndex 0 needs an image; other modes go ahead and pass
                        // imageUri even when it is null.
                        val isImageMode = viewModel.selectedIndex.value == 0
                        val imageUri = viewModel.imageUri.value
                        if (!isImageMode || imageUri != null) {
                            params = AiVideoViewModel.VideoSubmitParams(prompt, imageUri, ratio, duration, isImageMode)
                        } else {
                            viewModel.resultTextData.value = "\u8bf7\u5148\u4e0a\u4f20\u56fe\u7247"
                            params = null
                        }
                    }
                } else {
                    params = null
                }
                if (params != null) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Throttle submissions to one per five seconds
                    if (currentTimeMillis - activity.lastActionTime < 5000L) {
                        Toast.makeText(
                            activity,
                            "\u670d\u52a1\u5668\u62e5\u6324\uff0c\u4e0d\u8981\u90a3\u4e48\u5feb\u561b \u4eba\u5bb6\u53d7\u4e0d\u4e86",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // As with the lip-sync branch, the time is recorded before the VIP check,
                        // and viewModel.startGeneration runs only as the callback given to
                        // openVipPage.
                        activity.lastActionTime = currentTimeMillis
                        CheckLoginAndVip.openVipPage(
                            activity, CreditsConfig.FeatureType.AI_VIDEO, null,
                            { viewModel.startGeneration() }
                        )
                    }
                }
            }
            7 -> {
                val activity = target as AiWritingActivity
                (activity.viewModel as AiWritingViewModel).tabIndex.value = 0
            }
            8 -> {
                val fragment = target as HomeFragment
                // requireContext throws if the fragment is not attached when the click arrives.
                val context = fragment.requireContext()
                context.startActivity(Intent(context, AiVideoActivity::class.java))
            }
            9 -> (target as AlertDialog).dismiss()
            10 -> (target as SettingSheetFragment).dismiss()
            11 -> {
                val activity = target as RewriteActivity
                val viewModel = activity.viewModel as RewriteViewModel
                val options = viewModel.toneOptions
                val selected = viewModel.tone.value
                // The picker opens with the current tone preselected, and its onSelected callback
                // writes the chosen option back into tone.
                val picker = OptionPickerSheet.create("", selected, "", options)
                picker.onSelected = { viewModel.tone.value = it }
                // The tag is always "option_picker_" because the appended part is empty.
                picker.show(activity.supportFragmentManager, "option_picker_" + "")
            }
            12 -> {
                val fragment = target as ToolFragment
                val context = fragment.requireContext()
                context.startActivity(Intent(context, AiPptActivity::class.java))
            }
            else -> (target as TranslateCropActivity).finish()
        }
        // Runs after whichever branch finished without throwing, reporting the clicked view to
        // Sensors Data auto-tracking.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
