package com.welsalia.common.module.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.welsalia.common.module.base2.AhzyActivity2

/** "Mine" tab base: inflates VB from its layout below the page's [createTitleView]. */
abstract class BaseMineFragment<VB : ViewDataBinding, VM : ViewModel> : Fragment() {

    abstract val viewModel: VM

    lateinit var binding: VB
        private set

    fun e(): VB = binding

    open fun createTitleView(): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AhzyActivity2.inflateBinding(javaClass, inflater, container)
        val title = createTitleView() ?: return binding.root
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(binding.root, LinearLayout.LayoutParams(-1, 0, 1f))
        }
    }
}
