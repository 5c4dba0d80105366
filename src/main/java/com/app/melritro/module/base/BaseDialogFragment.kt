/*
 * Base dialog fragment that inflates its data binding by reflection from the subclass's type
 * argument and styles the dialog window as transparent, dimmed and centered by default. Window
 * setup runs in onViewCreated, where the subclass hooks fire in order: data, views, listeners.
 * show() is final and adds the fragment only once, committing even after state is saved, and
 * showInActivity tags it with the class's simple name.
 */
package com.app.melritro.module.base

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.melritro.module.ailipsync.LipSyncTermsDialog
import java.lang.reflect.ParameterizedType

abstract class BaseDialogFragment<VB : ViewDataBinding> : AppCompatDialogFragment() {

    lateinit var binding: VB

    companion object {
        const val DEFAULT_CODE = 0
    }

    fun showInActivity(activity: FragmentActivity) {
        show(activity.supportFragmentManager, this::class.java.simpleName)
    }

    /**
     * Outside touches cancel every dialog except LipSyncTermsDialog; the key listener returns
     * false, so back is left to default handling.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // 默认点击外部消除对话框
        dialog.setCanceledOnTouchOutside(this !is LipSyncTermsDialog)
        // 设置返回按钮监听
        dialog.setOnKeyListener(DialogBackKeyListener(this))
        return dialog
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            binding = createBinding()
            return binding.root
        } catch (e: Exception) {
            e.message
            // Any reflection or inflate failure surfaces as IllegalArgumentException carrying the
            // original cause.
            throw IllegalArgumentException(e.message, e)
        }
    }

    fun createBinding(): VB {
        val superClass = javaClass.genericSuperclass
        // Only the direct superclass is read, so the subclass must extend
        // BaseDialogFragment<SomeBinding> itself; an intermediate generic subclass fails this
        // cast. The binding class needs a static inflate(LayoutInflater).
        val vBClass = (superClass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        return (vBClass
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB)
            .apply { lifecycleOwner = this@BaseDialogFragment }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If there is no dialog or no window, none of the init hooks run.
        dialog?.window?.apply {
            // 允许窗口获取焦点
            clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            // 优先缩小布局，为软键盘让位
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // 设置对话框样式
            attributes.apply {
                // Runs before the defaults below, so it cannot override dim, format, size or
                // gravity; those belong in applySize and applyGravity.
                onPrepareWindow()
                dimAmount = 0.5f
                format = PixelFormat.TRANSPARENT
                applySize(this)
                applyGravity(this)
            }.also {
                // Reassigning the attributes pushes the edited parameters to the window.
                attributes = it
            }
            // 添加透明状态栏标记
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // 清除窗口系统默认内边距
            decorView.setPadding(0, 0, 0, 0)
            // 设置刘海屏显示模式
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            initDialogData()
            initDialogViews()
            initDialogListeners()
        }
    }

    protected open fun onPrepareWindow() {}

    protected abstract fun initDialogViews()

    protected abstract fun initDialogData()

    protected abstract fun initDialogListeners()

    protected open fun applyGravity(layoutParams: WindowManager.LayoutParams) {
        // 默认居中显示
        layoutParams.gravity = Gravity.CENTER
    }

    protected open fun applySize(layoutParams: WindowManager.LayoutParams) {
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        // No-op once the manager is destroyed.
        if (manager.isDestroyed) return
        // Pending transactions are flushed first so isAdded reflects an earlier show, and a second
        // call then only re-shows instead of adding twice.
        manager
            .executePendingTransactions()
            .let { manager.beginTransaction() }
            .apply {
                if (!isAdded) {
                    add(this@BaseDialogFragment, tag)
                }
                show(this@BaseDialogFragment)
                commitAllowingStateLoss()
            }
    }
}
