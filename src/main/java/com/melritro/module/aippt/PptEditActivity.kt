/*
 * Hosts the slide editor: it reads the PPT id, name, URLs and page count from the launching
 * intent, hands them to PptEditViewModel, and wires PptCanvasView and the toolbar buttons to that
 * view model. Selection flows from the canvas callbacks into viewModel.selectedElement. The
 * selectedElementLiveData observer pushes it back into the canvas, moves four corner buttons onto
 * the outline and opens a tool popup below it. popupWindow holds at most the popup last shown, and
 * dismissPopup closes and forgets it. initObservers runs only after the id check in initData
 * passes.
 */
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
import statusbar.EdgeToEdge
import app.ui.listeners.MultiClickListener
import com.melritro.module.aichat.MultiActionClickListener
import com.melritro.module.aichat.SwitchObserver
import com.welsalia.common.module.mine.debugtools.adlog.ClickDispatchListener
import com.welsalia.common.module.mine.debugtools.adlog.ClickDispatcher
import com.welsalia.phonelogin.common.ClickListener
import com.melritro.module.aiimage.ClickActionListener

class PptEditActivity : BaseActivity<ActivityPptEditBinding, PptEditViewModel>() {

    var popupWindow: PopupWindow? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun initViews() {
        EdgeToEdge.enable(this)
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
        binding.page = this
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
            // Without an id the screen closes before loadPpt runs and before any observer is
            // registered.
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
        // pptInfo is published before loadPpt starts.
        viewModel.pptInfo.value = pptInfo
        viewModel.loadPpt(pptId)

        if (pptCoverUrl.isNotEmpty()) {
            viewModel.errorMessage.value = pptCoverUrl
        }

        // 加载PPT封面图片（作为画布底图展示）
        if (pptCoverUrl.isNotEmpty()) {
            // Without a cover URL the canvas keeps drawing its blank 16:9 page.
            binding.pptCanvas.loadImage(pptCoverUrl)
        }
        initObservers()
    }

    override fun getPageTitle(): String? = null

    override fun initListeners() {
        // Back first clears an active selection; only when nothing is selected does it leave the
        // screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.selectedElementLiveData.value != null) {
                    viewModel.selectedElement.value = null
                    // Assigning the @JvmField property bypasses setSelectedElement, so the outline
                    // is emptied and the view redrawn by hand here.
                    binding.pptCanvas.selectedElement = null
                    binding.pptCanvas.selectionRect.setEmpty()
                    binding.pptCanvas.invalidate()
                    dismissPopup()
                } else {
                    // Disabling this callback before re-dispatching lets the default back handling
                    // run instead of looping back into this callback.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })

        binding.ivUndo.setOnClickListener(PptEditToolListener(this, 0))
        binding.ivRedo.setOnClickListener { viewModel.redo() }
        binding.ivSave.setOnClickListener { viewModel.savePpt() }
        binding.tvAction.setOnClickListener { finish() }

        // The canvas invokes this only with null, from a tap outside the outline.
        binding.pptCanvas.onElementSelected = { element ->
            viewModel.selectedElement.value = element
        }

        // A tap on an empty canvas clears the selection and closes any open popup.
        binding.pptCanvas.onCanvasTapped = {
            viewModel.selectedElement.value = null
            dismissPopup()
        }

        binding.btnCloseSelection.setOnClickListener(MultiActionClickListener(this, 5))
        binding.btnDuplicate.setOnClickListener(ClickDispatchListener(this, 5))
        binding.btnRegenerate.setOnClickListener { }
        binding.btnResize.setOnClickListener { }

        binding.btnToolText.setOnClickListener(MultiClickListener(this, 7))
        binding.btnToolFont.setOnClickListener(ClickDispatcher(this, 5))
        binding.btnToolColor.setOnClickListener(PptToolbarClickListener(this, 0))
        binding.btnToolLayout.setOnClickListener { }

        binding.fabAction.setOnClickListener(ClickListener(this, 6))
    }

