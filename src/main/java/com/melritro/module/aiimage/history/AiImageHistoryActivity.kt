package com.melritro.module.aiimage.history

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import com.welsalia.base.arch2.c
import com.kongzue.dialogx.dialogs.MessageDialog
import com.lordetix.melritro.databinding.ActivityAiImageHistoryBinding
import com.melritro.module.aiimage.AiImageResultActivity
import com.melritro.module.ailipsync.AiLipVideoResultActivity
import com.melritro.module.aivideo.AiVideoResultActivity
import com.app.melritro.module.base.BaseActivity
import java.text.SimpleDateFormat
import java.util.Locale

class AiImageHistoryActivity :
    BaseActivity<ActivityAiImageHistoryBinding, AiImageHistoryViewModel>() {

    private val adapter = HistoryAdapter(
        onClick = { item ->
            if (vm.selectModeData.value == true) {
                // While managing, a tap only flips this session's selection and never opens a
                // result page.
                vm.toggleSelection(item.sessionId)
            } else if (item.type == "lip_sync" && !item.resultUrl.isNullOrBlank()) {
                // Records with a usable resultUrl open the matching result page at once; type
                // strings must match those checked again when a message comes back.
                AiLipVideoResultActivity.startFromHistory(
                    activity = this,
                    requestCode = item.requestCode,
                    description = item.description,
                    resultUrl = item.resultUrl,
                    coverUrl = item.thumbnailUrl,
                    duration = item.durationText,
                    createTime = item.sizeText,
                    createdTimestamp = item.createdAt,
                )
            } else if (item.type == "video" && !item.resultUrl.isNullOrBlank()) {
                AiVideoResultActivity.startFromHistory(
                    activity = this,
                    requestCode = item.requestCode,
                    description = item.description,
                    resultUrl = item.resultUrl,
                    coverUrl = item.thumbnailUrl,
                    duration = item.durationText,
                    createTime = item.sizeText,
                    createdTimestamp = item.createdAt,
                )
            } else if (item.type == "image" && !item.resultUrl.isNullOrBlank()) {
                AiImageResultActivity.startFromHistory(
                    activity = this,
                    requestCode = item.requestCode,
                    description = item.description,
                    style = item.style,
                )
            } else if (item.sessionId.isNotEmpty()) {
                // 没有可用 resultUrl 的记录，按会话加载消息
                vm.loading.value = true
                // With no resultUrl the session's messages are fetched instead; the loading flag
                // is raised first so the spinner shows while that runs.
                vm.c(FetchItemMessagesCoroutine(vm, item))
                    .e(PickResultCoroutine(vm))
                    .c(LoadMessagesErrorHandler(vm))
            }
        },
        onToggleSelect = { item ->
            vm.toggleSelection(item.sessionId)
        }
    )
    private lateinit var progressBar: ProgressBar

    val items: List<AiImageHistoryItem>
        get() = vm.publicItems.value ?: emptyList()

    override fun getPageTitle(): String? = null

    override fun onPostInit() {
        // The empty text appears only once loading is over, so it does not show during the first
        // fetch.
        vm.publicItems.observe(this) { list ->
            adapter.submitList(list)
            binding.tvEmpty.visibility =
                if (list.isEmpty() && vm.loadingData.value != true) View.VISIBLE else View.GONE
        }

        // Loading ending with no items also shows the empty text; hiding it is left to the list
        // observer.
        vm.loadingData.observe(this) { isLoading ->
            progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            if (!isLoading && items.isEmpty()) {
                binding.tvEmpty.visibility = View.VISIBLE
            }
        }

        vm.selectModeData.observe(this) { isManage ->
            adapter.manageMode = isManage
            // manageMode lives on the adapter, not in the items, so DiffUtil cannot see the change
            // and every row must rebind.
            adapter.notifyDataSetChanged()
            binding.layoutActionBar.visibility = if (isManage) View.VISIBLE else View.GONE
            binding.tvManage.text = if (isManage) "完成" else "管理"
        }

        vm.selectedIdsData.observe(this) { ids ->
            adapter.selectedCodes = ids
            // The selected set is likewise outside the item data, so a full rebind is needed to
            // redraw the checkboxes.
            adapter.notifyDataSetChanged()
        }

        vm.resultMessageData.observe(this) { msg ->
            if (msg != null) {
                // Reset before navigating so the same message is not handled a second time and
                // does not open the result page again.
                vm.resultMessage.value = null
                val requestCode = msg.requestCode.orEmpty()
                val description = msg.content.orEmpty()
                val resultUrl = msg.resultUrl
                // Same extra and "image" default as initData and delete, so all three pick the
                // same type.
                val historyType = intent.getStringExtra("history_type") ?: "image"

                val timestamp = msg.createdTime?.let {
                    if (it.isNotEmpty()) {
                        // Both the 'T' form and the space-separated form are accepted; a missing,
                        // empty or unparseable time falls back to now.
                        val parsers = listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss")
                        parsers.firstNotNullOfOrNull { pattern ->
                            runCatching {
                                // parse throws on a mismatch, and runCatching turns that into null
                                // so the next pattern is tried.
                                SimpleDateFormat(pattern, Locale.getDefault())
                                    .parse(it)?.time
                            }.getOrNull()
                        }
                    } else null
                } ?: System.currentTimeMillis()

                if (historyType == "lip_sync") {
                    AiLipVideoResultActivity.startFromHistory(
                        activity = this,
                        requestCode = requestCode,
                        description = description,
                        resultUrl = resultUrl,
                        coverUrl = null,
                        duration = null,
                        createTime = null,
                        createdTimestamp = timestamp,
                    )
                } else if (historyType == "video") {
                    AiVideoResultActivity.startFromHistory(
                        activity = this,
                        requestCode = requestCode,
                        description = description,
                        resultUrl = resultUrl,
                        coverUrl = null,
                        duration = null,
                        createTime = null,
                        createdTimestamp = timestamp,
                    )
                } else {
                    // Image results carry no style in the message, so a fixed label is passed.
                    AiImageResultActivity.startFromHistory(
                        activity = this,
                        requestCode = requestCode,
                        description = description,
                        style = "AI生图",
                    )
                }
            }
        }
    }

    override fun bindViewModel() {
        binding.viewModel = vm
        binding.page = this
    }

    override fun initViews() {
        setupStatusBar(false)
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter

        // The spinner is built in code and needs the root layout to be a FrameLayout, or the cast
        // below fails.
        progressBar = ProgressBar(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
            // Hidden until loadingData reports true.
            visibility = View.GONE
        }
        (binding.root as FrameLayout).addView(progressBar)
    }

    override fun initData() {
        val type = intent.getStringExtra("history_type") ?: "image"
        vm.loadHistory(type)
    }

    override fun initListeners() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvManage.setOnClickListener { vm.toggleManageMode() }

        binding.btnDelete.setOnClickListener {
            // With nothing selected the button does nothing and no dialog is shown.
            if (vm.selectedIdsData.value?.isNotEmpty() == true) {
                MessageDialog.build()
                    .setTitle("确认删除")
                    .setMessage("确定要删除选中的 ${vm.selectedIdsData.value?.size} 条历史记录吗？")
                    .setOkButton("删除") { _, _ ->
                        vm.deleteSelected(intent.getStringExtra("history_type") ?: "image")
                        // Returning false lets the dialog close after the delete starts.
                        false
                    }
                    .setCancelButton("取消")
                    .show()
            }
        }

        binding.btnDownload.setOnClickListener {
        }

        binding.btnShare.setOnClickListener {
        }
    }
}
