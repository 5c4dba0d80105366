/*
 * Runs a chat screen that sends messages through AiChatViewModel and draws its message list and
 * streaming state. Launcher.start packs an optional image URI, prompt and title into the intent.
 * initData turns these into one pending attachment that is sent after a 300 ms delay. Typed text
 * goes through sendMessage, which counts sends and shows an interstitial ad once per configured
 * number of sends, with sending run as the ad's success action. The soft keyboard stays hidden
 * until the input is tapped, and the layout listener added in setupKeyboardAdjust is removed again
 * in onDestroy.
 */
package com.melritro.module.aichat

import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.welsalia.common.util.ConfigUtil
import com.lordetix.melritro.R
import com.lordetix.melritro.databinding.ActivityFocusedAiChatBinding
import com.app.melritro.module.base.BaseActivity
import com.lordetix.melritro.module.translate.TranslateCropActivity
import com.melritro.util.InterstitialAdHelper
import com.melritro.util.KeyboardAdjustHolder
import com.melritro.util.KeyboardLayoutListener

class FocusedAiChatActivity : BaseActivity<ActivityFocusedAiChatBinding, AiChatViewModel>() {

    private val messageAdapter = ChatMessageAdapter()
    private var keyboardHelper: KeyboardAdjustHolder? = null

    object Launcher {
        @JvmStatic
        fun start(context: TranslateCropActivity, imageUri: android.net.Uri?, prompt: String?, title: String?) {
            val intent = android.content.Intent(context, FocusedAiChatActivity::class.java).apply {
                imageUri?.let { putExtra(EXTRA_IMAGE_URI, it.toString()) }
                // The MIME extra is always image/jpeg here, and initData falls back to the same
                // value when it is missing.
                putExtra(EXTRA_IMAGE_MIME, "image/jpeg")
                prompt?.let { putExtra(EXTRA_PROMPT, it) }
                title?.let { putExtra(EXTRA_TITLE, it) }
                // Setting the URI as intent data lets FLAG_GRANT_READ_URI_PERMISSION cover it.
                // initData reads only the string extra.
                imageUri?.let { data = it }
                addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(intent)
        }
    }

    private var pageTitle: String? = null

    override fun onDestroy() {
        // The listener is detached before super.onDestroy, so the content view's observer no
        // longer calls into this activity's helper.
        keyboardHelper?.let { helper ->
            helper.layoutListener?.let { helper.contentView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
            helper.layoutListener = null
        }
        super.onDestroy()
    }

    /**
     * This flag keeps initData from posting the initial attachment more than once per instance.
     */
    private var initialAttachmentPosted = false
    private var pendingAttachment: ChatMessage.Attachment? = null
    private var prompt: String? = null

    override fun getPageTitle(): String? = null

    override fun bindViewModel() {
        binding.viewModel = viewModel
        binding.page = this
    }

    override fun initViews() {
        binding.rvMessages.layoutManager = LinearLayoutManager(this)
        binding.rvMessages.adapter = messageAdapter
        // 不自动弹键盘，点击输入框获得焦点时才弹
        binding.etInput.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            // Focus alone never opens the IME. showKeyboard opens it explicitly on a tap.
            setShowSoftInputOnFocus(false)
            clearFocus()
        }
        binding.root.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            // The root takes focus so that the input field does not start focused.
            requestFocus()
        }
        setupKeyboardAdjust()
    }

    internal fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only when a view has focus, since the window token comes from
        // that view. With nothing focused, nothing happens.
        currentFocus?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun initData() {
        intent.getStringExtra(EXTRA_TITLE)?.let { pageTitle = it }
        intent.getStringExtra(EXTRA_PROMPT)?.let { prompt = it }
        intent.getStringExtra(EXTRA_IMAGE_URI)?.let { uriString ->
            val mimeType = intent.getStringExtra(EXTRA_IMAGE_MIME) ?: "image/jpeg"
            // The page title doubles as the attachment's file name, with a fixed default name when
            // no title was passed.
            val fileName = pageTitle ?: "裁剪图片"
            val uri = Uri.parse(uriString)
            pendingAttachment = ChatMessage.Attachment(fileName, uri, mimeType)
        }
        // Only a URI extra creates pendingAttachment, so a launch without an image sends nothing
        // automatically.
        if (!initialAttachmentPosted && pendingAttachment != null) {
            initialAttachmentPosted = true
            // Send the initial attachment once the layout has settled
            binding.root.postDelayed({
                // With no prompt extra, the attachment is sent with a default request.
                viewModel.sendMessage(prompt ?: "请分析这张图片", pendingAttachment)
            }, 300)
        }
    }

