package com.welsalia.common.module.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.welsalia.common.module.base2.AhzyActivity2

/**
 * Main-screen base: inflates VB (the binding class's static inflate), shows it, then calls
 * [onMainCreate].
 */
abstract class AhzyMainActivity<VB : ViewDataBinding> : AppCompatActivity() {

    lateinit var binding: VB
        private set

    /** The screen's view model. */
    abstract fun provideViewModel(): ViewModel

    /** Screen set-up, after the binding exists. */
    open fun onMainCreate(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AhzyActivity2.inflateBinding(javaClass, layoutInflater)
        setContentView(binding.root)
        onMainCreate(savedInstanceState)
    }
}
