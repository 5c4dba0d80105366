/*
 * Shows a writing form built from a template that arrives as JSON in the launch intent, and keeps
 * a generate button in step with the required inputs and a generating flag. Launcher.start
 * serializes the template, initData decodes it and pushes sorted field models into the view model,
 * and onPostInit observes the view model's field list to rebuild the form views and record which
 * keys are required. updateGenerateButton reads those maps and the credit cost whenever the fields
 * or the credit counts change. A generate click sets the flag before the login and VIP check runs,
 * and onResume clears it when the page comes back.
 */
package com.melritro.module.writing

import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.lordetix.melritro.data.entity.TemplateFieldVO
import com.lordetix.melritro.data.entity.TemplateVO
import com.lordetix.melritro.databinding.ActivityWritingBinding
import com.melritro.module.aichat.applyCompoundDrawables
import com.melritro.module.aichat.ModelSelectorDialog
import com.app.melritro.module.base.BaseActivity
import com.melritro.module.writing.WritingField.InputField
import com.melritro.module.writing.WritingField.OptionField
import com.melritro.util.CheckLoginAndVip
import com.melritro.util.CreditsConfig

class WritingActivity : BaseActivity<ActivityWritingBinding, WritingViewModel2>() {

    /**
     * Stays null unless initData finds a template extra that decodes to a non-null value.
     */
    internal var template: TemplateVO? = null
    /**
     * While true, the button stays disabled and shows the in-progress text, whatever the field
     * contents are.
     */
    internal var generating = false

    /**
     * Copied from the template in initData, so it stays empty when no template was passed.
     */
    internal var icon: String = ""

    // 每个字段的View映射
    internal val fieldViews = LinkedHashMap<String, LinearLayout>()
    // 保持有序的输入字段列表
    private val fieldViewList = mutableListOf<LinearLayout>()
    // 必填字段key集合
    private val requiredKeys = mutableSetOf<String>()

    /**
     * No page title is supplied because the title bar is hidden and the template name goes into
     * tvTitle instead.
     */
    override fun getPageTitle(): String? {
        return null
    }

    override fun initViews() {
        setTitleBarVisible(false)
    }

    override fun initListeners() {
        binding.tvModelSelector.setOnClickListener {
            ModelSelectorDialog.show(this, binding.tvModelSelector, ModelSelectionListener())
        }
        // The selected state of the view is the only place this toggle is kept; the toast reports
        // the new state after the flip.
        binding.tvDeepThink.setOnClickListener {
            binding.tvDeepThink.isSelected = !binding.tvDeepThink.isSelected
            Toast.makeText(
                this,
                if (binding.tvDeepThink.isSelected) "深度思考已开启" else "深度思考已关闭",
                Toast.LENGTH_SHORT
            ).show()
        }
        binding.tvWebSearch.setOnClickListener {
            binding.tvWebSearch.isSelected = !binding.tvWebSearch.isSelected
            Toast.makeText(
                this,
                if (binding.tvWebSearch.isSelected) "联网搜索已开启" else "联网搜索已关闭",
                Toast.LENGTH_SHORT
            ).show()
        }

        // 开始生成按钮
        binding.btnGenerate.setOnClickListener {
            // Set before the gate so the button disables at once. A failed check or the launch
            // clears it again.
            generating = true
            // Refreshing here makes the disabled state and the in-progress text appear before the
            // check finishes.
            updateGenerateButton()
            // The generation action runs only inside the lambda given to openVipPage.
            CheckLoginAndVip.openVipPage(this, CreditsConfig.FeatureType.AI_WRITING, VipCheckFailHandler(this)) {
                GenerateClickAction(this)()
            }
        }
    }

    /**
     * Implementing the function type lets an instance be passed straight to
     * ModelSelectorDialog.show; the position argument is not used.
     */
    private inner class ModelSelectionListener : (Int, ModelSelectorDialog.ModelInfo) -> Unit {
        override fun invoke(position: Int, model: ModelSelectorDialog.ModelInfo) {
            binding.tvModelSelector.text = model.name
            binding.tvModelSelector.applyCompoundDrawables(model.iconRes)
        }
    }

    override fun bindViewModel() {
        // Gives the layout binding access to the view model and to this activity's members.
        binding.viewModel = viewModel
        binding.page = this
    }

    override fun initData() {
        val useSecondTabQuota = intent.getBooleanExtra(EXTRA_USE_SECOND_TAB_QUOTA, false)
        val templateJson = intent.getStringExtra(EXTRA_TEMPLATE)
        // With no template extra, tpl is null and no field models are pushed, so the form stays
        // empty.
        val tpl = templateJson?.let { Gson().fromJson(it, TemplateVO::class.java) }

        if (tpl != null) {
            template = tpl
            binding.tvTitle.text = tpl.name

            icon = tpl.icon

            // 根据模版字段生成表单字段
            val fields = tpl.fields
            if (fields != null) {
                // Fields are sorted by sort, and sortedBy keeps equal keys in their original
                // order. RADIO becomes an OptionField that uses every fieldName entry as an
                // option. Any other type becomes an InputField whose hint is the first fieldName,
                // with a maxLength of 0 or less replaced by 100 and 50 kept as 50.
                viewModel.fieldsData.value = fields
                    .sortedBy { it.sort }
                    .map { fieldVO ->
                        if (fieldVO.fieldType == "RADIO") {
                            OptionField(
                                fieldVO.fieldKey,
                                fieldVO.fieldKey,
                                fieldVO.required,
                                fieldVO.fieldName ?: emptyList()
                            )
                        } else {
                            InputField(
                                fieldVO.fieldKey,
                                fieldVO.fieldKey,
                                fieldVO.required,
                                fieldVO.fieldName?.firstOrNull() ?: "",
                                if (fieldVO.maxLength > 0) fieldVO.maxLength else 100
                            )
                        }
                    }
            }
        }
    }

