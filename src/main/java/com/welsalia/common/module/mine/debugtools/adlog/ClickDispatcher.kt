/*
 * One click listener serves many screens: kind picks a branch, and that branch casts target to the
 * screen type it expects, so a kind paired with the wrong target throws ClassCastException.
 * Branches open the ad log filter popup, show pickers, dialogs or toasts, start activities, launch
 * a file picker, toggle a text view's selection or finish the screen, and kinds outside 0 to 12
 * fall to the TranslateCropActivity branch. After whichever branch runs without throwing, the
 * click is reported to SensorsDataAutoTrackHelper.
 */
package com.welsalia.common.module.mine.debugtools.adlog

import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.OneShotPreDrawListener
import androidx.databinding.DataBindingUtil
import com.welsalia.common.R
import com.welsalia.common.databinding.PopupAdLogFilterBinding
import com.welsalia.common.module.base.CloseClickListener
import com.melritro.module.aichat.ChatFragment
import com.melritro.module.aichat.ModelSelectorDialog
import com.melritro.module.aiimage.AiImageActivity
import com.melritro.module.aiimage.history.AiImageHistoryActivity
import com.melritro.module.ailipsync.AiLipVideoResultActivity
import com.melritro.module.aippt.AiPptActivity
import com.melritro.module.aippt.PptEditActivity
import com.melritro.module.aippt.PptOutlineResultActivity
import com.app.melritro.module.aiwriting.AiWritingActivity
import com.lordetix.melritro.module.home.HomeFragment
import com.melritro.module.rewrite.OptionPickerSheet
import com.melritro.module.rewrite.RewriteActivity
import com.melritro.module.rewrite.SettingSheetFragment
import com.lordetix.melritro.module.summary.SummaryActivity
import com.lordetix.melritro.module.tool.ToolFragment
import com.lordetix.melritro.module.translate.TranslateCropActivity
import com.melritro.util.CheckLoginAndVip
import com.melritro.util.CreditsConfig
import com.melritro.util.MediaDownloadUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.kwad.sdk.R as KwaiR

