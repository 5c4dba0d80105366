package com.welsalia.common.module.base2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Data-binding fragment base: inflates VB from its layout, gets VM from the fragment's
 * ViewModelProvider and calls the view model's init hook once the view exists.
 */
abstract class BindingFragment<VB : ViewDataBinding, VM : ViewModel> : Fragment() {

    lateinit var binding: VB
        private set
    lateinit var viewModel: VM
        private set

    /** Title of the page, for hosts that show one. */
    open fun getPageTitle(): String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AhzyActivity2.inflateBinding(javaClass, inflater, container)
        @Suppress("UNCHECKED_CAST")
        viewModel = ViewModelProvider(this).get(AhzyActivity2.typeArgument(javaClass, ViewModel::class.java) as Class<VM>)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (viewModel as? ScreenViewModel)?.initOnce()
    }
}
