/*
 * A DialogFragment whose content comes from a data-binding layout, with layoutId, bindAction and
 * sizing set before it is shown. onCreateView inflates the layout and hands the binding and dialog
 * to bindAction. onStart then applies touch-outside cancelling and sets the window width, leaving
 * the height to wrap the content.
 */
package bindingdialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * A dialog built from a data-binding layout: [layoutId] is inflated, then [bindAction] fills it.
 * Its width is [setWidthRatio] of the screen, or the screen less [horizontalMargin] dp each side.
 */
class DialogBuilder<VB : ViewDataBinding> : DialogFragment() {
    var layoutId = 0
    var bindAction: (VB, Dialog?) -> Unit = { _, _ -> }
    var horizontalMargin = 0f
    private var widthRatio = 0f
    private var cancelOnTouchOutside = true

    fun setWidthRatio(ratio: Float) {
        widthRatio = ratio
    }

    fun setCancelOnTouchOutside(cancel: Boolean) {
        cancelOnTouchOutside = cancel
    }

    fun setBackCancelable(cancelable: Boolean) {
        isCancelable = cancelable
    }

    /**
     * Uses the class name as the fragment tag.
     */
    fun show(activity: FragmentActivity) = show(activity.supportFragmentManager, javaClass.name)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching, because the fragment adds the returned root itself.
        val binding = DataBindingUtil.inflate<VB>(inflater, layoutId, container, false)
        bindAction(binding, dialog)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
        val metrics = resources.displayMetrics
        // For example, a screen 1080 px wide with ratio 0.8 gives 864. With ratio 0, a 16 dp
        // margin at density 3 gives 1080 - 96 = 984.
        val width = if (widthRatio > 0) (metrics.widthPixels * widthRatio).toInt()
        else (metrics.widthPixels - 2 * horizontalMargin * metrics.density).toInt()
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
