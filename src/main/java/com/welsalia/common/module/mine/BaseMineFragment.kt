/*
 * Base for a tab fragment that wraps its binding's root in a FrameLayout, with a floating debug
 * menu in the bottom-end corner. The binding is inflated from the subclass's type argument. When
 * createTitleView returns a view, the title and the binding root are stacked vertically, and the
 * root takes the remaining height. The menu's visibility follows
 * DebugToolsManager.engineerModeData for the life of the view.
 */
package com.welsalia.common.module.mine

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.welsalia.common.module.base2.AhzyActivity2
import com.welsalia.common.module.mine.debugtools.adlog.AdLogActivity
import com.welsalia.common.module.mine.debugtools.launchlog.LaunchLogActivity
import com.welsalia.common.util.DebugToolsManager

/** "Mine" tab base: inflates VB from its layout below the page's [createTitleView]; in engineer mode a floating entry opens the debug tools. */
abstract class BaseMineFragment<VB : ViewDataBinding, VM : ViewModel> : Fragment() {

    /**
     * Supplied by the subclass; this base never creates it.
     */
    abstract val viewModel: VM

    lateinit var binding: VB
        private set

    /**
     * Returns the same object as binding, so it throws if read before onCreateView.
     */
    fun e(): VB = binding

    open fun createTitleView(): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing container gives the root the parent's layout params without attaching it.
        binding = AhzyActivity2.inflateBinding(javaClass, inflater, container)
        val title = createTitleView()
        val page = if (title == null) binding.root else LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            // A height of 0 with weight 1 makes the content fill whatever height the title leaves.
            addView(binding.root, LinearLayout.LayoutParams(-1, 0, 1f))
        }
        return FrameLayout(inflater.context).apply {
            addView(page)
            // -2 means wrap content on both axes, so the menu covers only its own corner.
            addView(debugToolsEntry(), FrameLayout.LayoutParams(-2, -2, Gravity.END or Gravity.BOTTOM))
        }
    }

    /** The floating entry to the debug tools' logs, shown while engineer mode is on. */
    private fun debugToolsEntry() = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        // Each entry becomes one text that starts its log activity when tapped.
        mapOf("启动日志" to LaunchLogActivity::class.java, "广告日志" to AdLogActivity::class.java).forEach { (name, page) ->
            addView(TextView(context).apply {
                text = name
                setOnClickListener { context.startActivity(Intent(context, page)) }
            })
        }
        // The observer is tied to the view's lifecycle, so it is removed when the view is
        // destroyed.
        DebugToolsManager.engineerModeData.observe(viewLifecycleOwner) { isVisible = it }
    }
}