    override fun onPostInit() {
        viewModel.messagesView.observe(this) { messages ->
            messageAdapter.submitList(messages.toList()) {
                if (messages.isNotEmpty()) binding.rvMessages.scrollToPosition(messages.size - 1)
            }
        }
        viewModel.streamingView.observe(this) { streaming ->
            binding.etInput.isEnabled = !streaming
            binding.ivSend.setImageResource(if (streaming) R.drawable.ic_close_fill else R.drawable.ic_send_red_btn)
        }
    }

    private class ModelChangeHandler(
        private val activity: FocusedAiChatActivity
    ) : (Int, ModelSelectorDialog.ModelInfo) -> Unit {
        /**
         * The dialog calls this on selection, and it copies the chosen model's name and icon onto
         * the selector label.
         */
        override fun invoke(index: Int, model: ModelSelectorDialog.ModelInfo) {
            activity.binding.tvModelSelector.text = model.name

            activity.binding.tvModelSelector.applyCompoundDrawables(model.iconRes)

        }
    }
    /**
     * The count field holds the number of sends since the last interstitial.
     */
    private val adCounter = ChatState();
    fun sendMessage() {
        val text = binding.etInput.text.toString().trim()
        if (text.isEmpty()) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show()
            return
        }
        // Any missing, non-numeric or throwing config value falls back to an interval of 3.
        val interval = runCatching { ConfigUtil.getValue("send_message")?.toIntOrNull() }.getOrNull() ?: 3
        // With interval 3, the first two sends go straight through and the third shows the ad and
        // resets the count to 0. An interval of 0 or less never increments the count and never
        // shows ads.
        val shouldShow = interval > 0 && ++adCounter.count >= interval
        if (shouldShow) adCounter.count = 0

        val doSend = {
            viewModel.sendMessage(text, null)
            binding.etInput.text.clear()
            hideKeyboard()
        }

        // The text was captured before doSend runs, so the message sent after the ad matches what
        // was typed.
        if (shouldShow) InterstitialAdHelper.showInterstitialAd(this, "ad_interstitial_page", successAction = doSend)
        else doSend()
    }

    override fun initListeners() {
        binding.ivSend.setOnClickListener {
            hideKeyboard()
            sendMessage()
        }
        binding.etInput.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND || (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
                sendMessage()
                true
            } else false
        }

        binding.etInput.setOnClickListener {
            // The keyboard opens only while the send button is enabled and fully opaque.
            if (binding.ivSend.isEnabled && binding.ivSend.alpha == 1f)
                showKeyboard()
        }
        binding.etInput.onFocusChangeListener = FocusChangeListener(this)

        binding.ivBack.setOnClickListener { finish() }

        binding.tvModelSelector.setOnClickListener {
            ModelSelectorDialog.show(
                context = this,
                anchor = it,
                onModelSelected = ModelChangeHandler(this)
            )
        }

        binding.tvDeepThink.setOnClickListener { toggleSelected(it as TextView); hideKeyboard() }

        binding.tvWebSearch.setOnClickListener { toggleSelected(it as TextView); hideKeyboard() }

        binding.root.setOnClickListener {
            hideKeyboard()
        }
        // Returning false lets the touch still reach the RecyclerView for scrolling.
        binding.rvMessages.setOnTouchListener { v, event ->
            hideKeyboard()
            false
        }
    }

    internal fun showKeyboard() {
        binding.etInput.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.etInput, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun setupKeyboardAdjust() {
        // The early return keeps a second listener from being registered. The method also gives up
        // when no content view is found.
        if (keyboardHelper != null) return
        val contentView: View = findViewById(android.R.id.content) ?: return
        keyboardHelper = KeyboardAdjustHolder(
            contentView,
            binding.inputBar,
            binding.topBar,
            binding.etInput,
            resources.displayMetrics.density
        ).also {
            // The 5 dp value is converted to pixels, so a density of 3.0 gives 15 px.
            it.layoutListener = KeyboardLayoutListener(it, (5 * it.density).toInt())
            it.contentView.viewTreeObserver.addOnGlobalLayoutListener(it.layoutListener)
        }
    }

    private fun toggleSelected(view: TextView) {
        view.isSelected = !view.isSelected
        // The text is drawn in the secondary color when selected and black otherwise.
        view.setTextColor(getColor(if (view.isSelected) R.color.secondary_color else android.R.color.black))
    }

    /**
     * These extra keys are shared by Launcher.start, which writes them, and initData, which reads
     * them.
     */
    companion object { const val DEFAULT = 0; private const val EXTRA_IMAGE_URI = "extra_image_uri"; private const val EXTRA_PROMPT = "extra_prompt"; private const val EXTRA_IMAGE_MIME = "extra_image_mime"; private const val EXTRA_TITLE = "extra_title" }
}
