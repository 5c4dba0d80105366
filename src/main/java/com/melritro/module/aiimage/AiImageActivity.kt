/*
 * Screen where a user writes a prompt, picks an aspect ratio and a style, and sends an image
 * generation request through the view model. The style cards are built in code and kept in
 * styleLayouts, and the ratio buttons are kept in ratioViews. Each list position is the index the
 * view model stores, so the observers can repaint the selection. The start button passes a
 * login/VIP check, which then runs SubmitAction: it records the style index, builds the request
 * and launches generation with loading set. When an imageUrl arrives, the prompt and style are
 * saved to history, the result screen opens, and imageUrl is reset to null.
 */
package com.melritro.module.aiimage

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.welsalia.common.util.CommonUtil
import com.lordetix.melritro.R
import com.lordetix.melritro.data.constant.CommonConstants
import com.lordetix.melritro.data.entity.ImageGenRequest
import com.lordetix.melritro.databinding.ActivityAiImageBinding
import com.melritro.module.aiimage.ImageStyleDialog.ModelItem
import com.melritro.module.aiimage.history.AiImageHistoryActivity
import com.melritro.module.aiimage.history.AiImageHistoryItem
import com.melritro.module.aiimage.history.HistoryStorage
import com.app.melritro.module.base.BaseActivity
import com.melritro.util.CheckLoginAndVip
import com.melritro.util.CreditsConfig
import com.melritro.util.FeatureCostManager
import com.melritro.util.TipViewBinder
import com.melritro.util.VipTipUpdater
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import kotlinx.coroutines.launch

class AiImageActivity : BaseActivity<ActivityAiImageBinding, AiImageViewModel>() {

    /**
     * Order must match the ratio indices: a position here is written to _ratioIndex and later read
     * as vm.ratios[ratioIndex]. It is lateinit, so it must be assigned before the listeners or the
     * ratioIndex observer touch it.
     */
    private lateinit var ratioViews: List<TextView>
    /**
     * Holds only the cards, not the Space spacers. List position therefore equals the style index,
     * while the container's child index does not.
     */
    private val styleLayouts = ArrayList<LinearLayout>()
    /**
     * Stays null until the first submit. The imageUrl observer reads it to save the style that was
     * actually sent.
     */
    private var submittedStyleIndex: Int? = null

    override fun getPageTitle() = null

