/*
 * Shows a generated presentation outline as a scrollable list of blocks, lets the user edit one
 * entry at a time, and exports the whole outline as a text file. The launch extras decide whether
 * to fetch an existing task's outline or to create a task from a prompt first. The view model then
 * publishes sections through LiveData, and the activity pushes them into the adapter. When any
 * title or line is tapped, the adapter gives the activity the block position, the current text and
 * a function that builds a replacement section. The activity keeps both until the user confirms,
 * then sends the rebuilt section back to the view model. Edit mode swaps the bottom bar for an
 * animated input toolbar and takes over the back button until it ends.
 */
package com.melritro.module.aippt

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordetix.melritro.R
import com.lordetix.melritro.databinding.ActivityPptOutlineResultBinding
import com.app.melritro.module.base.BaseActivity
import app.ui.listeners.MultiClickListener
import app.util.ToastUtils
import com.lordetix.melritro.module.aippt.PptOutlineViewModel
import com.welsalia.base.arch2.launch
import com.welsalia.common.module.mine.debugtools.adlog.ClickDispatcher
import com.melritro.util.VipTipUpdater
import com.melritro.util.FeatureCostManager
import com.melritro.util.TipViewBinder
import kotlin.text.Charsets
import kotlin.io.use

// ---------------------------------------------------------------------------
// PptOutlineResultActivity
// ---------------------------------------------------------------------------

/**
 * PPT 大纲结果展示页
 *
 * 以列表形式显示完整大纲：
 *  - 主题块：标签「主题」，标题字号加大
 *  - 目录块：「• 章节名」每行单独显示
 *  - 章节块：章节标题 + 所有内容行（标签「章节」）
 *
 * 通过 Intent extras 接收 taskId、prompt、length、lang。
 */
class PptOutlineResultActivity : BaseActivity<ActivityPptOutlineResultBinding, PptOutlineViewModel>() {

    // -------------------------------------------------------------------------
    // Adapter
    // -------------------------------------------------------------------------

    /** 大纲分块列表适配器，点击条目时回调 (位置, 当前文本, 生成新分块的函数) */
    class OutlineResultAdapter(val onItemClicked: ((Int, String, (String) -> PptOutlineViewModel.OutlineSection?) -> Unit)) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The observer in onPostInit replaces this list wholesale and then calls
         * notifyDataSetChanged. The positions passed to onItemClicked index into this list.
         */
        var sections: List<PptOutlineViewModel.OutlineSection> = emptyList()
        /**
         * Set only while the adapter is attached, so that the sections observer can check
         * isComputingLayout before notifying.
         */
        var recyclerView: RecyclerView? = null

        /** 单个大纲块：标签、标题和内容行容器 */
        class PptOutlineCompanionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val tagView: TextView = itemView.findViewById(R.id.tv_tag)
            val titleView: TextView = itemView.findViewById(R.id.tv_title)
            val bodyLayout: LinearLayout = itemView.findViewById(R.id.layout_body)
            /**
             * Used to turn dp values into pixels. For example, 3dp at density 2.75 gives 8.25,
             * which toInt truncates to 8 px.
             */
            val density: Float = itemView.resources.displayMetrics.density