/** Click handler shared by several screens; [kind] selects the action run on [target]. */
class ClickDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = target as AdLogActivity
                val headBar = activity.headBar
                // With no head bar there is no anchor for the popup, so nothing is shown, though
                // the click is still tracked below.
                if (headBar != null) {
                    val filterPopup = AdLogFilterPopup(activity, headBar, activity, FilterConfirmedCallback(activity))
                    val typeList = activity.viewModel.typeList
                    val resultList = activity.viewModel.resultList
                    // Inflated with a null parent and no attach because the PopupWindow created
                    // below becomes the owner of this root view.
                    filterPopup.binding = DataBindingUtil.inflate<PopupAdLogFilterBinding>(
                        LayoutInflater.from(filterPopup.context),
                        R.layout.popup_ad_log_filter,
                        null,
                        false
                    )
                    // The popup's LiveData is seeded from the view model's current type and result
                    // lists before binding, so the layout opens on the existing filter state.
                    filterPopup.typeLiveData.value = typeList
                    filterPopup.resultLiveData.value = resultList
                    filterPopup.binding.setPage(filterPopup)
                    // Without a lifecycle owner the data binding would not observe typeLiveData
                    // and resultLiveData, and the bound views would not update.
                    filterPopup.binding.setLifecycleOwner(filterPopup.lifecycleOwner)
                    val root = filterPopup.binding.root
                    val dimView = root.findViewById<View>(R.id.dimView)
                    val panel = root.findViewById<View>(R.id.panel)
                    // The popup fills the visible frame from the anchor's bottom edge downwards
                    val rect = Rect()
                    val anchor = filterPopup.anchor
                    anchor.getWindowVisibleDisplayFrame(rect)
                    val location = IntArray(2)
                    anchor.getLocationInWindow(location)
                    // Example: visible frame bottom 2000, anchor top at 200 in the window and
                    // height 150 give anchorBottom 350 and popupHeight 1650.
                    val anchorBottom = anchor.height + location[1]
                    // If the anchor's bottom lies at or below the visible frame's bottom, the
                    // height clamps to 0 and the popup is skipped.
                    val popupHeight = (rect.bottom - anchorBottom).coerceAtLeast(0)
                    if (popupHeight > 0) {
                        // A width of -1 matches the parent width, and the true flag makes the
                        // window focusable.
                        val window = PopupWindow(root, -1, popupHeight, true)
                        // A transparent background drawable, so only the inflated layout's own
                        // drawing is visible.
                        window.setBackgroundDrawable(ColorDrawable(0))
                        window.isTouchable = true
                        // Outside touches do not dismiss the window; the dim view's
                        // CloseClickListener is how a tap closes it.
                        window.isOutsideTouchable = false
                        window.animationStyle = 0
                        filterPopup.popup = window
                        dimView.setOnClickListener(CloseClickListener(filterPopup, 1))
                        // Making the panel clickable lets it consume its own taps.
                        panel.isClickable = true
                        filterPopup.popup.showAsDropDown(anchor)
                        // PanelPreDrawAction runs once, just before the panel's next draw, when
                        // its layout size is known, and receives the panel, popup and dim view.
                        OneShotPreDrawListener.add(panel, PanelPreDrawAction(panel, filterPopup, dimView, panel))
                    }
                }
            }
            1 -> {
                val fragment = target as ChatFragment
                // The keyboard is hidden before the model dialog opens; the dialog callback writes
                // the chosen model's name into the selector text.
                fragment.hideKeyboard()
                ModelSelectorDialog.show(fragment.requireContext(), fragment.binding.tvModelSelector) { _, model ->
                    fragment.binding.tvModelSelector.text = model.name
                }
            }
            2 -> {
                val activity = target as AiImageHistoryActivity
                activity.finish()
            }
            3 -> {
                val activity = target as AiLipVideoResultActivity
                val vm = activity.viewModel
                // While the view model reports loading, a toast is shown instead of a download; a
                // null resultUrl is passed on as an empty string.
                if (vm.loadingLive.value == true) {
                    Toast.makeText(activity, "", Toast.LENGTH_SHORT).show()
                } else {
                    MediaDownloadUtils.downloadVideo(activity, activity.resultUrl ?: "", activity.requestCode)
                }
            }
            4 -> {
                val activity = target as AiPptActivity
                // ACTION_GET_CONTENT with a wildcard type plus EXTRA_MIME_TYPES narrows the picker
                // to PDF, Word and plain text documents, and CATEGORY_OPENABLE asks for files that
                // can be opened as streams.
                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "*/*"
                    addCategory(Intent.CATEGORY_OPENABLE)
                    putExtra(Intent.EXTRA_MIME_TYPES, arrayOf(
                        "application/pdf",
                        "application/msword",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        "text/plain"
                    ))
                }
                // The activity's registered launcher receives the picked file result.
                activity.pickFileLauncher.launch(intent)
            }
            5 -> {
                val activity = target as PptEditActivity
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show()
            }
            6 -> {
                val activity = target as PptOutlineResultActivity
                val vm = activity.viewModel
                // An empty task ID stops here with a toast; otherwise the login and VIP check for
                // the AI_PPT feature is opened with RefreshOutlineAction passed as its action.
                if (vm.taskId.length <= 0) {
                    Toast.makeText(activity, "任务ID为空，无法刷新", Toast.LENGTH_SHORT).show()
                } else {
                    CheckLoginAndVip.openVipPage(
                        activity,
                        CreditsConfig.FeatureType.AI_PPT,
                        null,
                        PptOutlineResultActivity.RefreshOutlineAction(activity)
                    )
                }
            }
            7 -> {
                val activity = target as AiWritingActivity
                val vm = activity.viewModel
                vm.generateKeywords()
            }
            8 -> {
                val fragment = target as HomeFragment
                fragment.requireContext().startActivity(Intent(fragment.requireContext(), AiImageActivity::class.java))
            }
            9 -> {
                val fragment = target as SettingSheetFragment
                // onSelect may be null, in which case the sheet just closes; when it is set, it
                // gets the current settings before dismiss.
                fragment.onSelect?.invoke(fragment.settings)
                fragment.dismiss()
            }
            10 -> {
                val activity = target as RewriteActivity
                val vm = activity.viewModel
                val options = vm.languageOptions
                val current = vm.sourceLanguage.value
                // The picker opens on the current source language, and a selection is written
                // straight back into sourceLanguage.
                OptionPickerSheet.create("", current, null, options).apply {
                    onSelected = { vm.sourceLanguage.value = it }
                }.show(activity.supportFragmentManager, "option_picker_")
            }
            11 -> {
                val activity = target as SummaryActivity
                // Each click flips the selected state; the cast below requires the clicked view to
                // be a TextView.
                v.isSelected = !v.isSelected
                val tv = v as TextView
                // Selected items use the app's highlight color, others black
                tv.setTextColor(activity.getColor(if (tv.isSelected) 2131099754 else KwaiR.color.black))
            }
            12 -> {
                val fragment = target as ToolFragment
                fragment.requireContext().startActivity(Intent(fragment.requireContext(), RewriteActivity::class.java))
            }
            else -> {
                // Reached for kind 13 and any kind outside 0 to 12.
                val activity = target as TranslateCropActivity
                activity.finish()
            }
        }
        // Runs after every branch that completes, so each handled click is reported once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
