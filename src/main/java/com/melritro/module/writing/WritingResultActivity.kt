/*
 * Shows AI-written text in one of three modes chosen from the intent: a ready preview, a
 * multimodal request with an optional file, or a chat request. The companion launchers turn
 * requests into JSON extras with Gson, and initData decodes them and passes them to the view model
 * through submit or streamChat. Output arrives through the streamText, loading and error observers
 * registered in onPostInit. currentContent holds the latest text and feeds copy, save and the word
 * count. Text is shown raw while loading and is rendered as Markdown once loading ends.
 */
package com.melritro.module.writing

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.lordetix.melritro.data.entity.ChatRequest
import com.lordetix.melritro.data.entity.MultimodalStreamRequest
import com.lordetix.melritro.database.RoomManager
import com.lordetix.melritro.database.table.TableWork
import com.lordetix.melritro.databinding.ActivityWritingResultBinding
import com.app.melritro.module.base.BaseActivity
import io.noties.markwon.Markwon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.ToastUtils
import com.melritro.util.CheckLoginAndVip
import com.melritro.util.CreditsConfig

class WritingResultActivity : BaseActivity<ActivityWritingResultBinding, WritingViewModel>() {

    /**
     * Created on first use, so the activity already exists as its context.
     */
    private val markwon: io.noties.markwon.Markwon by lazy {
        Markwon.create(this)
    }

    /**
     * Latest shown text, read by copy and save; it is reset to empty whenever loading starts.
     */
    private var currentContent: String = ""

    override fun getPageTitle(): String? = null

    companion object WritingResultLauncher {
        fun startChat(
            activity: BaseActivity<*, *>,
            request: ChatRequest,
            title: String? = null,
            iconUrl: String? = null
        ) {
            // The extra keys set here must match the ones initData reads back.
            val intent = Intent(activity, WritingResultActivity::class.java).apply {
                putExtra("extra_request", Gson().toJson(request))
                title?.let { putExtra("extra_title", it) }
                iconUrl?.let { putExtra("extra_icon_url", it) }
            }
            activity.startActivity(intent)
        }

        /**
         * The file URI travels three ways: as a string extra that initData parses, and as data and
         * clipData so the read grant below applies to it.
         */
        fun startMultimodal(
            context: Context,
            request: MultimodalStreamRequest,
            fileUri: Uri?,
            fileMimeType: String?,
            title: String?,
        ) {
            val intent = Intent(context, WritingResultActivity::class.java).apply {
                putExtra("extra_multimodal_request", Gson().toJson(request))
                if (fileUri != null) {
                    putExtra("extra_file_uri", fileUri.toString())
                    data = fileUri
                    clipData = ClipData.newUri(context.contentResolver, "selected_file", fileUri)
                    // The read grant lets this activity open the content URI through its content
                    // resolver in initData.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                if (fileMimeType != null) {
                    putExtra("extra_file_mime", fileMimeType)
                }
                title?.let { putExtra("extra_title", it) }
            }
            context.startActivity(intent)
        }
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
        binding.page = this
    }

    override fun initViews() {
        setTitleBarVisible(false)
        // Preview mode leaves only copy, because save and regenerate are hidden.
        if (intent.hasExtra("extra_preview_content")) {
            binding.btnSave.visibility = View.GONE
            binding.btnRegenerate.visibility = View.GONE
        }
    }

