/*
 * Shows either a usage-rule text or a set of consume-cost tables, chosen from a string intent
 * extra. initViews picks the branch, and the consume branch builds its tables in code. Each
 * section adds a bold title, then a rounded vertical container holding one header row and the body
 * rows. Each row is a horizontal LinearLayout of weighted TextViews whose weights depend on the
 * row's cell count. toDp converts every size.
 */
package com.lordetix.melritro.module.mine.rule

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lordetix.melritro.R
import com.lordetix.melritro.databinding.ActivityCreditsRuleBinding
import com.app.melritro.module.base.BaseActivity

class CreditsRuleActivity : BaseActivity<ActivityCreditsRuleBinding, CreditsRuleViewModel>() {

    /**
     * Read once on first access. A missing or blank extra falls back to consume, so any value
     * other than usage shows the tables.
     */
    val ruleType: String by lazy { intent.getStringExtra(EXTRA_RULE_TYPE).orEmpty().ifBlank { RULE_CONSUME } }

    override fun getPageTitle(): String? {
        // Uses the same usage check as initViews, so the page title and the visible content always
        // agree.
        return getString(if (ruleType == RULE_USAGE) R.string.credits_usage_rule else R.string.credits_consume_rule)
    }

    override fun initViews() {
        // The layout's own tvTitle and ivBack act as the header instead of the base title bar.
        setTitleBarVisible(false)

        if (ruleType == RULE_USAGE) {
            binding.tvTitle.setText(R.string.credits_usage_rule)
            binding.tvUsageRule.visibility = View.VISIBLE
            binding.llConsumeRule.visibility = View.GONE
        } else {
            binding.tvTitle.setText(R.string.credits_consume_rule)
            binding.tvUsageRule.visibility = View.GONE
            binding.llConsumeRule.visibility = View.VISIBLE
            renderConsumeRuleTables(binding.llConsumeRule)
        }
    }

    override fun initListeners() {
        binding.ivBack.setOnClickListener { finish() }
    }

    override fun initData() = Unit

    override fun bindViewModel() = Unit

    private fun renderConsumeRuleTables(container: LinearLayout) {
        // Clearing first keeps a repeated call from stacking duplicate tables.
        container.removeAllViews()

        // Two-column rows give each cell weight 1, so both columns get half the width.
        container.addRuleTable(
            title = "文生图",
            header = listOf("厂商/模型", "消耗"),
            rows = listOf(
                listOf("通义1.0", "1灵感值/次"),
                listOf("通义2.0极速", "1灵感值/次"),
                listOf("通义2.1极速", "1灵感值/次"),
                listOf("通义2.1专业", "1灵感值/次"),
                listOf("即梦2.0", "1灵感值/次"),
                listOf("即梦2.0Pro", "1灵感值/次"),
                listOf("即梦2.1", "1灵感值/次")
            )
        )

        // Five-column rows use weights 78, 54, 54, 54 and 106, which sum to 346, so the first
        // column gets 78/346 of the row and the last 106/346.
        container.addRuleTable(
            title = "文生视频",
            header = listOf("厂商/模型", "时长", "清晰度", "风格", "消耗"),
            rows = listOf(
                listOf("海螺", "-", "-", "-", "10灵感值/次"),
                listOf("智谱标准", "-", "-", "-", "3灵感值/次"),
                listOf("智谱Pro", "-", "-", "-", "1灵感值/次"),
                listOf("即梦", "5s", "-", "-", "10灵感值/次"),
                listOf("即梦", "10s", "-", "-", "20灵感值/次"),
                listOf("通义", "5s", "-", "-", "10灵感值/次")
            )
        )

        container.addRuleTable(
            title = "图生视频",
            header = listOf("厂商/模型", "时长", "清晰度", "风格", "消耗"),
            rows = listOf(
                listOf("海螺", "-", "-", "-", "10灵感值/次"),
                listOf("智谱标准", "-", "-", "-", "3灵感值/次"),
                listOf("智谱Pro", "-", "-", "-", "1灵感值/次"),
                listOf("即梦", "5s", "-", "-", "10灵感值/次"),
                listOf("即梦", "10s", "-", "-", "20灵感值/次"),
                listOf("通义", "5s", "-", "-", "10灵感值/次")
            )
        )

        container.addRuleTable(
            title = "对口型",
            header = listOf("厂商/模型", "消耗"),
            rows = listOf(
                listOf("通义", "15灵感值/分钟\n（不足1分钟算作1分钟）")
            )
        )

        // Called directly with lastSection true so the final table has no bottom margin. Earlier
        // sections go through addRuleTable and get 15dp.
        container.addRuleSection(
            title = "AI PPT",
            header = listOf("厂商/模型", "消耗"),
            rows = listOf(
                listOf("文多多", "10灵感值/次")
            ),
            lastSection = true
        )
    }