    override fun initViews() {
        statusbar.EdgeToEdge.enable(this)
        ratioViews =
            listOf(
                binding.ratio11,
                binding.ratio43,
                binding.ratio34,
                binding.ratio169,
                binding.ratio916
            )
        val container = binding.layoutStyles
        // Clearing both the container and the list keeps a rebuild from duplicating cards or
        // leaving stale entries for the styleIndex observer.
        container.removeAllViews()
        styleLayouts.clear()

        // Sizes are given in dp and converted to pixels. For example, at density 3.0, itemW = 234
        // px, imgSize = 210 px and the gap is 30 px.
        val dp = resources.displayMetrics.density
        val pH = (3 * dp).toInt()
        val pV = (4 * dp).toInt()
        val pV2 = (6 * dp).toInt()
        val spaceW = (10 * dp).toInt()
        val imgSize = (70 * dp).toInt()
        val itemW = (78 * dp).toInt()

        viewModel.styles.forEachIndexed { i, opt ->
            if (i > 0) {
                container.addView(Space(this).apply {
                    layoutParams = LinearLayout.LayoutParams(spaceW, 0)
                })
            }
            container.addView(LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(itemW, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(pH, pV, pH, pV2)
                // The first card starts highlighted, matching the index-0 fallback used elsewhere,
                // until the styleIndex observer repaints.
                setBackgroundResource(if (i == 0) R.drawable.card_mode_item_selected else R.drawable.card_mode_item)
                addView(QMUIRadiusImageView(this@AiImageActivity).apply {
                    layoutParams = LinearLayout.LayoutParams(imgSize, imgSize)
                    setCornerRadius((15 * resources.displayMetrics.density).toInt())
                    setBorderWidth(0)
                    setOval(false)
                    setImageResource(opt.icon)
                })
                addView(TextView(this@AiImageActivity).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply { topMargin = pV }
                    text = opt.name
                    setTextColor(getColor(com.kwad.sdk.R.color.black))
                    textSize = 12f
                })
                // The click only writes the index. The styleIndex observer does the repainting.
                setOnClickListener { viewModel._styleIndex.value = i }
            }.also { styleLayouts.add(it) })
        }
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
        binding.page = this
    }

    @SuppressLint("SetTextI18n")
    override fun onPostInit() {
        CreditsConfig.initCountData.observe(this, {
            // When usage is cost-free, the cost label is hidden. Otherwise it shows the points for
            // AI_IMAGE.
            if (CommonUtil.isCostFree()) {
                binding.tvBtnCost.visibility = View.GONE
            } else {
                binding.tvBtnCost.text =
                    "✦ ${CreditsConfig.getPoints(CreditsConfig.FeatureType.AI_IMAGE)}"
            }
            refreshCredits()
        })
        viewModel.hasText.observe(this) { binding.btnStart.isEnabled = it }
        viewModel.ratioIndex.observe(this) { idx ->
            ratioViews.forEachIndexed { i, v ->
                val sel = i == idx
                v.setBackgroundResource(if (sel) R.drawable.bg_style_tag_selected else R.drawable.bg_style_tag)
                v.setTextColor(getColor(if (sel) com.kwad.sdk.R.color.white else com.kwad.sdk.R.color.black))
            }
        }
        viewModel.styleIndex.observe(this) { idx ->
            styleLayouts.forEachIndexed { i, v ->
                v.setBackgroundResource(if (i == idx) R.drawable.card_mode_item_selected else R.drawable.card_mode_item)
            }
        }
        viewModel.loading.observe(this) { busy ->
            binding.btnStart.isEnabled = !busy && viewModel.hasText.value == true
            binding.pbLoading.visibility = if (busy) View.VISIBLE else View.GONE
            binding.tvBtnText.text = if (busy) "提交中..." else "开始绘画"
        }
        viewModel.imageUrl.observe(this) { imageUrl ->
            if (imageUrl == null || imageUrl == "0") return@observe
            val desc = binding.etDescription.text.toString()
            // The style index recorded at submit time is used, so the saved style is the one used
            // for generation. Without it the current selection is used, and null falls back to the first style.
            val style = viewModel.styles[submittedStyleIndex ?: viewModel.styleIndex.value ?: 0].name
            HistoryStorage.saveItem(
                this, AiImageHistoryItem(
                    requestCode = imageUrl,
                    description = desc,
                    style = style
                )
            )
            AiImageResultActivity.Launcher.start(
                this,
                requestCode = imageUrl,
                description = desc,
                style = style,
                showResetSection = true,
                showHistoryIcon = true,
            )
            // Resetting to null means a re-delivered value will not save the history item or open
            // the result screen a second time. LiveData hands the last value to new observers.
            viewModel._imageUrl.value = null
        }
        // Null errors, such as the clear done on submit, show nothing.
        viewModel.error.observe(this) { it?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() } }

        // 输入框文字
        viewModel.resultText.observe(this) { text ->
            text?.let {
                // setText fires the TextWatcher, so onInputChanged and the character counter
                // update too. The cursor is then moved to the end.
                binding.etDescription.setText(it)
                binding.etDescription.setSelection(it.length)
            }
        }
        // 扩写按钮状态
        viewModel.rewriting.observe(this) { isRewriting ->
            binding.btnInspiration.isEnabled = !isRewriting
            // The label is taken as the button layout's first child. If that child is not a
            // TextView, the as? cast gives null and the text is left alone.
            val tv = binding.btnInspiration.getChildAt(0) as? TextView
            if (isRewriting) {
                // Only the busy text is set here. The normal label comes back through the
                // rewriteDone observer.
                tv?.text = "扩写中..."
            }
        }
        viewModel.rewriteDone.observe(this) { isDone ->
            val tv = binding.btnInspiration.getChildAt(0) as? TextView
            tv?.text = if (isDone) "恢复原文" else "灵感扩写"
        }
        // 积分提示：订阅全局积分数据
        val allTipViews = arrayOf(binding.tvCreditsTip)
        // The same tip views are given to VipTipUpdater, so global points changes update them as
        // well.
        FeatureCostManager.pointsLiveData.observe(
            this,
            VipTipUpdater(*allTipViews)
        )
    }

    override fun initListeners() {
        binding.ivBack.setOnClickListener { finish() }
        binding.ivHistory.setOnClickListener {
            startActivity(Intent(this, AiImageHistoryActivity::class.java))
        }
        binding.etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(editable: Editable?) {
                // A null Editable counts as empty text.
                val text = editable?.toString() ?: ""
                viewModel.onInputChanged(text)
                // The counter shows the length over 500, but nothing here enforces that limit.
                binding.tvCharCount.text = "${text.length}/500"
            }
        })
        binding.tvClear.setOnClickListener { binding.etDescription.setText("") }
        // 灵感扩写按钮
        binding.btnInspiration.setOnClickListener {
            RewriteAction().invoke()
        }
        ratioViews.forEachIndexed { i, v ->
            v.setOnClickListener {
                viewModel._ratioIndex.value = i
            }
        }
        binding.layoutModelCard.setOnClickListener {
            // The selected model only updates the card's name, description and icon. The view
            // model is not told about it here.
            ImageStyleDialog().apply { onItemSelected = ModelCardUpdater() }.show(supportFragmentManager, "image_model_selector")
        }


        binding.btnStart.setOnClickListener {
            // Blank prompts stop here before the VIP check. SubmitAction checks again because it
            // runs later, as a callback.
            if (viewModel.inputText.isBlank()) return@setOnClickListener
            // Whether and when SubmitAction runs is decided by openVipPage.
            CheckLoginAndVip.openVipPage(this, CreditsConfig.FeatureType.AI_IMAGE) { SubmitAction().invoke() }
        }

    }

    private inner class SubmitAction : () -> Unit {
        override fun invoke() {
            // The credit tip is refreshed on every submit attempt, even one blocked by the checks
            // below.
            refreshCredits()
            val vm = viewModel
            if (!vm.inputText.isBlank()) {
                val loading = vm._loading
                // Submitting is skipped while loading is true, which blocks double taps.
                if (loading.value != true) {
                    // Null indices fall back to 0, that is, the first ratio and the first style.
                    val ratioIndex = vm._ratioIndex.value ?: 0
                    val styleIndex = vm._styleIndex.value ?: 0
                    // The index is stored before launching, so the later imageUrl observer labels
                    // the history item with this request's style even if the user changes the
                    // selection meanwhile.
                    submittedStyleIndex = styleIndex
                    val request = ImageGenRequest(
                        CommonConstants.APP_ID,
                        CommonConstants.USER_ID_LONG,
                        description = vm.inputText,
                        aspectRatio = vm.ratios[ratioIndex],
                        style = vm.styles[styleIndex].name
                    )
                    request.description
                    request.aspectRatio
                    request.style
                    // Loading is set on the main thread before the coroutine starts, so the
                    // loading observer disables the button right away.
                    loading.value = true
                    vm._error.value = null
                    // Launching in viewModelScope keeps the request running through activity
                    // recreation.
                    vm.viewModelScope.launch { vm.generateImage(request) }
                }
            }
        }
    }

    private inner class RewriteAction : () -> Unit {
        override fun invoke() {
            viewModel.rewriteText()
        }
    }

    /**
     * Only refreshes the model card's views from the chosen item. The index argument is not used.
     */
    private inner class ModelCardUpdater : (Int, ModelItem) -> Unit {
        override fun invoke(index: Int, model: ModelItem) {
            binding.tvModelName.text = model.name
            binding.tvModelDesc.text = model.description
            binding.ivModelIcon.setImageResource(model.icon)
        }
    }

    // 点击输入框以外区域时收起软键盘
    override fun dispatchTouchEvent(ev: android.view.MotionEvent?): Boolean {
        // Only ACTION_DOWN is checked, so the keyboard is dismissed once per touch.
        if (ev?.action == android.view.MotionEvent.ACTION_DOWN) {
            val focusedView = currentFocus
            if (focusedView is android.widget.EditText) {
                val loc = IntArray(2)
                focusedView.getLocationOnScreen(loc)
                val left = loc[0];
                val top = loc[1]
                val right = left + focusedView.width;
                val bottom = top + focusedView.height
                val x = ev.rawX.toInt();
                val y = ev.rawY.toInt()
                // Compares raw screen coordinates with the field's on-screen bounds, edges
                // included. For example, with the field at left 40 and width 600, right is 640; a
                // tap at x = 700 is outside, so focus is cleared and the keyboard is hidden.
                if (left > x || x > right || top > y || y > bottom) {
                    focusedView.clearFocus()
                    val imm = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                    imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so the tap still reaches its target.
        return super.dispatchTouchEvent(ev)
    }

    private fun refreshCredits() {
        val normalViews = listOf(binding.tvCreditsTip)
        // The credit tip is bound through lifecycleScope, so that work follows the activity's
        // lifecycle.
        TipViewBinder.bind(lifecycleScope, *normalViews.toTypedArray())
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on resume shows credits that changed on other screens, such as after
        // returning from the VIP page.
        refreshCredits()
    }

    override fun initData() {}
}
