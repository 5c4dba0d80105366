/*
 * Base screen that applies edge-to-edge system bars on creation, then runs view-model binding, the
 * init hooks and onPostInit before offering an interstitial ad. Back presses and finish() both
 * route through showInterstitialThen, so a screen closes after at most one ad flagged by adShown.
 * Ads are skipped while any BaseFragment is visible, since that fragment shows its own from
 * onResume.
 */
package com.app.melritro.module.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.welsalia.common.module.base2.AhzyActivity2
import com.melritro.util.InterstitialAdHelper
import statusbar.EdgeToEdge

abstract class BaseActivity<VB : ViewDataBinding, VM : BaseViewModel> : AhzyActivity2<VB, VM>() {

    /**
     * Set only by showInterstitialThen; the ad from onCreateScreen does not set it, so a later
     * exit can still show one.
     */
    protected var adShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSystemBars()
    }

    override fun onCreateScreen(savedInstanceState: Bundle?) {
        bindViewModel()
        binding.lifecycleOwner = this
        init()
        onPostInit()
        if (shouldShowAd()) {
            InterstitialAdHelper.showInterstitialAd(this) { }
        }
    }

    private fun shouldShowAd(): Boolean =
        supportFragmentManager.fragments.none { it is BaseFragment<*, *> && it.isVisible }

    /** Show interstitial before executing [action]. Skips ad if already shown or while a [BaseFragment] is visible. */
    protected fun showInterstitialThen(action: () -> Unit) {
        // Example: a back press shows the ad and sets the flag; if default back handling then
        // calls finish(), this runs again and finishes directly without a second ad.
        if (!adShown && shouldShowAd()) {
            adShown = true
            InterstitialAdHelper.showInterstitialAd(this) { action() }
        } else {
            action()
        }
    }

    override fun onBackPressed() {
        showInterstitialThen { super.onBackPressed() }
    }

    final override fun finish() {
        showInterstitialThen { super.finish() }
    }

    protected open fun onPostInit() {}

    protected open fun setupSystemBars() {
        EdgeToEdge.enable(this)
        EdgeToEdge.applyInsets(this)
    }

    protected abstract fun bindViewModel()

    protected abstract fun initViews()

    protected abstract fun initData()

    protected abstract fun initListeners()

    open fun clickBack(view: View) {
        onBackPressed()
    }

    private fun init() {
        initViews()
        initData()
        initListeners()
    }
}
