/*
 * Shows the result of an AI image generation request whose request code arrives in intent extras,
 * and lets the user regenerate, download or share the image. initData reads the extras, copies
 * prompt and style into the view model and starts polling. onPostInit then observes the view
 * model's loading, status, result, error and ratio data to switch between the loading layout and
 * the image card. Each arriving result URL is kept, saved to history under the view model's
 * current request code and loaded with Glide. Regenerating builds a new request from the view
 * model's prompt, selected ratio and style, clears the old state and submits it in the view
 * model's scope.
 */
package com.melritro.module.aiimage

import android.content.Intent
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.lordetix.melritro.R
import com.lordetix.melritro.data.constant.CommonConstants
import com.lordetix.melritro.data.entity.ImageGenRequest
import com.lordetix.melritro.databinding.ActivityAiImageResultBinding
import com.melritro.module.aiimage.history.AiImageHistoryActivity
import com.melritro.module.aiimage.history.AiImageHistoryItem
import com.melritro.module.aiimage.history.HistoryStorage
import com.app.melritro.module.base.BaseActivity
import com.melritro.util.CheckLoginAndVip
import com.melritro.util.CreditsConfig
import com.melritro.util.FeatureCostManager
import com.melritro.util.MediaDownloadUtils
import com.melritro.util.TipViewBinder
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch

class AiImageResultActivity : BaseActivity<ActivityAiImageResultBinding, ImageGenViewModel>() {

    /**
     * Replaced by the view model's code whenever a result arrives, so history and download file
     * names follow the latest request.
     */
    private var requestCode: String = ""

    private var description: String = ""

    private var style: String = ""

    /**
     * Read from the intent and applied again each time a result arrives, so a hidden section stays
     * hidden.
     */
    private var showResetSection: Boolean = true

    private var showHistoryIcon: Boolean = true

    /**
     * Stays null until the first result, so the download and share buttons do nothing before then.
     */
    private var resultUrl: String? = null

    private var lastClickTime: Long = 0L

    /**
     * A view's position in this list is the index written to ratioIndex, which regenerate uses to
     * pick from vm.ratios.
     */
    private lateinit var ratioViews: List<TextView>