    override fun initListeners() {
        binding.btnCopy.setOnClickListener {
            // While streaming, this copies whatever partial text has arrived so far.
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("text", currentContent))
            ToastUtils.showToast("复制成功！", this)
        }
        binding.btnSave.setOnClickListener {
            val work = TableWork().apply {
                // The title is the first 50 characters and wordCount is the character count. For
                // example, a 1200-character result gives a 50-character title and a wordCount of
                // 1200.
                title = currentContent.take(50)
                content = currentContent
                wordCount = currentContent.length
            }
            // The DAO insert runs on IO, and the toast is shown back on Main.
            lifecycleScope.launch(Dispatchers.IO) {
                RoomManager.instance.getTableWorkDao().add(work)
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        this@WritingResultActivity,
                        "保存成功",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        binding.btnRegenerate.setOnClickListener {
            // Regenerating uses the writing quota like the first run.
            CheckLoginAndVip.openVipPage(this, CreditsConfig.FeatureType.AI_WRITING) {
                val vm = viewModel
                // When dirty is set, submit is called with all nulls; otherwise streamChat(null)
                // is called.
                if (vm.dirty) vm.submit(null, null, null, null)
                else vm.streamChat(null)
            }
        }
    }

    override fun initData() {
        intent.getStringExtra("extra_title")
            ?.let { binding.tvTitle.text = it }

        // A preview takes priority over the other extras and returns before any request is sent.
        val previewContent = intent.getStringExtra("extra_preview_content")
        if (previewContent != null) {
            currentContent = previewContent
            binding.progressLoading.visibility = View.GONE
            binding.tvContent.visibility = View.VISIBLE
            markwon.setMarkdown(binding.tvContent, previewContent)
            binding.tvWordCount.text = "${previewContent.length}字"
            return
        }

        // The multimodal request is checked before the chat request, so when both extras are
        // present only the multimodal one runs.
        val multimodalJson = intent.getStringExtra("extra_multimodal_request")
        if (multimodalJson != null) {
            val multimodalRequest = Gson().fromJson(
                multimodalJson, MultimodalStreamRequest::class.java
            )
            val uriStr = intent.getStringExtra("extra_file_uri")
            val fileUri = uriStr?.let { Uri.parse(it) }
            val mimeType = intent.getStringExtra("extra_file_mime")
            // Prefer the provider's display name, fall back to the last path segment
            val displayName =
                fileUri?.let { uri ->
                    try {
                        // A null projection returns all columns, and use closes the cursor.
                        val cursor = contentResolver.query(uri, null, null, null, null)
                        cursor?.use {
                            val nameIndex =
                                it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            // A missing column (index -1) or an empty cursor gives null, so the
                            // path segment is used; for example, "/files/report.pdf" gives
                            // "report.pdf".
                            if (it.moveToFirst() && nameIndex >= 0)
                                it.getString(nameIndex)
                            else null
                        }
                    } catch (e: Exception) {
                        // Any failure of the query is treated like a missing name.
                        null
                    } ?: uri.path?.substringAfterLast('/')
                }
            viewModel.submit(
                multimodalRequest, fileUri, mimeType, displayName
            )
            return
        }

        // This is the chat mode, used only when no preview or multimodal extra is present.
        val requestJson = intent.getStringExtra("extra_request")
        val request = requestJson?.let {
            Gson().fromJson(it, ChatRequest::class.java)
        }
        if (request != null) {
            viewModel.streamChat(request)
        } else {
            // If no request could be read, the screen shows a failure toast and goes back.
            ToastUtils.showToast("处理失败！", this)
            onBackPressed()
        }
    }

    override fun onPostInit() {
        // Each value replaces the whole shown text. The spinner is hidden only once the text is
        // non-empty.
        viewModel.streamText.observe(this) { text ->
            if (text.isNotEmpty()) {
                binding.progressLoading.visibility = View.GONE
                binding.tvContent.visibility = View.VISIBLE
            }
            currentContent = text
            // While loading, the text is set plain on each update, and Markdown is applied only
            // once loading has ended.
            if (viewModel.loading.value == true) {
                binding.tvContent.text = text
            } else {
                markwon.setMarkdown(binding.tvContent, text)
            }
            binding.tvWordCount.text = "${text.length}字"
            // Posting waits until the new text is laid out, so fullScroll reaches the real bottom.
            binding.scrollContent.post { binding.scrollContent.fullScroll(View.FOCUS_DOWN) }
        }

        // The loading flag drives the spinner and the final render.
        viewModel.loading.observe(this) { loading ->
            if (loading) {
                binding.progressLoading.visibility = View.VISIBLE
                binding.tvContent.visibility = View.GONE
                // Each new load starts from a blank result and a word count of 0.
                currentContent = ""
                binding.tvContent.text = ""
                binding.tvWordCount.text = "0字"
            } else if (currentContent.isNotBlank()) {
                binding.progressLoading.visibility = View.GONE
                binding.tvContent.visibility = View.VISIBLE
                markwon.setMarkdown(binding.tvContent, currentContent)
            }
        }

        // Any non-null error shows a toast and closes the screen.
        viewModel.error.observe(this) {
            if (it != null) {
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }
}