    override fun onPostInit() {
        // Each emission rebuilds the whole form, clearing the container, both view collections and
        // requiredKeys so that no views or keys from an earlier list are left behind.
        viewModel.fields.observe(this) {
            binding.layoutFormContainer.removeAllViews()
            fieldViews.clear()
            fieldViewList.clear()
            requiredKeys.clear()

            it.forEach { field ->
                val view: LinearLayout = when (field) {
                    is OptionField -> {
                        FieldOptionView(this@WritingActivity).apply {
                            tvTitle.text = field.title
                            tvRequired.visibility = if (field.required) View.VISIBLE else View.GONE
                            selectedIndex = field.selectedIndex
                            layoutOptions.removeAllViews()
                            optionViews.clear()
                            // 每行4个选项，按屏幕宽度平分
                            val density = resources.displayMetrics.density
                            val minSize = (32 * density).toInt()
                            // Four options per row: the screen width minus 32dp and three 8dp
                            // gaps, split four ways. For example, at density 2 and 1080px this
                            // gives (1080 - 64 - 48) / 4 = 242px.
                            val itemWidth =
                                (resources.displayMetrics.widthPixels - minSize - (8 * density).toInt() * 3) / 4
                            field.options.forEachIndexed { index, option ->
                                val optionView = TextView(context)
                                optionView.text = option
                                optionView.textSize = 13f
                                optionView.gravity = Gravity.CENTER
                                val horizontal = (4 * density).toInt()
                                val vertical = (6 * density).toInt()
                                optionView.setPadding(horizontal, vertical, horizontal, vertical)
                                optionView.minimumHeight = minSize
                                optionView.layoutParams =
                                    ViewGroup.MarginLayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                                optionView.setOnClickListener(OptionClickListener(this, index))
                                optionViews.add(optionView)
                                layoutOptions.addView(optionView)
                            }
                            // Applies the styles for the selectedIndex copied from the field
                            // model.
                            updateSelectionStyles()
                        }
                    }
                    is InputField -> {
                        FieldInputView(this@WritingActivity).apply {
                            tvTitle.text = field.title
                            tvRequired.visibility = if (field.required) View.VISIBLE else View.GONE
                            etInput.hint = field.hint
                            maxLength = field.maxLength
                            // The filter stops typing past maxLength, and the counter starts at
                            // zero against that limit.
                            etInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
                            tvCount.text = "0/$maxLength"
                            if (field.required) {
                                // Only input fields ever enter requiredKeys, so a required option
                                // field never holds the button disabled.
                                requiredKeys.add(field.key)
                            }
                            onTextChanged = RefreshOnInputAction(this@WritingActivity)
                        }.also {
                            fieldViewList.add(it)
                        }
                    }
                }

                // If two fields share a key, the later view replaces the earlier one in this map,
                // but both views are still added to the container.
                fieldViews[field.key] = view
                binding.layoutFormContainer.addView(view)
            }

            updateGenerateButton()
        }

        // The button label shows the credit cost, so it is recomputed when the credit data
        // changes.
        CreditsConfig.initCountData.observe(this) {
            updateGenerateButton()
        }
    }

    internal fun updateGenerateButton() {
        // Looks only at views whose key is required, and a filled value must contain non-blank
        // text. With no required keys, all() on an empty collection is true, so the button is
        // enabled unless generation is running.
        val allRequiredFilled = fieldViews
            .filterKeys { it in requiredKeys }
            .values
            .all { (it as? FieldInputView)?.etInput?.text?.isNotBlank() == true }

        binding.btnGenerate.isEnabled = allRequiredFilled && !generating

        binding.btnGenerate.text = if (generating) {
            "生成中..."
        } else {
            val points = CreditsConfig.getPoints(CreditsConfig.FeatureType.AI_WRITING)
            // A cost of zero or less leaves the cost out of the label.
            if (points > 0) "开始生成 ✦ $points" else "开始生成"
        }
    }

    override fun onResume() {
        super.onResume()

        // 重新回到页面时，重置生成状态
        if (generating) {
            generating = false
            updateGenerateButton()
        }
    }

    companion object Launcher {

        private const val EXTRA_TEMPLATE = "extra_template"
        private const val EXTRA_USE_SECOND_TAB_QUOTA = "extra_use_second_tab_quota"

        fun start(context: Context, template: TemplateVO, useSecondTabQuota: Boolean) {
            val intent = Intent(context, WritingActivity::class.java)
            // The template travels as Gson JSON, which initData decodes back into a TemplateVO.
            intent.putExtra(EXTRA_TEMPLATE, Gson().toJson(template))
            intent.putExtra(EXTRA_USE_SECOND_TAB_QUOTA, useSecondTabQuota)
            context.startActivity(intent)
        }
    }
}
