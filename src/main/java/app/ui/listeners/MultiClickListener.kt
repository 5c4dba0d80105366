/*
 * Shared click handler for many screens. The mode chosen at construction picks a branch, and that
 * branch casts target to the screen, fragment, dialog or data object it expects. The branches load
 * more list items, copy an ad event log, close screens, toggle a chat option, open or download an
 * attachment, delete selected history images, add a text element to a slide, open the template
 * picker, run or undo a rewrite, open other screens and pick a model. Pairing a mode with a target
 * of another type fails at the cast. Every branch ends by recording the click for auto-tracking.
 */
package app.ui.listeners

import android.content.Intent
import android.graphics.RectF
import android.view.View
import androidx.lifecycle.viewModelScope
import com.welsalia.base.arch.list.BaseListActivity
import com.kwad.sdk.R
import com.lordetix.melritro.data.entity.ChatRequest
import com.lordetix.melritro.data.entity.PptEditElement
import com.lordetix.melritro.databinding.ActivitySummaryBinding
import com.melritro.module.aichat.ChatFragment
import com.melritro.module.aichat.ChatMessage
import com.melritro.module.aichat.ChatMessageAdapter
import com.melritro.module.aichat.ModelSelectorDialog
import com.melritro.module.aichat.applyCompoundDrawables
import com.melritro.module.aiimage.history.AiImageHistoryActivity
import com.melritro.module.aiimage.history.AiImageHistoryViewModel
import com.melritro.module.aiimage.history.DeleteSelectedLambda
import com.melritro.module.ailipsync.LipSyncCameraActivity
import com.melritro.module.aippt.PptEditActivity
import com.melritro.module.aippt.PptEditViewModel
import com.melritro.module.aippt.PptOutlineResultActivity
import com.melritro.module.aippt.PptTemplateMoreActivity
import com.app.melritro.module.aiwriting.AiWritingActivity
import com.app.melritro.module.aiwriting.AiWritingViewModel
import com.lordetix.melritro.module.home.HomeFragment
import com.lordetix.melritro.module.mine.MineFragment
import com.melritro.module.rewrite.OptionPickerSheet
import com.melritro.module.rewrite.StrengthPickerSheet
import com.lordetix.melritro.module.summary.SummaryActivity
import com.lordetix.melritro.module.tool.ToolFragment
import app.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch

/**
 * Negative modes and modes 15 and above all fall through to the last branch, which expects a
 * ToolFragment.
 */