    override fun initData() {
        val requestCodeExtra = intent.getStringExtra("extra_request_code")
        val descriptionExtra = intent.getStringExtra("extra_description") ?: ""
        val styleExtra = intent.getStringExtra("extra_style") ?: ""
        showResetSection = intent.getBooleanExtra("extra_show_reset_section", true)
        showHistoryIcon = intent.getBooleanExtra("extra_show_history_icon", true)

        // A missing or empty request code shows a toast and finishes before any view model state
        // is set or polling starts.
        if (requestCodeExtra.isNullOrEmpty()) {
            Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        requestCode = requestCodeExtra
        description = descriptionExtra
        style = styleExtra

        binding.ivHistory.isVisible = showHistoryIcon
        binding.layoutResetSection.isVisible = showResetSection

        // regenerate reads prompt and style from the view model, not from this activity's fields,
        // so they must be copied here.
        viewModel.lastPrompt = description
        viewModel.styleName = style
        viewModel.startPolling(requestCode)

        refreshCreditsTip()
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
        binding.page = this
    }

    override fun getPageTitle(): String? = null

    override fun initViews() {
        setTitleBarVisible(false)
        ratioViews = listOf(
            binding.ratioResult11,
            binding.ratioResult43,
            binding.ratioResult169
        )
    }

    override fun onPostInit() {
        // 观察视图隐藏与显示
        viewModel.loadingData.observe(this) { loading ->
            binding.layoutLoading.isVisible = loading
            // The bottom bar stays visible in both states; loading hides the image card, which
            // only comes back when a result arrives.
            binding.layoutBottom.isVisible = true
            if (loading) binding.layoutImageCard.isGone = true
        }

        viewModel.statusTextData.observe(this) { s ->
            binding.tvStatus.text = s
        }

        viewModel.resultUrlData.observe(this) { s ->
            if (s != null) {
                resultUrl = s
                // A regenerate polls a new request code; the history entry and file name follow it.
                requestCode = viewModel.requestCode
                val item = AiImageHistoryItem(
                    requestCode = requestCode,
                    description = description,
                    style = style,
                    resultUrl = s
                )
                // Every non-null result is saved to history.
                HistoryStorage.saveItem(this, item)

                binding.layoutImageCard.isVisible = true
                binding.ivResult.isVisible = true
                binding.layoutResetSection.isVisible = showResetSection
                binding.layoutBottom.isVisible = true

                Glide.with(this).load(s).into(binding.ivResult)
                refreshCreditsTip()
            }
        }

        viewModel.errorTextData.observe(this) { s ->
            if (!s.isNullOrBlank()) {
                Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
                finish()
            }
        }

        viewModel.ratioIndexData.observe(this) { selected ->
            ratioViews.forEachIndexed { index, view ->
                view.setBackgroundResource(if (selected == index) R.drawable.bg_ratio_selected else R.drawable.bg_ratio_unselected)
                view.setTextColor(getColor(if (selected == index) com.kwad.sdk.R.color.white else com.kwad.sdk.R.color.black))
            }
        }

        // 积分变化时更新提示
        val tipViews = arrayOf(binding.tvCreditsTip)
        // A null point value sets the tip text to null.
        FeatureCostManager.pointsLiveData.observe(this) { points ->
            tipViews.forEach { it.text = points?.toString() }
        }
    }

    private fun refreshCreditsTip() {
        // Called at start, after each result and before each regenerate attempt.
        binding.tvCreditsTip.let { TipViewBinder.bind(lifecycleScope, it) }
    }

    private fun regenerate() {
        refreshCreditsTip()
        val vm = viewModel
        // 描述为空或正在生成时不重复提交
        if (vm.lastPrompt.isNotBlank() && vm.loading.value != true) {
            // A null ratio index falls back to 0, the first entry of vm.ratios.
            val ratioIndex = vm.ratioIndex.value ?: 0
            val request = ImageGenRequest(
                CommonConstants.APP_ID,
                CommonConstants.USER_ID_LONG,
                description = vm.lastPrompt,
                aspectRatio = vm.ratios[ratioIndex],
                style = vm.styleName
            )
            // Setting loading to true makes the guard above reject further taps until it is
            // cleared.
            vm.loading.value = true
            vm.errorText.value = null
            vm.resultUrl.value = null
            vm.statusText.value = "正在生成中..."
            // Runs in viewModelScope, so the submission is not cancelled with this activity, only
            // when the view model is cleared.
            vm.viewModelScope.launch { SubmitRequestLambda(vm, request)() }
        }
    }

    override fun initListeners() {
        // 标题栏按钮
        // 返回按钮
        binding.ivBack.setOnClickListener { finish() }
        // 历史按钮
        binding.ivHistory.setOnClickListener { AiImageHistoryActivity.start(this) }

        // 重新生成
        binding.btnRegenerate.setOnClickListener {
            // regenerate is not called directly; it is handed as a callback to openVipPage for the
            // AI_IMAGE feature.
            CheckLoginAndVip.openVipPage(this, CreditsConfig.FeatureType.AI_IMAGE) { regenerate() }
        }
        // 下载
        binding.btnDownloadBottom.setOnClickListener { resultUrl?.let { MediaDownloadUtils.downloadImage(this, it, requestCode) } }
        binding.btnDownload.setOnClickListener { resultUrl?.let { MediaDownloadUtils.downloadImage(this, it, requestCode) } }
        // 分享
        binding.btnShare.setOnClickListener { resultUrl?.let { MediaDownloadUtils.shareImage(this, it) } }

        // Clicks only write ratioIndex; the highlight changes through the ratioIndexData observer.
        ratioViews.forEachIndexed { index, view ->
            view.setOnClickListener { viewModel.ratioIndex.value = index }
        }
    }

    companion object Launcher {

        fun start(context: BaseActivity<*, *>, requestCode: String, description: String, style: String, showResetSection: Boolean, showHistoryIcon: Boolean) {
            val intent = Intent(context, AiImageResultActivity::class.java).apply {
                putExtra("extra_request_code", requestCode)
                putExtra("extra_description", description)
                putExtra("extra_style", style)
                putExtra("extra_show_reset_section", showResetSection)
                putExtra("extra_show_history_icon", showHistoryIcon)
            }
            context.startActivity(intent)
        }

        /**
         * History launches pass false for both flags, which hides the reset section and the
         * history icon.
         */
        fun startFromHistory(context: AiImageHistoryActivity, requestCode: String, description: String, style: String) {
            start(context, requestCode, description, style, false, false)
        }
    }
}
