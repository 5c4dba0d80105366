package com.melritro.module.aippt

import android.widget.PopupWindow
import android.widget.Toast
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.lordetix.melritro.R
import com.lordetix.melritro.data.entity.PptEditElement
import com.lordetix.melritro.data.entity.PptInfoVO
import com.lordetix.melritro.databinding.ActivityPptEditBinding
import com.app.melritro.module.base.BaseActivity

class PptEditActivity : BaseActivity<ActivityPptEditBinding, PptEditViewModel>() {

    var popupWindow: PopupWindow? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun initViews() {
        configureWindow(false)
    }

    override fun bindViewModel() {
        getViewBinding().viewModel = getViewModel()
        getViewBinding().page = this
    }

    override fun initData() {
        // 从Intent中获取传递过来的PPT信息
        // extra_ppt_id: PPT唯一ID
        // extra_ppt_name: PPT名称
        // extra_ppt_cover_url: 封面图片URL（用作画布底图展示）
        // extra_ppt_file_url: 完整PPT文件URL
        // extra_ppt_total_page: PPT总页数
        val pptId = intent.getStringExtra("extra_ppt_id") ?: ""
        val pptName = intent.getStringExtra("extra_ppt_name") ?: ""
        val pptCoverUrl = intent.getStringExtra("extra_ppt_cover_url") ?: ""
        val pptFileUrl = intent.getStringExtra("extra_ppt_file_url") ?: ""
        val totalPage = intent.getIntExtra("extra_ppt_total_page", 0)

        // 若缺少必要信息，显示错误并退出界面
        if (pptId.isEmpty()) {
            Toast.makeText(this, "PPT信息缺失", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // 构造PPT信息VO对象，传递给ViewModel进行处理
        val pptInfo = PptInfoVO(
            id = pptId,
            name = pptName,
            coverUrl = pptCoverUrl,
            fileUrl = pptFileUrl,
            totalPage = totalPage
        )
        getViewModel().pptInfo.value = pptInfo

        if (pptCoverUrl.isNotEmpty()) {
            getViewModel().errorMessage.value = pptCoverUrl
        }

        // 加载PPT封面图片（作为画布底图展示）
        if (pptCoverUrl.isNotEmpty()) {
            getViewBinding().pptCanvas.loadImage(pptCoverUrl)
        }
    }

    override fun getToolbarTitle(): String? = null

    override fun initListeners() {
        // The first back press clears an active selection. Otherwise the callback disables itself
        // before re-dispatching, so the default back handling runs instead of this callback again.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (getViewModel().selectedElementExposed.value != null) {
                    getViewModel().selectedElement.value = null
                    getViewBinding().pptCanvas.selectedElement = null
                    // Emptying selectionRect directly is needed because setSelectedElement(null)
                    // leaves it untouched.
                    getViewBinding().pptCanvas.selectionRect.setEmpty()
                    getViewBinding().pptCanvas.invalidate()
                    dismissPopup()
                } else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })

        getViewBinding().ivUndo.setOnClickListener { getViewModel().undo() }
        getViewBinding().ivRedo.setOnClickListener { getViewModel().redo() }
        getViewBinding().ivSave.setOnClickListener { getViewModel().savePpt() }
        getViewBinding().tvAction.setOnClickListener { finish() }

        getViewBinding().pptCanvas.onElementSelected = { element ->
            getViewModel().selectedElement.value = element
        }

        getViewBinding().pptCanvas.onCanvasTapped = {
            getViewModel().selectedElement.value = null
            dismissPopup()
        }

        getViewBinding().btnCloseSelection.setOnClickListener {
            getViewModel().selectedElement.value = null
            getViewBinding().pptCanvas.selectedElement = null
            // Passing null here redraws the canvas. onDraw skips the rectangle once
            // selectedElement is null.
            getViewBinding().pptCanvas.setSelectedElement(null)
            dismissPopup()
        }
        getViewBinding().btnDuplicate.setOnClickListener {
            getViewModel().selectedElement.value?.let { elem -> getViewModel().addElement(elem) }
        }
        getViewBinding().btnRegenerate.setOnClickListener { }
        getViewBinding().btnResize.setOnClickListener { }

        getViewBinding().btnToolText.setOnClickListener { getViewModel().addElement(PptEditElement(type = "text")) }
        getViewBinding().btnToolFont.setOnClickListener { }
        getViewBinding().btnToolColor.setOnClickListener { }
        getViewBinding().btnToolLayout.setOnClickListener { }