class MultiClickListener(
    val target: Any?,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val adapter = target as ItemAdapter
                val listener = adapter as AdapterListeners<*>
                val vm = listener.loadMoreListener
                if (vm != null) {
                    // The load-more listener's owner must be a BaseListActivity, whose list view
                    // model holds the paging state that is updated below.
                    val act = vm.owner as BaseListActivity<*, *, *>
                    val pa = act.requireViewModel() as com.welsalia.base.arch.list.ListViewModel<*>
                    // The next page is requested with the offset set to the number of items
                    // already loaded, so with 20 items shown the load starts at offset 20.
                    pa.requestPage = pa.nextPage
                    val total = pa.items.size
                    pa.requestOffset = total
                    pa.load(com.welsalia.base.arch.LoadType.MORE)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                val activity = target as com.welsalia.common.module.mine.debugtools.adlog.AdLogDetailActivity
                val vm = activity.viewModel() as com.welsalia.common.module.mine.debugtools.adlog.AdLogDetailViewModel
                val eventValue = vm.adEventLog.value
                val ev = eventValue
                // While the log value is still null, nothing is copied and no toast is shown.
                if (ev != null) {
                    // The log is serialized to JSON with the Moshi instance taken from Koin and
                    // then placed on the clipboard as plain text.
                    val json = org.koin.java.KoinJavaComponent.get<Moshi>(Moshi::class.java, null, null)
                        .adapter(com.welsalia.common.data.bean.AdEventLog::class.java)
                        .toJson(ev)
                    val clipboard = activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                    val clip = android.content.ClipData.newPlainText("code", json)
                    clipboard.setPrimaryClip(clip)
                    ToastUtils.show("\u5df2\u590d\u5236", activity)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            2 -> {
                val activity = target as android.app.Activity
                activity.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            3 -> {
                val fragment = target as ChatFragment
                val v = view!!
                // Each click flips the view's selected state, and the text colour follows it: the
                // primary colour when selected, the black resource otherwise.
                v.isSelected = !v.isSelected
                (v as android.widget.TextView).setTextColor(
                    fragment.requireContext().getColor(
                        if (v.isSelected) com.lordetix.melritro.R.color.app_primary else R.color.black
                    )
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            4 -> {
                val attachment = target as ChatMessage.Attachment
                // The clicked view must be non-null here, because it is passed on together with
                // the attachment held as the target.
                ChatMessageAdapter.ChatFileUtils.openOrDownload(view!!, attachment)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            5 -> {
                val activity = target as AiImageHistoryActivity
                val vm = activity.viewModel as AiImageHistoryViewModel
                val currentSelected = vm.selectedIds.value ?: emptySet()
                // If no ids are selected, only a toast is shown; otherwise the delete runs as a
                // coroutine in the view model's scope.
                if (currentSelected.isEmpty()) {
                    ToastUtils.show("请选择", activity)
                } else {
                    val viewModel = activity.viewModel as AiImageHistoryViewModel
                    val selectedIds = viewModel.selectedIds.value ?: emptySet()
                    if (selectedIds.isNotEmpty()) {
                        viewModel.viewModelScope.launch(
                            block = DeleteSelectedLambda(
                                ids = selectedIds,
                                viewModel = viewModel
                            )
                        )
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            6 -> {
                val activity = target as LipSyncCameraActivity
                activity.finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            7 -> {
                val activity = target as PptEditActivity
                val vm = activity.viewModel as PptEditViewModel
                // The snapshot is pushed before the element list changes, so the saved state does
                // not contain the new element.
                vm.pushUndoSnapshot()
                // The id is elem_ followed by the current time in milliseconds, and the bounds run
                // from 0.1 to 0.5 horizontally and from 0.1 to 0.2 vertically.
                val element = PptEditElement(
                    id = "elem_${System.currentTimeMillis()}",
                    type = "text",
                    bounds = RectF(0.1f, 0.1f, 0.5f, 0.2f),
                    content = "新文本"
                )
                // A copy of the list is extended and assigned back, which leaves the previous list
                // untouched; a null value starts from an empty list.
                val list = vm.elements.value?.toMutableList() ?: mutableListOf()
                list.add(element)
                vm.elements.value = list
                vm.selectedElement.value = element
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            8 -> {
                val activity = target as PptOutlineResultActivity
                val vm = activity.viewModel
                // A missing outline and a missing task id both become empty strings, so the
                // template screen always receives both extras.
                val markdown = vm.outlineMarkdown() ?: ""
                val taskId = activity.intent.getStringExtra("extra_task_id").orEmpty()
                val intent = Intent(activity, PptTemplateMoreActivity::class.java)
                intent.putExtra("extra_outline_markdown", markdown)
                intent.putExtra("extra_task_id", taskId)
                activity.startActivity(intent)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            9 -> {
                val activity = target as AiWritingActivity
                val vm = activity.viewModel as AiWritingViewModel
                // This button has three states. A click while loading does nothing. A click while
                // a result is shown hides the result and restores the text saved before the
                // rewrite. Any other click starts a rewrite from the trimmed topic.
                if (vm.isLoading.value == true) {
                    // ignore
                } else if (vm.isResultShown.value == true) {
                    vm.isResultShown.value = false
                    vm.displayText.value = vm.originalText
                } else {
                    val input = vm.topicInput.value.orEmpty().trim()
                    // A blank topic, such as one made only of spaces, starts nothing and leaves
                    // the loading flag unchanged.
                    if (input.isNotBlank()) {
                        // The input is stored so that the shown-result branch can restore it
                        // later.
                        vm.originalText = input
                        vm.isLoading.value = true
                        // Only the description comes from the input; the config key and the five
                        // field values are fixed for every request.
                        val request = ChatRequest(
                            appId = com.lordetix.melritro.data.constant.CommonConstants.APP_ID,
                            configKey = "rewrite",
                            userId = com.lordetix.melritro.data.constant.CommonConstants.USER_ID_INT,
                            description = input,
                            variables = com.lordetix.melritro.data.entity.ChatVariables(
                                fieldsValue = listOf(
                                    com.lordetix.melritro.data.entity.ChatFieldValue(name = "操作类型", value = "扩写"),
                                    com.lordetix.melritro.data.entity.ChatFieldValue(name = "强度", value = "自动"),
                                    com.lordetix.melritro.data.entity.ChatFieldValue(name = "风格", value = "自动"),
                                    com.lordetix.melritro.data.entity.ChatFieldValue(name = "语言", value = "自动"),
                                    com.lordetix.melritro.data.entity.ChatFieldValue(name = "高级设置", value = "自动")
                                )
                            )
                        )
                        // Any earlier writing job is cancelled before the new one is stored, so at
                        // most one job started here runs at a time.
                        vm.writingJob?.cancel()
                        vm.writingJob = vm.viewModelScope.launch {
                            com.app.melritro.module.aiwriting.WritingStreamCoroutine(
                                request = request,
                                viewModel = vm
                            ).invoke(this)
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            10 -> {
                val fragment = target as HomeFragment
                val context = fragment.requireContext()
                context.startActivity(
                    android.content.Intent(context, com.melritro.module.aippt.AiPptActivity::class.java)
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            11 -> {
                val fragment = target as MineFragment
                com.lordetix.melritro.module.mine.CustomerServiceCenter.openCustomDialog(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            12 -> {
                // Modes 12 and 13 only dismiss their picker sheets and report no choice.
                val dialog = target as OptionPickerSheet
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            13 -> {
                val dialog = target as StrengthPickerSheet
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            14 -> {
                val activity = target as SummaryActivity
                val binding = activity.binding as ActivitySummaryBinding
                // The selector is anchored to the model label. The chosen model's name and icon
                // are written back to that label, and the first callback argument is ignored.
                ModelSelectorDialog.show(activity, binding.tvModelSelector) { _, model ->
                    binding.tvModelSelector.text = model.name
                    binding.tvModelSelector.applyCompoundDrawables(model.iconRes)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                val fragment = target as ToolFragment
                val context = fragment.requireContext()
                context.startActivity(
                    android.content.Intent(context, com.lordetix.melritro.module.summary.SummaryActivity::class.java)
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