    fun LinearLayout.addRuleTable(
        title: String,
        header: List<String>,
        rows: List<List<String>>
    ) {
        addRuleSection(title, header, rows, lastSection = false)
    }

    fun LinearLayout.addRuleSection(
        title: String,
        header: List<String>,
        rows: List<List<String>>,
        lastSection: Boolean
    ) {
        // The activity is named as the context because the receiver here is the container.
        // getColor and getDrawable also resolve on the activity.
        val sectionTitle = TextView(this@CreditsRuleActivity).apply {
            text = title
            setTextColor(getColor(R.color.tx))
            textSize = 17f
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.START
            includeFontPadding = true
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = 15.toDp()
            }
        }
        addView(sectionTitle)

        val tableContainer = LinearLayout(this@CreditsRuleActivity).apply {
            orientation = LinearLayout.VERTICAL
            background = getDrawable(R.drawable.bg_member_table_rounded)
            // Cuts child drawing to the container background's outline, so square cell backgrounds
            // don't cover the rounded corners.
            clipToOutline = true
        }
        // The header row comes first, then the body rows in list order.
        tableContainer.addView(createRuleRow(header, true))
        rows.forEach { tableContainer.addView(createRuleRow(it, false)) }
        addView(
            tableContainer,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = (if (lastSection) 0 else 15).toDp()
            }
        )
    }

    fun createRuleRow(cells: List<String>, isHeader: Boolean): LinearLayout {
        return LinearLayout(this@CreditsRuleActivity).apply {
            orientation = LinearLayout.HORIZONTAL
            cells.forEachIndexed { index, text ->
                val isFirstColumn = index == 0

                // Width 0 with a weight shares the row width among the cells. Height is 44dp, or
                // 58dp when any cell text in the row contains a line break.
                addView(
                    TextView(this@CreditsRuleActivity).apply {
                        this.text = text
                        setTextColor(getColor(R.color.tx))
                        textSize = 14f
                        gravity = Gravity.CENTER
                        setPadding(2.toDp(), 2.toDp(), 2.toDp(), 2.toDp())
                        background = getDrawable(
                            if (isHeader) R.drawable.bg_member_table_header_cell else R.drawable.bg_member_table_body_cell
                        )
                        // Header cells and the first column of every row are bold, so model names
                        // stand out.
                        typeface = if (isHeader || isFirstColumn) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                        includeFontPadding = true
                    },
                    LinearLayout.LayoutParams(0, (if (cells.any { it.contains('\n') }) 58 else 44).toDp(), resolveColumnWeight(cells, index))
                )
            }
        }
    }

    /**
     * Only 2 and 5 cells get special handling. Any other count gives weight 1 per cell, which
     * means equal widths.
     */
    private fun resolveColumnWeight(cells: List<String>, index: Int): Float {
        if (cells.size == 2) {
            return 1f
        }
        if (cells.size == 5) {
            return when (index) {
                0 -> 78f
                4 -> 106f
                else -> 54f
            }
        }
        return 1f
    }

    fun Int.toDp(): Int {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. At density
        // 2.75, 15dp gives 41.25 + 0.5 = 41.75, which becomes 41 px. At density 1.5, it gives 22.5
        // + 0.5 = 23.
        return (this * resources.displayMetrics.density + 0.5f).toInt()
    }

    companion object {
        /**
         * Key of the string extra that ruleType reads. Senders pass usage or consume.
         */
        const val EXTRA_RULE_TYPE = "extra_rule_type"
        const val ZERO = 0
        private const val RULE_USAGE = "usage"
        private const val RULE_CONSUME = "consume"
    }
}
