/*
 * Base fragment that wires its binding to the view lifecycle, applies edge-to-edge to the host
 * activity and calls its hooks in a fixed order: params, listeners, observers, data load, then
 * views. On first resume it shows one interstitial, except for ChatFragment by default.
 */
package com.app.melritro.module.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.melritro.module.aichat.ChatFragment
import com.melritro.util.InterstitialAdHelper
import statusbar.EdgeToEdge

abstract class BaseFragment<VB : ViewDataBinding, VM : BaseViewModel> : com.welsalia.common.module.base2.BindingFragment<VB, VM>() {

    /**
     * Never reset, so each fragment instance shows at most one ad from onResume.
     */
    private var adTriggered = false

    override fun onResume() {
        super.onResume()
        if (!adTriggered && isAdEnabled) {
            adTriggered = true
            InterstitialAdHelper.showInterstitialAdFromFragment(this) { }
        }
    }

    protected open val isAdEnabled: Boolean get() = this !is ChatFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initParams()
        binding.lifecycleOwner = viewLifecycleOwner
        EdgeToEdge.enable(requireActivity())
        EdgeToEdge.applyInsets(requireActivity())
        initListeners()
        initObservers()
        loadData()
        initViews()
    }

    protected abstract fun initParams()

    protected abstract fun initViews()

    protected abstract fun initObservers()

    protected abstract fun initListeners()

    protected abstract fun loadData()
}