        getViewBinding().fabAction.setOnClickListener { }
    }

    override fun initObservers() {
        getViewModel().selectedElementExposed.observe(this) { element ->
            if (element != null) {
                // Show selection control layout
                getViewBinding().pptCanvas.setSelectedElement(element)
                getViewBinding().layoutSelectionControls.visibility = View.VISIBLE
                val screenRect = getViewBinding().pptCanvas.getSelectionScreenRect()
                if (!screenRect.isEmpty) {
                    // The buttons are 28 dp, and offsetting by half centers each one on a corner
                    // of the selection. At density 3, btnSize = 84 and half = 42.
                    val btnSize = (28 * resources.displayMetrics.density).toInt()
                    val half = btnSize / 2
                    getViewBinding().btnCloseSelection.translationX = screenRect.left - half
                    getViewBinding().btnCloseSelection.translationY = screenRect.top - half
                    getViewBinding().btnDuplicate.translationX = screenRect.right - half
                    getViewBinding().btnDuplicate.translationY = screenRect.top - half
                    getViewBinding().btnRegenerate.translationX = screenRect.left - half
                    getViewBinding().btnRegenerate.translationY = screenRect.bottom - half
                    getViewBinding().btnResize.translationX = screenRect.right - half
                    getViewBinding().btnResize.translationY = screenRect.bottom - half
                }
                // Show popup
                dismissPopup()
                val contentView = LayoutInflater.from(this).inflate(R.layout.popup_ppt_edit_tools, null)
                // A focusable popup with outside touches enabled is dismissed by tapping
                // elsewhere.
                val popup = PopupWindow(contentView, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true)
                popup.isOutsideTouchable = true
                popup.elevation = 8f
                popupWindow = popup

                contentView.findViewById<android.widget.TextView>(R.id.btn_duplicate).setOnClickListener {
                    getViewModel().selectedElement.value?.let { getViewModel().addElement(it) }
                    dismissPopup()
                }
                contentView.findViewById<android.widget.TextView>(R.id.btn_navigate).setOnClickListener {
                    dismissPopup()
                }
                contentView.findViewById<android.widget.TextView>(R.id.btn_more).setOnClickListener {
                    dismissPopup()
                }
                val replaceBtn = contentView.findViewById<android.widget.TextView>(R.id.btn_replace)
                // Replace is enabled only when copySourceExposed currently holds a value; the
                // color is set to match.
                val canReplace = getViewModel().copySourceExposed.value != null
                replaceBtn.setTextColor(if (canReplace) 0xFF333333.toInt() else 0xFFCCCCCC.toInt())
                replaceBtn.isEnabled = canReplace
                replaceBtn.setOnClickListener {
                    dismissPopup()
                }
                contentView.findViewById<android.widget.TextView>(R.id.btn_compose).setOnClickListener {
                    dismissPopup()
                }

                val rect = getViewBinding().pptCanvas.getSelectionScreenRect()
                val location = IntArray(2)
                getViewBinding().pptCanvas.getLocationOnScreen(location)
                // popupX is the horizontal midpoint of the selection in screen coordinates. popupY
                // sits 8 dp below its bottom edge. With the canvas at y = 200, bottom 900, and
                // density 3, popupY = 1124.
                val popupX = location[0] + ((rect.left + rect.right) / 2).toInt()
                val popupY = location[1] + rect.bottom.toInt() + (8 * resources.displayMetrics.density).toInt()
                // With NO_GRAVITY, showAtLocation treats the x and y as screen coordinates.
                popupWindow?.showAtLocation(getViewBinding().pptCanvas, android.view.Gravity.NO_GRAVITY, popupX - 150, popupY)
            } else {
                // Hide selection control layout
                getViewBinding().layoutSelectionControls.visibility = View.GONE
                dismissPopup()
            }
        }

        getViewModel().undoAvailableExposed.observe(this) { available ->
            getViewBinding().ivUndo.alpha = if (available) 1.0f else 0.3f
            getViewBinding().ivUndo.isEnabled = available
        }
        getViewModel().redoAvailableExposed.observe(this) { available ->
            getViewBinding().ivRedo.alpha = if (available) 1.0f else 0.3f
            getViewBinding().ivRedo.isEnabled = available
        }
        // Any non-empty value is loaded into the canvas as an image URL.
        getViewModel().errorMessageExposed.observe(this) { coverUrl ->
            if (!coverUrl.isNullOrEmpty()) {
                getViewBinding().pptCanvas.loadImage(coverUrl)
            }
        }
    }

    fun dismissPopup() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The popup is dismissed on destroy so its window does not outlive the activity.
        dismissPopup()
    }
}
