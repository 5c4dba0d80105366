package com.welsalia.common.module.base2

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welsalia.base.arch2.HeadBar
import java.lang.reflect.ParameterizedType

/**
 * Data-binding screen base: inflates VB from its layout (the binding class's static inflate),
 * gets VM from the activity's ViewModelProvider, puts a head bar above the content when
 * [getPageTitle] gives a title, then calls [m] and the view model's init hook.
 */
abstract class AhzyActivity2<VB : ViewDataBinding, VM : ViewModel> : AppCompatActivity() {

    lateinit var binding: VB
        private set
    lateinit var viewModel: VM
        private set
    var headBar: HeadBar? = null
        private set

    /** Title of the head bar; null shows no head bar. */
    open fun getPageTitle(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(javaClass, layoutInflater)
        @Suppress("UNCHECKED_CAST")
        viewModel = ViewModelProvider(this).get(typeArgument(javaClass, ViewModel::class.java) as Class<VM>)
        val title = getPageTitle()
        if (title == null) {
            setContentView(binding.root)
        } else {
            val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
            headBar = HeadBar(this).also { it.setTitle(title); page.addView(it) }
            page.addView(binding.root, LinearLayout.LayoutParams(-1, 0, 1f))
            setContentView(page)
        }
        binding.lifecycleOwner = this
        onCreateScreen(savedInstanceState)
        (viewModel as? ScreenViewModel)?.initOnce()
    }

    /** Screen set-up, after the binding and the view model exist. */
    open fun onCreateScreen(savedInstanceState: Bundle?) {}

    /** Shows or hides the head bar. */
    fun setTitleBarVisible(visible: Boolean) {
        headBar?.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
    }

    companion object {
        /** The first type argument along the superclass chain that is a subclass of [bound]. */
        fun typeArgument(type: Class<*>, bound: Class<*>): Class<*> {
            var current: Class<*>? = type
            while (current != null) {
                (current.genericSuperclass as? ParameterizedType)?.actualTypeArguments
                    ?.firstOrNull { it is Class<*> && bound.isAssignableFrom(it) }
                    ?.let { return it as Class<*> }
                current = current.superclass
            }
            throw IllegalStateException("No ${bound.simpleName} type argument on $type")
        }

        @Suppress("UNCHECKED_CAST")
        fun <VB> inflateBinding(type: Class<*>, inflater: LayoutInflater, parent: android.view.ViewGroup? = null): VB =
            typeArgument(type, ViewDataBinding::class.java)
                .getMethod("inflate", LayoutInflater::class.java, android.view.ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, parent, false) as VB
    }
}
