/*
 * Shows the user's AI generation history for one type (image, video or lip_sync, passed as the
 * history_type extra) and opens the matching result screen when an entry is tapped. The view model
 * holds all state as LiveData: historyItems, loading, selectMode, selectedIds and resultMessage.
 * onPostInit observes each of these and pushes it into the adapter, the progress bar and the
 * action bar. Entries with a usable resultUrl open a result screen directly, while others start a
 * message load for their session; a message later published to resultMessage is opened using the
 * page's type. In manage mode, taps toggle selection, and the action bar deletes, downloads or
 * shares the selected entries.
 */
package com.melritro.module.aiimage.history

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import com.welsalia.base.arch2.launch
import com.kongzue.dialogx.dialogs.MessageDialog
import com.lordetix.melritro.databinding.ActivityAiImageHistoryBinding
import com.melritro.module.aiimage.AiImageResultActivity
import com.melritro.module.ailipsync.AiLipVideoResultActivity
import com.melritro.module.aivideo.AiVideoResultActivity
import com.app.melritro.module.base.BaseActivity
import com.melritro.util.MediaDownloadUtils
import java.text.SimpleDateFormat
import statusbar.EdgeToEdge
import java.util.Locale

class AiImageHistoryActivity :
    BaseActivity<ActivityAiImageHistoryBinding, AiImageHistoryViewModel>() {

    /**
     * The lambdas only touch viewModel when a row is clicked, so creating the adapter during
     * construction does not read the view model early. Outside select mode, the first branch whose
     * type matches and whose resultUrl is non-blank wins. Any other type, or a blank resultUrl,
     * falls through to the session load, and an item with an empty sessionId does nothing.
     */
    private val adapter = HistoryAdapter(
        onClick = { item ->
            if (viewModel.selectMode.value == true) {
                viewModel.toggleSelection(item.sessionId)
            } else if (item.type == "lip_sync" && !item.resultUrl.isNullOrBlank()) {
                AiLipVideoResultActivity.AiLipVideoResultLauncher.start(
                    context = this,
                    requestCode = item.requestCode,
                    description = item.description,
                    resultUrl = item.resultUrl,
                    thumbnailUrl = item.thumbnailUrl,
                    durationText = item.durationText,
                    sizeText = item.sizeText,
                    createdAt = item.createdAt,
                )
            } else if (item.type == "video" && !item.resultUrl.isNullOrBlank()) {
                AiVideoResultActivity.Launcher.startFromHistory(
                    context = this,
                    requestCode = item.requestCode,
                    description = item.description,
                    resultUrl = item.resultUrl,
                    thumbnailUrl = item.thumbnailUrl,
                    durationText = item.durationText,
                    sizeText = item.sizeText,
                    createdAt = item.createdAt,
                )
            } else if (item.type == "image" && !item.resultUrl.isNullOrBlank()) {
                AiImageResultActivity.startFromHistory(
                    context = this,
                    requestCode = item.requestCode,
                    description = item.description,
                    style = item.style,
                )
            } else if (item.sessionId.isNotEmpty()) {
                // 没有可用 resultUrl 的记录，按会话加载消息
                viewModel.loading.value = true
                // Loading is set before the launch so the spinner shows during the fetch; the
                // fetched messages go to PickResultCoroutine and failures go to
                // LoadMessagesErrorHandler.
                viewModel.launch { FetchItemMessagesCoroutine(viewModel, item)() }
                    .onSuccess { PickResultCoroutine(viewModel)(it) }
                    .onError { viewModel.LoadMessagesErrorHandler(it) }
            }
        },
        onToggleSelect = { item ->
            viewModel.toggleSelection(item.sessionId)
        }
    )
    /**
     * Created in initViews rather than in the layout, so initViews must run before the loading
     * observer first fires, or this lateinit access throws.
     */
    private lateinit var progressBar: ProgressBar

    /**
     * Snapshot of the current list, empty while historyItems has no value; used by the empty-state
     * check and by selection lookups.
     */
    val items: List<AiImageHistoryItem>
        get() = viewModel.historyItems.value ?: emptyList()

    override fun getPageTitle(): String? = null

    companion object {
        fun start(context: Context) = launch(context, "image")

        /**
         * The type is read back in initData, in the result observer and in the delete action, and
         * each falls back to "image" when it is missing.
         */
        fun launch(context: Context, type: String) {
            context.startActivity(Intent(context, AiImageHistoryActivity::class.java).putExtra("history_type", type))
        }
    }

    override fun onPostInit() {
        viewModel.historyItems.observe(this) { list ->
            adapter.submitList(list)
            // Stays hidden while a load is running, so an empty initial list does not flash the
            // empty message.
            binding.tvEmpty.visibility =
                if (list.isEmpty() && viewModel.loading.value != true) View.VISIBLE else View.GONE
        }

        viewModel.loading.observe(this) { isLoading ->
            progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            // This only shows the empty text; hiding it again is left to the historyItems
            // observer.
            if (!isLoading && items.isEmpty()) {
                binding.tvEmpty.visibility = View.VISIBLE
            }
        }

        viewModel.selectMode.observe(this) { isManage ->
            adapter.manageMode = isManage
            // manageMode and selectedCodes are adapter fields, not part of the items, so DiffUtil
            // sees no change and every row must be rebound.
            adapter.notifyDataSetChanged()
            binding.layoutActionBar.visibility = if (isManage) View.VISIBLE else View.GONE
            binding.tvManage.text = if (isManage) "完成" else "管理"
        }

        viewModel.selectedIds.observe(this) { ids ->
            adapter.selectedCodes = ids
            adapter.notifyDataSetChanged()
        }

        viewModel.resultMessage.observe(this) { msg ->
            if (msg != null) {
                // Cleared first so one message is handled once: LiveData redelivers its latest
                // value to a new observer, for example after recreation, and the null written here
                // is skipped by the check above.
                viewModel.resultMessage.value = null
                val requestCode = msg.requestCode.orEmpty()
                val description = msg.content.orEmpty()
                val resultUrl = msg.resultUrl
                val historyType = intent.getStringExtra("history_type") ?: "image"

                // Tries the pattern with a T separator first, then the space-separated one; a
                // parse failure is caught by runCatching and moves on to the next pattern. A null
                // or empty createdTime, or text that matches neither pattern, falls back to the
                // current time.
                val timestamp = msg.createdTime?.let {
                    if (it.isNotEmpty()) {
                        val parsers = listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss")
                        parsers.firstNotNullOfOrNull { pattern ->
                            runCatching {
                                SimpleDateFormat(pattern, Locale.getDefault())
                                    .parse(it)?.time
                            }.getOrNull()
                        }
                    } else null
                } ?: System.currentTimeMillis()

                // Unlike the row click, the target screen here follows the page's history_type
                // rather than an item's type, and no thumbnail, duration or size is passed.
                if (historyType == "lip_sync") {
                    AiLipVideoResultActivity.AiLipVideoResultLauncher.start(
                        context = this,
                        requestCode = requestCode,
                        description = description,
                        resultUrl = resultUrl,
                        thumbnailUrl = null,
                        durationText = null,
                        sizeText = null,
                        createdAt = timestamp,
                    )
                } else if (historyType == "video") {
                    AiVideoResultActivity.Launcher.startFromHistory(
                        context = this,
                        requestCode = requestCode,
                        description = description,
                        resultUrl = resultUrl,
                        thumbnailUrl = null,
                        durationText = null,
                        sizeText = null,
                        createdAt = timestamp,
                    )
                } else {
                    AiImageResultActivity.startFromHistory(
                        context = this,
                        requestCode = requestCode,
                        description = description,
                        style = "AI生图",
                    )
                }
            }
        }
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
        binding.page = this
    }

    override fun initViews() {
        EdgeToEdge.enable(this)
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter

        // Centred overlay for the loading state; the cast below needs the layout root to be a
        // FrameLayout, or it throws ClassCastException.
        progressBar = ProgressBar(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
            visibility = View.GONE
        }
        (binding.root as FrameLayout).addView(progressBar)
    }

    override fun initData() {
        val type = intent.getStringExtra("history_type") ?: "image"
        viewModel.loadHistory(type)
    }

    override fun initListeners() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvManage.setOnClickListener { viewModel.toggleManageMode() }

        binding.btnDelete.setOnClickListener {
            // An empty selection does nothing, and the count shown in the message is read when the
            // dialog is built.
            if (viewModel.selectedIds.value?.isNotEmpty() == true) {
                MessageDialog.build()
                    .setTitle("确认删除")
                    .setMessage("确定要删除选中的 ${viewModel.selectedIds.value?.size} 条历史记录吗？")
                    .setOkButton("删除") { _, _ ->
                        viewModel.deleteSelected(intent.getStringExtra("history_type") ?: "image")
                        false
                    }
                    .setCancelButton("取消")
                    .show()
            }
        }

        binding.btnDownload.setOnClickListener {
            // Type image takes the image path, and every other type takes the video path. The !!
            // relies on selectedWithResult having dropped null and blank URLs.
            selectedWithResult().forEach {
                if (it.type == "image") MediaDownloadUtils.downloadImage(this, it.resultUrl!!, it.requestCode)
                else MediaDownloadUtils.downloadVideo(this, it.resultUrl!!, it.requestCode)
            }
        }

        binding.btnShare.setOnClickListener {
            // Shares only the first selected entry with a result, in list order, and does nothing
            // when there is none.
            selectedWithResult().firstOrNull()?.let {
                if (it.type == "image") MediaDownloadUtils.shareImage(this, it.resultUrl!!)
                else MediaDownloadUtils.shareVideo(this, it.resultUrl!!, it.requestCode)
            }
        }
    }

    /**
     * Keeps selected entries that have a non-blank resultUrl, in the current list order; selected
     * ids that match no item are ignored.
     */
    private fun selectedWithResult(): List<AiImageHistoryItem> {
        val ids = viewModel.selectedIds.value ?: emptySet()
        return items.filter { it.sessionId in ids && !it.resultUrl.isNullOrBlank() }
    }
}
