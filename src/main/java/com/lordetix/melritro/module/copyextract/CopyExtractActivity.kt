/*
 * Screen where the user picks a tab (video, audio or text), chooses a file of that kind, and
 * starts an extraction that opens WritingResultActivity with a multimodal request. The tab index,
 * chosen URI and file name live in the view model's LiveData. Observers set up in onPostInit
 * restyle the tabs and show the file name, and refreshExtractButton enables the button once a URI
 * is set. The launch can be handed to requireVipPurchase before it runs.
 */
package com.lordetix.melritro.module.copyextract

import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.lordetix.melritro.data.entity.MultimodalStreamRequest
import com.lordetix.melritro.databinding.ActivityCopyExtractBinding
import com.app.melritro.module.base.BaseActivity
import com.melritro.module.writing.WritingResultActivity
import statusbar.EdgeToEdge

class CopyExtractActivity : BaseActivity<ActivityCopyExtractBinding, CopyExtractViewModel>() {

    override fun getPageTitle(): String? = null

    /**
     * Labels and indicators share one index order with the selectedTab values 0, 1 and 2, and
     * selectTab pairs them by that index.
     */
    private val tabViews: List<TextView> by lazy {
        listOf(binding.tvTabVideo, binding.tvTabAudio, binding.tvTabTxt)
    }
    private val indicatorViews: List<View> by lazy {
        listOf(binding.indicatorVideo, binding.indicatorAudio, binding.indicatorTxt)
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires.
     */
    private val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri != null) {
            viewModel.selectedFileUri.value = uri
            // This fallback label stays if the query throws, returns no row, or has no
            // display-name column.
            var fileName = "已选择文件"
            try {
                contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val idx = cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)
                        if (idx >= 0) fileName = cursor.getString(idx)
                    }
                }
            } catch (e: Exception) {}
            // Setting the name fires the selectedFileName observer, which also refreshes the
            // button.
            viewModel.selectedFileName.value = fileName
            refreshExtractButton()
        }
    }

    override fun initViews() {
        EdgeToEdge.enable(this)
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
        binding.page = this
        viewModel.activity = this
    }

    override fun initData() {}

    override fun initListeners() {
        binding.tabVideo.setOnClickListener { viewModel.selectedTab.value = 0 }
        binding.tabAudio.setOnClickListener { viewModel.selectedTab.value = 1 }
        binding.tabTxt.setOnClickListener { viewModel.selectedTab.value = 2 }
        binding.layoutFilePicker.setOnClickListener { pickFile() }
        binding.btnExtract.setOnClickListener { doExtract() }
    }

    override fun onPostInit() {
        // LiveData delivers its current value once this activity becomes active, so the first tab
        // styling comes from whatever selectedTab already holds.
        viewModel.selectedTab.observe(this) { index ->
            selectTab(index)
        }
        viewModel.selectedFileName.observe(this) {
            if (it != null) {
                binding.tvFileName.text = it
                binding.tvFileName.visibility = android.view.View.VISIBLE

            } else {
                binding.tvFileName.visibility = android.view.View.GONE

            }
            refreshExtractButton()
        }

    }

    private fun selectTab(index: Int) {
        tabViews.forEachIndexed { i, textView ->
            val selected = (i == index)
            // The selected tab gets the highlight color and fake bold. The other indicators use
            // INVISIBLE rather than GONE, so they still take up their layout space.
            textView.setTextColor(if (selected) 0xFF0F73FF.toInt() else 0xFF6F7689.toInt())
            textView.paint.isFakeBoldText = selected
            textView.invalidate()
            indicatorViews[i].visibility = if (selected) android.view.View.VISIBLE else android.view.View.INVISIBLE
        }
        binding.layoutFilePicker.visibility = android.view.View.VISIBLE
        binding.btnExtract.text = "提取文案"
        refreshExtractButton()
    }

    /**
     * The button is enabled exactly when a file URI has been chosen, whatever the tab.
     */
    private fun refreshExtractButton() {
        val tab = viewModel.selectedTab.value ?: 0

        binding.btnExtract.isEnabled = viewModel.selectedFileUri.value != null
    }

    private fun pickFile() {
        val tab = viewModel.selectedTab.value ?: 0
        val mime = MIME_TYPES[tab] ?: "*/*"
        filePickerLauncher.launch(mime)
    }


    private fun doExtract() {
        val tab = viewModel.selectedTab.value ?: 0
        val uri = viewModel.selectedFileUri.value
        // Without a file nothing happens. The button is disabled in this state anyway.
        if (uri == null) {

            return
        }
        val mime = contentResolver.getType(uri) ?: MIME_TYPES[tab] ?: "video/*"
        // fileType is audio only for tab 1. Every other tab, including the text tab, sends video.
        val request = MultimodalStreamRequest(
            configKey = "YOUR_AGENT_ID",
            description = "",
            fileType = if (tab == 1) "audio" else "video"
        )
        // Wrapped in a lambda so the same launch can be handed to requireVipPurchase or run
        // directly below.
        val action = {
            WritingResultActivity.startMultimodal(this, request, uri, mime, "AI文案提取")
        }
        // A true result means the view model has taken charge of the action, so it is not run
        // here. A false result runs it at once.
        if (viewModel.requireVipPurchase(tab = "copy_extract", action = action)) return
        action()
    }

    companion object {
        /**
         * Keys match the tab indices, and these values serve both as the picker filter and as the
         * MIME fallback.
         */
        private val MIME_TYPES = mapOf(0 to "video/*", 1 to "audio/*", 2 to "text/plain")
    }
}