    fun initObservers() {
        // Each new element list replaces the canvas list, and its setter triggers a redraw.
        viewModel.elements.observe(this, SwitchObserver(5) { binding.pptCanvas.elements = it as List<PptEditElement> })
        viewModel.selectedElementLiveData.observe(this) { element ->
            if (element != null) {
                // Show selection control layout
                binding.pptCanvas.setSelectedElement(element)
                // setSelectedElement has just recomputed the outline, so the rect read next
                // reflects this element.
                binding.layoutSelectionControls.visibility = View.VISIBLE
                val screenRect = binding.pptCanvas.getSelectionScreenRect()
                if (!screenRect.isEmpty) {
                    // Each corner position is shifted up and left by half of 28dp; at density 3
                    // that is 42 px, so a top-left corner at (100, 300) gives a translation of
                    // (58, 258).
                    val btnSize = (28 * resources.displayMetrics.density).toInt()
                    val half = btnSize / 2
                    binding.btnCloseSelection.translationX = screenRect.left - half
                    binding.btnCloseSelection.translationY = screenRect.top - half
                    binding.btnDuplicate.translationX = screenRect.right - half
                    binding.btnDuplicate.translationY = screenRect.top - half
                    binding.btnRegenerate.translationX = screenRect.left - half
                    binding.btnRegenerate.translationY = screenRect.bottom - half
                    binding.btnResize.translationX = screenRect.right - half
                    binding.btnResize.translationY = screenRect.bottom - half
                }
                // Show popup
                dismissPopup()
                // Any earlier popup was dismissed just above, so each selection event shows a
                // fresh popup built from this layout.
                val contentView = LayoutInflater.from(this).inflate(R.layout.popup_ppt_edit_tools, null)
                // A focusable popup takes touch and key input while shown, and isOutsideTouchable
                // lets a tap outside dismiss it.
                val popup = PopupWindow(contentView, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true)
                popup.isOutsideTouchable = true
                popup.elevation = 8f
                popupWindow = popup

                contentView.findViewById<android.widget.TextView>(R.id.btn_duplicate).setOnClickListener {
                    // Adds the currently selected element through addElement, then closes the
                    // popup.
                    viewModel.selectedElement.value?.let { viewModel.addElement(it) }
                    dismissPopup()
                }
                contentView.findViewById<android.widget.TextView>(R.id.btn_cut).setOnClickListener(ClickActionListener(this, 3))
                contentView.findViewById<android.widget.TextView>(R.id.btn_navigate).setOnClickListener {
                    dismissPopup()
                }
                contentView.findViewById<android.widget.TextView>(R.id.btn_more).setOnClickListener {
                    dismissPopup()
                }
                val replaceBtn = contentView.findViewById<android.widget.TextView>(R.id.btn_replace)
                // Replace is enabled only when copySourceLiveData currently holds a value; the
                // color is set to match.
                val canReplace = viewModel.copySourceLiveData.value != null
                replaceBtn.setTextColor(if (canReplace) 0xFF333333.toInt() else 0xFFCCCCCC.toInt())
                replaceBtn.isEnabled = canReplace
                replaceBtn.setOnClickListener(PptEditToolListener(this, 1))
                contentView.findViewById<android.widget.TextView>(R.id.btn_compose).setOnClickListener {
                    dismissPopup()
                }

                val rect = binding.pptCanvas.getSelectionScreenRect()
                val location = IntArray(2)
                binding.pptCanvas.getLocationOnScreen(location)
                // The popup is anchored from the canvas's screen origin: canvas at (0, 200), rect
                // left 100, right 500 and bottom 400 at density 3 give popupX 300 and popupY 200 +
                // 400 + 24 = 624.
                val popupX = location[0] + ((rect.left + rect.right) / 2).toInt()
                val popupY = location[1] + rect.bottom.toInt() + (8 * resources.displayMetrics.density).toInt()
                // The fixed 150 px left shift is in raw pixels, not scaled by density.
                popupWindow?.showAtLocation(binding.pptCanvas, android.view.Gravity.NO_GRAVITY, popupX - 150, popupY)
            } else {
                // Hide selection control layout
                binding.layoutSelectionControls.visibility = View.GONE
                // Deselection hides the corner controls and closes the popup.
                dismissPopup()
            }
        }

        viewModel.canUndoLiveData.observe(this) { available ->
            binding.ivUndo.alpha = if (available) 1.0f else 0.3f
            binding.ivUndo.isEnabled = available
        }
        viewModel.canRedoLiveData.observe(this) { available ->
            binding.ivRedo.alpha = if (available) 1.0f else 0.3f
            binding.ivRedo.isEnabled = available
        }
        viewModel.errorMessageLiveData.observe(this) { coverUrl ->
            if (!coverUrl.isNullOrEmpty()) {
                binding.pptCanvas.loadImage(coverUrl)
            }
        }
    }

    fun dismissPopup() {
        popupWindow?.dismiss()
        // Nulling the reference makes repeated calls do nothing.
        popupWindow = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // A popup still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        dismissPopup()
    }
}