            /**
             * Body lines are built in code, one TextView per outline line, and each is given its
             * own click action. That lets every line start an edit of exactly that line.
             */
            fun createLineView(
                text: String,
                isBold: Boolean = false,
                indented: Boolean = false,
                hasSpacingBefore: Boolean = false,
                onClickAction: () -> Unit,
            ): TextView = TextView(itemView.context).apply {
                this.text = text
                textSize = 14f
                setTextColor(0xFF333333.toInt())
                setLineSpacing(0f, 1.3f)
                if (isBold) setTypeface(typeface, android.graphics.Typeface.BOLD)
                // Vertical padding is 3dp above and below every line, whatever the flags are.
                val padV = (3 * density).toInt()
                // Indented lines get 16dp of left padding; all others start flush with the title.
                val padH = if (indented) (16 * density).toInt() else 0
                setPadding(padH, padV, 0, padV)
                // Only the first body line gets the 8dp top margin, which separates the body from
                // the block title.
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ).apply { if (hasSpacingBefore) topMargin = (8 * density).toInt() }
                setOnClickListener { onClickAction.invoke() }
            }
        }

        /**
         * Paired with onDetachedFromRecyclerView so the reference never outlives the attachment.
         */
        override fun onAttachedToRecyclerView(rv: RecyclerView) { recyclerView = rv }
        override fun onDetachedFromRecyclerView(rv: RecyclerView) { recyclerView = null }

        override fun getItemCount() = sections.size

        /**
         * There is only one view type, so every block uses the same layout and holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_ppt_outline_block, parent, false)
            return PptOutlineCompanionHolder(v)
        }

        /**
         * Holders are reused, so each bind resets the tag, title, title listener and body lines
         * for the given section type.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast cannot fail, because onCreateViewHolder only ever creates
            // PptOutlineCompanionHolder.
            val h = holder as PptOutlineCompanionHolder
            val section = sections[position]
            // Captures the bind-time position, which later identifies the block to replace when
            // the edit is confirmed.
            val pos = position
            // Wraps onItemClicked so each branch below supplies only the text and the builder for
            // a new section.
            val onEditRequested: (String, (String) -> PptOutlineViewModel.OutlineSection?) -> Unit = { text, callback ->
                onItemClicked.invoke(pos, text, callback)
            }

            // Without clearing, a recycled holder would keep the previous block's lines and show
            // them together with this block's lines.
            h.bodyLayout.removeAllViews()
            // 条目间距 9dp
            (h.itemView.layoutParams as? RecyclerView.LayoutParams
                ?: RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT))
                .apply { bottomMargin = (9 * h.density).toInt() }
                .also { h.itemView.layoutParams = it }

            val titleView = h.titleView
            val tagEl = h.tagView

            // Each branch sets its own title size, so a recycled holder never keeps the 16f theme
            // size on a catalog or chapter block.
            when (section) {
                is PptOutlineViewModel.OutlineSection.ThemeSection -> {
                    tagEl.text = "主题"
                    titleView.text = section.title
                    titleView.textSize = 16f
                    // The builder turns the confirmed text into a brand-new ThemeSection that
                    // holds just that title.
                    titleView.setOnClickListener { onEditRequested.invoke(
                        section.title,
                        { editContent -> PptOutlineViewModel.OutlineSection.ThemeSection(editContent) },
                    ) }
                }

                is PptOutlineViewModel.OutlineSection.CatalogSection -> {
                    tagEl.text = "目录"
                    titleView.text = "目录"
                    titleView.textSize = 15f
                    // The catalog title cannot be edited. Clearing the listener stops a recycled
                    // holder from keeping a theme or chapter title listener.
                    titleView.setOnClickListener(null)
                    // Tapping item i builds a copy of the list with only that slot replaced,
                    // leaving the bound section's list unchanged. For example, items [A, B, C]
                    // with index 1 edited to X give [A, X, C].
                    section.items.forEachIndexed { i, item ->
                        h.bodyLayout.addView(
                            h.createLineView("• $item", hasSpacingBefore = i == 0, onClickAction = {
                                onEditRequested.invoke(
                                    item,
                                    { editContent ->
                                        PptOutlineViewModel.OutlineSection.CatalogSection(
                                            section.items.toMutableList().apply { set(i, editContent) },
                                        )
                                    },
                                )
                            }),
                        )
                    }
                }

                is PptOutlineViewModel.OutlineSection.ChapterSection -> {
                    tagEl.text = "章节"
                    titleView.text = section.chapter.title
                    titleView.textSize = 15f
                    // Only the chapter title changes; copy keeps the chapter's lines as they were.
                    titleView.setOnClickListener { onEditRequested.invoke(
                        section.chapter.title,
                        { editContent ->
                            PptOutlineViewModel.OutlineSection.ChapterSection(
                                section.chapter.copy(title = editContent),
                            )
                        },
                    ) }
                    // A line is bold only when it is a top-level bullet. It is indented when it is
                    // nested or is a description. For example, a bullet at indent 0 shows as "•
                    // text" in bold with no padding, while a description shows plain text padded
                    // 16dp. The edit box receives line.text without the bullet prefix.
                    section.chapter.lines.forEachIndexed { i, line ->
                        h.bodyLayout.addView(
                            h.createLineView(
                                text = if (line.isBullet) "• ${line.text}" else line.text,
                                isBold = line.isBullet && line.indent == 0,
                                indented = line.indent > 0 || line.isDescription,
                                hasSpacingBefore = i == 0,
                                onClickAction = {
                                    onEditRequested.invoke(
                                        line.text,
                                        { editContent ->
                                            PptOutlineViewModel.OutlineSection.ChapterSection(
                                                section.chapter.copy(
                                                    lines = section.chapter.lines.toMutableList()
                                                        .apply { set(i, line.copy(text = editContent)) },
                                                ),
                                            )
                                        },
                                    )
                                },
                            ),
                        )
                    }
                }
            }
        }
    }

    // -------------------------------------------------------------------------
    // 状态
    // -------------------------------------------------------------------------

    var isInitialized = false

    /**
     * The back callback reads this flag to decide whether back leaves edit mode or leaves the
     * page.
     */
    var isEditMode = false

    /** 当前编辑条目的位置，-1 表示未在编辑 */
    var editingIndex: Int = -1
    /**
     * Holds the adapter's builder for the entry being edited; exitEditMode resets it to null.
     */
    var onEditConfirm: ((String) -> PptOutlineViewModel.OutlineSection?)? = null

    /** Keyboard state seen by the layout listener. */
    var keyboardVisible = false

    /**
     * Registered in initViews and removed again in onDestroy.
     */
    val layoutListener = KeyboardLayoutListener(this)

    /**
     * Every tap in the list is routed to startEdit, which stores the position and builder until
     * the edit is confirmed or cancelled.
     */
    val adapter by lazy {
        OutlineResultAdapter { index, text, callback ->
            startEdit(index, text, callback)
        }
    }

    /**
     * Registered when the field is initialised. Saving runs only if every requested permission was
     * granted; a single denial shows the toast instead.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            if (result.values.all { it }) {
                saveOutlineToFile()
            } else {
                Toast.makeText(this, "未获得存储权限，无法保存", Toast.LENGTH_SHORT).show()
            }
        }

    // -------------------------------------------------------------------------
    // lifecycle
    // -------------------------------------------------------------------------

    override fun initViews() {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        binding.rvOutline.layoutManager = LinearLayoutManager(this)
        binding.rvOutline.adapter = adapter

        // Missing extras fall back to empty task id and prompt, length "medium" and language "zh".
        val taskId = intent.getStringExtra("extra_task_id") ?: ""
        val prompt = intent.getStringExtra("extra_prompt") ?: ""
        val length = intent.getStringExtra("extra_length") ?: "medium"
        val lang = intent.getStringExtra("extra_lang") ?: "zh"

        // A task id takes priority. The prompt path runs only when no task id was passed, and with
        // neither value the page closes.
        when {
            taskId.isNotEmpty() -> {
                viewModel.taskId = taskId
                viewModel.prompt = prompt
                viewModel.pageCount = length
                viewModel.style = lang
                viewModel.fetchOutline()
            }
            prompt.isNotEmpty() -> {
                // 先创建任务，再拉取大纲
                viewModel.prompt = prompt
                viewModel.pageCount = length
                viewModel.style = lang
                // Loading is set and any old error is cleared before the job starts, so the
                // loading layout shows while the task is being created.
                viewModel.isLoading.value = true
                viewModel.errorMessage.value = null
                val job = viewModel.launch { CreateTaskSuspendLambda(viewModel, prompt)(this) }
                job.onSuccess { OnTaskCreatedLambda(viewModel)(this, it) }
                job.onError { PptCreateTaskErrorHandler(viewModel)(it) }
            }
            else -> {
                Toast.makeText(this, "参数为空", Toast.LENGTH_SHORT).show()
                // Nothing can be loaded without a task id or a prompt, so the page closes right
                // after the toast.
                finish()
            }
        }

        // Binds the credits tip once at start; onRefreshOutlineClick binds it again.
        showCreditsTip()
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
        binding.page = this
    }

    override fun onPostInit() {
        // RecyclerView throws if its adapter is notified while it is computing layout. In that
        // case the notify is posted to run after the current pass.
        viewModel.itemsLiveData.observe(this) { sections ->
            adapter.sections = sections
            val rv = adapter.recyclerView
            if (rv != null && rv.isComputingLayout) {
                rv.post { adapter.notifyDataSetChanged() }
            } else {
                adapter.notifyDataSetChanged()
            }
        }

        // While loading, the list is hidden and refresh and template picking are disabled, which
        // matches the isLoading guard in onRefreshOutlineClick.
        viewModel.isLoading.observe(this) { loading ->
            binding.layoutLoading.visibility = if (loading) View.VISIBLE else View.GONE
            binding.rvOutline.visibility = if (loading) View.GONE else View.VISIBLE
            binding.btnRefreshOutline.isEnabled = !loading
            binding.btnPickTemplate.isEnabled = !loading
        }
        // An error only closes the page when no outline has loaded yet. Errors after a successful
        // load just show the toast, and the page stays open.
        viewModel.errorMessage.observe(this) { msg ->
            if (msg != null) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                if (viewModel.outlineLiveData.value == null) {
                    binding.root.post { finish() }
                }
            }
        }

        // 积分文字
        val tipViews = arrayOf(binding.tvCreditsTip)
        val tipUpdater = VipTipUpdater(*tipViews)
        // Each credits update is passed to the updater, which writes it into tvCreditsTip.
        FeatureCostManager.pointsLiveData.observe(this) { tipUpdater(it) }
    }

    override fun getPageTitle(): String? = null

    override fun initData() {}

    override fun initListeners() {
        // In edit mode, back only leaves editing. Otherwise the callback disables itself and
        // dispatches back again so the default handling runs; without that it would just catch the
        // same event again.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isEditMode) { exitEditMode(); return }
                isEnabled = false; onBackPressedDispatcher.onBackPressed()
            }
        })
        // Refresh goes through the AI_PPT credits gate (ClickDispatcher kind 6).
        binding.btnRefreshOutline.setOnClickListener(ClickDispatcher(this, 6))
        binding.btnDownloadOutline.setOnClickListener { onDownloadOutlineClick() }
        binding.btnPickTemplate.setOnClickListener(MultiClickListener(this, 8))
        binding.btnEditConfirm.setOnClickListener { onEditConfirmClick() }
        binding.btnEditCancel.setOnClickListener { onEditCancelClick() }
    }

    override fun onDestroy() {
        // Removes the listener added in initView before the view tree is torn down.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroy()
    }

    // -------------------------------------------------------------------------
    // 编辑模式
    // -------------------------------------------------------------------------

    private fun startEdit(index: Int, text: String, confirmCallback: (String) -> PptOutlineViewModel.OutlineSection?) {
        // The position and builder stay here until onEditConfirmClick uses them or exitEditMode
        // clears them.
        editingIndex = index
        onEditConfirm = confirmCallback

        isEditMode = true
        binding.layoutBottom.visibility = View.GONE

        binding.layoutEditToolbar.visibility = View.VISIBLE
        // The toolbar starts one toolbar height below its place and fully transparent, then slides
        // up and fades in over 220 ms. If it has not been laid out yet, its height is 0, so it
        // only fades in.
        binding.layoutEditToolbar.translationY = binding.layoutEditToolbar.height.toFloat()
        binding.layoutEditToolbar.alpha = 0f
        binding.layoutEditToolbar.animate().setListener(null).translationY(0f).alpha(1f).setDuration(220)
            .setInterpolator(DecelerateInterpolator()).start()

        binding.etToolbarInput.setText(text)
        // Posted so that focus and the soft keyboard are requested after the toolbar has become
        // visible and been laid out.
        binding.etToolbarInput.post {
            binding.etToolbarInput.requestFocus()
            // Puts the cursor after the last character so the user can keep typing where the text
            // ends.
            binding.etToolbarInput.setSelection(binding.etToolbarInput.text?.length ?: 0)
            (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.showSoftInput(binding.etToolbarInput, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Resets all edit state together, so that a later confirm tap with no active edit returns
     * early.
     */
    fun exitEditMode() {
        hideKeyboard()
        hideEditToolbar()
        isEditMode = false
        editingIndex = -1
        onEditConfirm = null
    }

    fun onEditConfirmClick() {
        // Returns early when there is no builder, which happens outside edit mode.
        val confirmCallback = onEditConfirm ?: return
        val newContent = binding.etToolbarInput.text?.toString().orEmpty()
        // Blank input changes nothing, but edit mode is still left below.
        if (newContent.isNotBlank()) {
            // The builder returns a whole new section for the stored position, and the view model
            // is given that section to replace the old one.
            viewModel.updateOutline(editingIndex, confirmCallback(newContent))
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show()
        }
        exitEditMode()
    }

    fun onEditCancelClick() { exitEditMode() }

    // -------------------------------------------------------------------------
    // 键盘/工具栏
    // -------------------------------------------------------------------------

    fun hideKeyboard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(binding.etToolbarInput.windowToken, 0)
    }

    /**
     * Fades the toolbar out over 220 ms. When the fade ends, it hides the toolbar, restores its
     * alpha and translation, and shows the bottom bar again.
     */
    fun hideEditToolbar() {
        val layoutEditToolbar = binding.layoutEditToolbar
        layoutEditToolbar.animate()
            .translationY(0f)
            .alpha(0f)
            .setDuration(220)
            .setInterpolator(DecelerateInterpolator())
            .setListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    layoutEditToolbar.visibility = View.GONE
                    layoutEditToolbar.translationY = 0f
                    layoutEditToolbar.alpha = 1f
                    // A view's animate() returns a shared animator. Clearing the listener stops
                    // the next startEdit animation from firing this end handler and hiding the
                    // toolbar again.
                    layoutEditToolbar.animate().setListener(null)
                    binding.layoutBottom.visibility = View.VISIBLE
                }
            })
            .start()
    }

    // -------------------------------------------------------------------------
    // 积分提示
    // -------------------------------------------------------------------------

    fun showCreditsTip() {
        TipViewBinder.bind(lifecycleScope, binding.tvCreditsTip)
    }

    /**
     * The credits tip is bound again on every tap, including taps that the guards below reject.
     */
    fun onRefreshOutlineClick() {
        showCreditsTip()
        val taskId = viewModel.taskId
        // A refresh needs a task id. A page opened from a prompt has one only if the view model
        // has stored it.
        if (taskId.isEmpty()) { ToastUtils.showToast("任务ID为空，无法刷新", this); return }
        // Ignores the tap while a fetch is running, so two fetches are never started at once.
        if (viewModel.isLoading.value == true) return
        viewModel.fetchOutline()
    }

    /**
     * Below Android 10 the public Downloads folder needs the storage permission, asked for first.
     */
    fun onDownloadOutlineClick() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            permissionLauncher.launch(arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
        } else {
            saveOutlineToFile()
        }
    }

    /** Run by the credits gate once AI_PPT is paid for. */
    class RefreshOutlineAction(private val activity: PptOutlineResultActivity) : () -> Unit {
        override fun invoke() = activity.onRefreshOutlineClick()
    }

    // -------------------------------------------------------------------------
    // 保存大纲为文件
    // -------------------------------------------------------------------------

    /** 将完整大纲导出为文本文件，保存至下载目录 */
    fun saveOutlineToFile() {
        // Exports whatever outlineMarkdown returns; a null or blank result shows a toast, and nothing
        // is written.
        val content = viewModel.outlineMarkdown()
        if (content.isNullOrBlank()) {
            Toast.makeText(this, "暂无大纲内容", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            // Falls back to "PPT大纲" when no outline title is loaded. For example, the title "AI"
            // gives the file name "AI_大纲.txt".
            val title = viewModel.outlineLiveData.value?.title ?: "PPT大纲"
            val fileName = "${title.replace('/', '_').replace('\\', '_')}_大纲.txt"
            val savedPath: String
            // From Android 10 on, the file is inserted through MediaStore Downloads, where the app
            // can add its own entries without storage permissions.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                // API 29+：使用 MediaStore API 保存至公共下载目录
                val contentValues = android.content.ContentValues().apply {
                    put(android.provider.MediaStore.Downloads.DISPLAY_NAME, fileName)
                    put(android.provider.MediaStore.Downloads.MIME_TYPE, "text/plain")
                    put(
                        android.provider.MediaStore.Downloads.RELATIVE_PATH,
                        android.os.Environment.DIRECTORY_DOWNLOADS,
                    )
                }
                val uri = contentResolver.insert(
                    android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                    contentValues,
                )
                // A null uri means the insert failed, and a failure message is shown instead of a
                // path.
                if (uri != null) {
                    contentResolver.openOutputStream(uri)?.use { out ->
                        out.write(content.toByteArray(Charsets.UTF_8))
                    }
                    savedPath = "大纲已保存到下载目录"
                } else {
                    savedPath = "保存失败"
                }
            } else {
                // API < 29：直接写入公共 Download 目录
                val dir = android.os.Environment.getExternalStoragePublicDirectory(
                    android.os.Environment.DIRECTORY_DOWNLOADS,
                )
                // Creates the Download directory if it is missing before the file is written.
                if (!dir.exists()) dir.mkdirs()
                val file = java.io.File(dir, fileName)
                // writeBytes replaces any existing file with the same name, so saving the same
                // title twice keeps only the latest content.
                file.writeBytes(content.toByteArray(Charsets.UTF_8))
                savedPath = "大纲已保存到: ${file.absolutePath}"
            }
            Toast.makeText(this, savedPath, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            // Any exception on either path ends up here, and the toast shows that exception's
            // message.
            Toast.makeText(this, "保存失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

}
