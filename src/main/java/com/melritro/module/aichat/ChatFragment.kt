/*
 * Drives the AI chat screen by binding AiChatViewModel LiveData to the message list, empty state,
 * prompt carousel, assistant title and send button, and by forwarding taps back to the view model.
 * Attachments picked through the upload sheet return through handleFilePickerResult, which
 * resolves a display name and MIME type and parks them in pendingAttachment until sendMessage
 * consumes them. Sending needs non-empty text and no active stream, and when adInterval is
 * positive each adInterval-th send waits behind an interstitial ad. A cached assistant picker
 * sheet lives in bottomSheet, and favorite changes from the view model are patched into its
 * adapters in place. The keyboard layout listener sits on the activity's content view, so it is
 * added in initListeners and removed in onDestroyView.
 */
package com.melritro.module.aichat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lordetix.melritro.R
import com.lordetix.melritro.databinding.FragmentAiChatBinding
import com.app.melritro.module.base.BaseFragment
import com.lordetix.melritro.module.dialog.AssistantPickerDialog
import com.lordetix.melritro.module.dialog.FlatItem
import com.lordetix.melritro.module.dialog.ItemPosition
import com.lordetix.melritro.module.main.MainActivity
import com.melritro.util.InterstitialAdHelper
import com.melritro.util.KeyboardAdjustHolder
import com.melritro.util.KeyboardLayoutListener
import com.melritro.util.PermissionRequester
import com.welsalia.common.util.ConfigUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChatFragment : BaseFragment<FragmentAiChatBinding,AiChatViewModel>() {

    /**
     * Returning null leaves the page title to BaseFragment's handling; the screen shows the
     * assistant name in its own top bar instead.
     */
    override fun getPageTitle(): String? = null

    private val messageAdapter = ChatMessageAdapter()
    /**
     * Assigned in initListeners; the suggestions observer dereferences it, so it must be set
     * before that observer first delivers a value.
     */
    private lateinit var suggestionAdapter: LoopingTextAdapter
    /**
     * Written by the touch listener on rvSuggestions and read by the auto-scroll loop, which
     * pauses while it is true.
     */
    internal var isDragging = false
    private var keyboardWatcher: KeyboardAdjustHolder? = null

    // ── 待处理的选中文件 ───────────────────────────────────────
    internal var pendingAttachment: ChatMessage.Attachment? = null

    // ── 当前选择的 MIME type ───────────────────────────────────
    private var pendingMimeType: String? = null
    /**
     * Fallback URI for a picker result whose Intent carries no data; cleared on every result,
     * including cancellation.
     */
    internal var pendingUri: Uri? = null

    // ── 系统文件选择器 ─────────────────────────────────────────
    internal val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleFilePickerResult(result.resultCode, result.data)
    }

    // ── 发送计数：每发送 adInterval 条消息展示一次插屏广告 ──────────
    private val sendCounter = ChatState()

    // 远程配置 send_message，读取失败时默认 3
    private val adInterval: Int by lazy {
        // A missing key, a non-numeric value or a thrown exception all fall back to 3; a
        // configured "0" or a negative value turns the ad off in sendMessage.
        runCatching { ConfigUtil.getValue("send_message")?.toIntOrNull() }.getOrNull() ?: 3
    }

    private fun handleFilePickerResult(resultCode: Int, data: Intent?) {
        // A cancelled or failed pick drops the fallback URI and leaves any earlier attachment
        // untouched.
        if (resultCode != Activity.RESULT_OK) { pendingUri = null; return }
        // Only the read-grant bit is kept, so the persist call below asks for read access and
        // nothing else.
        val flags = (data?.flags ?: 0) and Intent.FLAG_GRANT_READ_URI_PERMISSION
        val uri = data?.data ?: pendingUri ?: return
        // takePersistableUriPermission throws when the provider did not offer a persistable grant,
        // as with ACTION_GET_CONTENT on older releases; runCatching lets the attachment go ahead
        // with the temporary grant.
        if (flags != 0) runCatching {
            requireContext().contentResolver.takePersistableUriPermission(uri, flags)
        }
        pendingUri = null
        // Name lookup order: the provider's DISPLAY_NAME column, then the last path segment (a
        // path "/docs/a.pdf" gives "a.pdf"), then a fixed placeholder.
        val displayName = run {
            runCatching {
                requireContext().contentResolver.query(uri, null, null, null, null)
                    ?.use { c ->
                        val idx = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (c.moveToFirst() && idx >= 0) c.getString(idx) else null
                    }
            }.getOrNull() ?: uri.path?.substringAfterLast('/') ?: "未知文件"
        }
        // 优先读 ContentResolver 类型；读不到用 pendingMimeType；还不行用 */*
        val mime = runCatching { requireContext().contentResolver.getType(uri) }.getOrNull()
            ?: pendingMimeType
            ?: "*/*"
        // The attachment is stored and shown inside a post, so until that runnable runs,
        // pendingAttachment still holds the previous value.
        binding.root.post { pendingAttachment = ChatMessage.Attachment(uri = uri, name = displayName, mimeType = mime); binding.tvSelectedFile.text = pendingAttachment!!.name; binding.layoutSelectedFile.visibility = View.VISIBLE }
    }

    override fun initObservers() {
        // Assistants are loaded from here, so the list is requested once per call of
        // initObservers.
        viewModel.loadAssistants()
    }

    override fun initParams() {
        binding.setViewModel(viewModel)
        // Exposes the fragment to the layout's data binding as the page variable.
        binding.setPage(this)
    }

    override fun initViews() {
        // 消息列表
        viewModel.messagesView.observe(viewLifecycleOwner) { list ->
            messageAdapter.submitList(list.toList()) {
                // A copy is submitted because ListAdapter ignores a list instance it already
                // holds; the scroll waits for the diff callback so the last index exists when it
                // runs.
                if (list.isNotEmpty()) binding.rvMessages.scrollToPosition(list.size - 1)
            }
        }

        viewModel.chatEmptyView.observe(viewLifecycleOwner) { isEmpty ->
            binding.rvMessages.visibility         = if (isEmpty) View.GONE else View.VISIBLE
            binding.layoutEmptyState.visibility   = if (isEmpty) View.VISIBLE else View.GONE
        }

        // Updates the history drawer only when the host is MainActivity with a history adapter
        // set; otherwise the list is dropped.
        viewModel.historyView.observe(viewLifecycleOwner) { list ->
            (activity as? MainActivity)?.apply {
                historyAdapter?.let { adapter ->
                    adapter.submitList(list)
                    binding.rvHistory.visibility    = if (list.isEmpty()) View.GONE else View.VISIBLE
                    binding.tvHistoryEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                }
            }
        }

        // 提示词
        viewModel.suggestionsView.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                // The adapter list is replaced in place, which is why a full notifyDataSetChanged
                // is used rather than a diff.
                suggestionAdapter.items.clear()
                suggestionAdapter.items.addAll(list)
                suggestionAdapter.notifyDataSetChanged()
                // The start position is a multiple of the prompt count, e.g. 4 prompts give 2000,
                // putting the carousel well away from position 0.
                binding.rvSuggestions.scrollToPosition(list.size * 500)
            }
        }

        // 选中助手 → 更新欢迎语
        viewModel.selectedAssistantView.observe(viewLifecycleOwner) { assistant ->
            binding.tvWelcome.text = "你好，我是你的${assistant.name}助手"
            binding.ivSwitchAssistant.text = assistant.name  // 中心标题显示当前助手名称
        }

        // 流式中禁用输入和发送键
        viewModel.streamingView.observe(viewLifecycleOwner) { streaming ->
            binding.etInput.isEnabled  = !streaming
            // Only the icon changes here; the click handler reads streamingView to choose between
            // stop and send.
            binding.ivSend.setImageResource(if (streaming) R.drawable.ic_send_inactive else R.drawable.ic_chat_send)
        }

        // 收藏状态变更：(助手 id, 是否收藏)
        // 同步更新 cardAdapter/categoryAdapter 的收藏星标
        viewModel.progressView.observe(viewLifecycleOwner) { (assistantId, newFav) ->
            val sheet = bottomSheet ?: return@observe
            // 更新 cardAdapter（右侧内容区）
            val cardIdx = sheet.cardAdapter.items.indexOfFirst { it.id == assistantId }
            // Changes the card's flag in place and redraws one row, leaving the rest of the
            // right-hand list as it is.
            if (cardIdx >= 0) { sheet.cardAdapter.items[cardIdx].isFavorite = newFav; sheet.cardAdapter.notifyItemChanged(cardIdx) }
            // 更新数据源 + categoryAdapter（左侧"我的"分类 + "我的收藏"）
            sheet.getAllAssistants().find { it.id == assistantId }?.let { a ->
                a.isFavorite = newFav
                // Emptiness before and after the change decides whether the "我的" group must be
                // added or removed in the category list.
                val wasEmpty = sheet.favorites.isEmpty()
                // The id check keeps repeated favorite events from adding the same assistant
                // twice.
                if (newFav) { if (sheet.favorites.none { it.id == assistantId }) sheet.favorites.add(a) }
                else        { sheet.favorites.removeAll { it.id == assistantId } }
                val isEmpty = sheet.favorites.isEmpty()
                // 增量更新 categoryAdapter，避免重建导致选中状态丢失
                val left = sheet.categoryAdapter
                val items = left.items
                when {
                    // 从空 → 非空：在"我的"分类插入"我的收藏" item
                    wasEmpty && !isEmpty -> {
                        val headerIdx = items.indexOfFirst { it.isHeader && it.text == "我的" }
                        if (headerIdx >= 0) {
                            // "我的收藏"插在"我的"子项列表的最后
                            var insertAt = headerIdx + 1
                            // Walks to the next header or the end, so the new row becomes the last
                            // child of "我的".
                            while (insertAt < items.size && !items[insertAt].isHeader) insertAt++
                            items.add(insertAt, FlatItem(text = "我的收藏", isHeader = false, ItemPosition.LAST))
                            // 更新"我的"子项的圆角位置
                            var subEnd = headerIdx + 1
                            while (subEnd < items.size && !items[subEnd].isHeader) subEnd++
                            val subIndices = ((headerIdx + 1) until subEnd).toList()
                            // Positions drive the rounded corners: one child is ONLY; two or more
                            // get FIRST, MIDDLE and LAST, e.g. children at 1 and 2 become FIRST
                            // and LAST.
                            subIndices.forEachIndexed { i, idx ->
                                val pos = when {
                                    subIndices.size == 1 -> ItemPosition.ONLY
                                    i == 0 -> ItemPosition.FIRST
                                    i == subIndices.size - 1 -> ItemPosition.LAST
                                    else -> ItemPosition.MIDDLE
                                }
                                items[idx] = items[idx].copy(posInGroup = pos)
                            }
                        } else {
                            // With no "我的" header yet, a new group is put at the top holding a
                            // single ONLY row.
                            items.add(0, FlatItem(text = "我的", isHeader = true))
                            items.add(1, FlatItem(text = "我的收藏", isHeader = false, ItemPosition.ONLY))
                        }
                        left.notifyDataSetChanged()
                        // 选中"我的收藏"
                        left.selectedTitle = "我的收藏"
                        // The newly created favorites row is selected at once, which also loads it
                        // on the right through onSelect.
                        left.onSelect("我的收藏")
                    }
                    // 从非空 → 空：移除"我的"分类
                    !wasEmpty && isEmpty -> {
                        val headerIdx = items.indexOfFirst { it.isHeader && it.text == "我的" }
                        if (headerIdx >= 0) {
                            var subEnd = headerIdx + 1
                            while (subEnd < items.size && !items[subEnd].isHeader) subEnd++
                            // 检查被移除的子项是否被选中
                            val needSelect = (headerIdx + 1 until subEnd).any { items[it].text == left.selectedTitle }
                            // Clearing the subList view removes the header and all its children
                            // from the backing list in one step.
                            items.subList(headerIdx, subEnd).clear()
                            // Selection moves only when it sat inside the removed group; the first
                            // non-header row takes over.
                            if (needSelect && items.isNotEmpty()) {
                                val first = items.firstOrNull { !it.isHeader }?.text
                                left.selectedTitle = first
                                first?.let { left.onSelect(it) }
                            }
                            left.notifyDataSetChanged()
                        }
                    }
                }
                // 如果"我的收藏"当前显示在右侧，刷新内容区
                if (left.selectedTitle == "我的收藏") {
                    // Rebuilds the favorites cards when that category is on screen, so an
                    // unstarred assistant disappears straight away.
                    sheet.cardAdapter.submitList(sheet.getAssistantsForCategory("我的收藏"))
                }
            }
        }
    }

    override fun initListeners() {
        // 消息列表
        binding.rvMessages.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = messageAdapter
        }

        // 提示词横向滑动（StaggeredGrid 2行横滑）
        binding.rvSuggestions.run {
            // Two horizontal rows, with items laid out in a staggered grid.
            layoutManager = StaggeredGridLayoutManager(2, RecyclerView.HORIZONTAL)
            // Tapping a prompt copies it into the input and puts the cursor at its end.
            suggestionAdapter = LoopingTextAdapter { text -> binding.etInput.setText(text); binding.etInput.setSelection(text.length) }
            adapter = suggestionAdapter
            scrollToPosition(1)
            // 手动触摸时暂停，松手才继续滑动
            addOnItemTouchListener(object : androidx.recyclerview.widget.RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: androidx.recyclerview.widget.RecyclerView, e: android.view.MotionEvent): Boolean {
                    // Only tracks the gesture and always returns false, so the RecyclerView still
                    // handles taps and drags itself.
                    isDragging = when (e.action) {
                        MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> true
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> false
                        else -> isDragging
                    }
                    return false
                }
            })
            // 自动滚动（isDragging 由上面的触摸监听驱动）
            viewLifecycleOwner.lifecycleScope.launch {
                // Moves 3 px every 16 ms, about 190 px per second; the coroutine is tied to the
                // view lifecycle, so it stops when the view is destroyed.
                while (true) {
                    delay(16L)
                    if (!isDragging) scrollBy(3, 0)
                }
            }
        }

        // 点击已选文件 → 移除
        binding.layoutSelectedFile.setOnClickListener {
            clearSelectedFile()
        }
        // 键盘顶起：由独立类处理 globalLayoutListener
        val contentView = activity?.findViewById<View>(android.R.id.content)
        if (contentView != null) {
            keyboardWatcher = KeyboardAdjustHolder(contentView, binding.inputBar, binding.topBar, binding.etInput, resources.displayMetrics.density).apply {
                // Threshold in pixels scales with density, e.g. 5 × 3.0 gives 15 px.
                val threshold = (5 * density).toInt()
                layoutListener = KeyboardLayoutListener(this, threshold)
                // Added to the activity's content view, which outlives this fragment's view, hence
                // the removal in onDestroyView.
                contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }
        }
    }

    override fun loadData() {
        // 历史记录按钮
        binding.ivHistory.setOnClickListener { viewModel.loadHistory(); (activity as? MainActivity)?.toggleDrawer() }

        // 切换助手（中心标题，弹出助手浮层，选中后清除对话+显示助手欢迎语）
        binding.ivSwitchAssistant.setOnClickListener {
            // The sheet and its callbacks are created on first tap and reused afterwards; only
            // categories are refreshed on each show.
            val sheet = bottomSheet ?: AssistantPickerDialog().apply {
                onAssistantPicked = { assistant ->
                    viewModel.clearChat()
                    viewModel.selectAssistant(assistant)
                }
                onFavoriteToggled = { assistant -> viewModel.toggleFavorite(assistant) }
            }.also { bottomSheet = it }
            sheet.categories = viewModel.categoriesView.value.orEmpty()
            sheet.show(childFragmentManager, "assistant_picker")
        }

        // 发送键：流式中点击 → 停止；否则发送
        binding.ivSend.setOnClickListener {
            // While a reply streams, the same button stops it instead of sending.
            if (viewModel.streamingView.value == true) {
                viewModel.stopStreaming()
            } else {
                sendMessage()
            }
        }

        // 回车发送
        binding.etInput.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Send, Go and Done all send and consume the action; other actions fall through to
                // the default handling.
                EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_DONE -> { sendMessage(); true }
                EditorInfo.IME_ACTION_NEXT -> false
                else -> false
            }
        }

        // AI 模型选择器
        binding.tvModelSelector.setOnClickListener {
            ModelSelectorDialog.show(
                requireContext(), binding.tvModelSelector,
                onModelSelected = { _, model ->
                    binding.tvModelSelector.text = model.name
                    model.iconRes.let { binding.tvModelSelector.applyCompoundDrawables(it) }
                }
            )
        }
        binding.tvDeepThink.setOnClickListener   { }
        binding.tvWebSearch.setOnClickListener   { }

        // 添加文件
        binding.ivAddFile.setOnClickListener {
            (requireActivity() as MainActivity).showUploadFileSheet { category ->
                pendingMimeType = category.mimeType
                when (category) {
                    UploadFileBottomSheet.UploadCategory.WEB -> {
                        val view = layoutInflater.inflate(R.layout.dialog_url_input, null)
                        val etUrl = view.findViewById<EditText>(R.id.et_url)
                        val dialog = AlertDialog.Builder(requireContext()).setView(view).create()
                        // A transparent window background lets the custom layout's own shape show.
                        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                        view.findViewById<View>(com.welsalia.pictureselector3.R.id.btn_cancel).setOnClickListener { dialog.dismiss() }
                        // The confirm handler receives the dialog, the URL field and this
                        // fragment.
                        view.findViewById<View>(R.id.btn_confirm).setOnClickListener(ClickHandler(0, dialog, etUrl, this))
                        dialog.show()
                        // Sized after show(), at 85% of screen width, e.g. 1080 px gives 918 px.
                        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                    UploadFileBottomSheet.UploadCategory.CAMERA -> {
                        // The camera is launched through the callback handed to the requester once
                        // the permission flow completes.
                        PermissionRequester.requestPermission(
                            requireActivity(),
                            listOf(Manifest.permission.CAMERA),
                            "需要相机权限以拍照",
                            LaunchCameraLambda(this)
                        )
                    }
                    else -> {
                        val exts   = AiChatViewModel.MimeTypes
                            .getMimeTypes(category)
                        // ACTION_OPEN_DOCUMENT is paired with the persistable flag on Q and above,
                        // so the grant kept in handleFilePickerResult can last past the session.
                        val action = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
                            Intent.ACTION_OPEN_DOCUMENT else Intent.ACTION_GET_CONTENT
                        val intent = Intent(action).apply {
                            type = if (exts != null) "*/*" else category.mimeType
                            addCategory(Intent.CATEGORY_OPENABLE)
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                                addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                            }
                            if (exts != null) putExtra(Intent.EXTRA_MIME_TYPES, exts)
                        }
                        // Launched in a post so the picker starts after the current UI callback
                        // has returned.
                        binding.root.post { filePickerLauncher.launch(intent) }
                    }
                }
            }
        }

        // 根布局点击消耗事件
        binding.root.setOnClickListener { /* consume */ }

        // 消息列表触摸时收起键盘（不 consume，让其他事件正常传递）
        binding.rvMessages.setOnTouchListener { _, event ->
            if (event.action == android.view.MotionEvent.ACTION_DOWN) hideKeyboard()
            // Returning false lets the list keep scrolling; the listener only hides the keyboard
            // on touch-down.
            false
        }

        // 空状态区域点击消耗事件，防止透传到 rvMessages
        binding.layoutEmptyState.setOnClickListener { /* 消耗点击事件，防止透传到 rvMessages */ }

    }

    internal fun hideKeyboard() {
        val imm = requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE)
            as android.view.inputmethod.InputMethodManager
        // Does nothing when no view holds focus, since there is no window token to hide against.
        activity?.currentFocus?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
    }

    // ── 选择助手浮层 ──────────────────────────────────────────
    internal var bottomSheet: AssistantPickerDialog? = null

    internal fun sendMessage() {
        // Text is trimmed, so an input of only spaces counts as empty and blocks sending even when
        // a file is attached.
        val content = binding.etInput.text.toString().trim()
        // Captured before the ad so the send uses the attachment chosen at tap time.
        val attachment = pendingAttachment
        when {
            content.isEmpty() -> Toast.makeText(requireContext(), "请输入内容", Toast.LENGTH_SHORT).show()
            viewModel.streamingView.value == true -> Toast.makeText(requireContext(), "正在回复中，请稍后", Toast.LENGTH_SHORT).show()
            else -> {
                val interval = adInterval
                // 计数达到 interval 时展示插屏广告并重新计数；interval <= 0 不展示
                val showAd = if (interval <= 0) {
                    false
                } else {
                    // The counter only moves on sends that pass the checks above; with an interval
                    // of 3, sends one and two go straight out and the third resets the count to 0
                    // and waits behind the ad.
                    sendCounter.count++
                    if (sendCounter.count >= interval) { sendCounter.count = 0; true } else false
                }
                // Runs either now or from the ad callback; clearing the input and file happens
                // only after the view model receives the message.
                val send = {
                    viewModel.sendMessage(content, attachment)
                    binding.etInput.text?.clear()
                    clearSelectedFile()
                }
                if (showAd) {
                    InterstitialAdHelper.showInterstitialAdFromFragment(this) { send() }
                } else {
                    send()
                }
            }
        }
    }

    /** New chat (history drawer): the current conversation is cleared. */
    fun createNewChat() {
        viewModel.clearChat()
    }

    internal fun clearSelectedFile() {
        // Only the attachment and its chip are reset; pendingMimeType is overwritten on the next
        // upload choice.
        pendingAttachment = null
        binding.layoutSelectedFile.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        // Hiding here keeps the soft keyboard from staying up when the screen is left.
        hideKeyboard()
    }

    override fun onDestroyView() {
        // Removes the listener from the activity's content view before the fragment view goes
        // away, so it does not keep touching this view's widgets.
        keyboardWatcher?.let { it.layoutListener?.let { l -> it.contentView.viewTreeObserver.removeOnGlobalLayoutListener(l) }; it.layoutListener = null }
        super.onDestroyView()
    }

}
