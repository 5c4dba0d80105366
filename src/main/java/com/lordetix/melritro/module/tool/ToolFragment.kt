/*
 * Turns a file, a camera photo or a web URL chosen through an upload sheet into a
 * MultimodalStreamRequest, then starts WritingResultActivity through the login and VIP check.
 * openUploadSheet records the analysis type and, depending on the sheet category, shows a URL
 * dialog, launches the camera or opens the system file picker. The camera and the picker both
 * report back through filePickerLauncher. Its callback reads the state that openUploadSheet left
 * in selectedCategory, selectedMimeType, pendingCameraUri and analysisType, so those must be set
 * before launching. The MIME type of the result decides the request type, the model config key and
 * the prompt wording.
 */
package com.lordetix.melritro.module.tool

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider

import com.welsalia.base.arch.PreviewDeleteClickListener
import com.welsalia.base.arch.PreviewPlayClickListener
import com.welsalia.base.widget.WidgetClickListener
import com.welsalia.common.module.base.CloseClickListener
import com.welsalia.common.module.base.FirstOptionClickListener
import com.welsalia.common.module.base.SecondOptionClickListener
import com.welsalia.common.module.mine.debugtools.adlog.ClickDispatchListener
import com.welsalia.common.module.mine.debugtools.adlog.ClickDispatcher
import com.welsalia.phonelogin.common.ClickListener
import com.lordetix.melritro.R
import com.melritro.module.aichat.AiChatViewModel
import com.melritro.module.aichat.MultiActionClickListener
import com.melritro.module.aichat.UploadFileBottomSheet
import com.app.melritro.module.base.BaseFragment
import com.melritro.util.CheckLoginAndVip
import com.melritro.util.CreditsConfig
import com.melritro.util.PermissionRequester
import com.melritro.module.writing.WritingResultActivity
import com.lordetix.melritro.data.constant.CommonConstants
import com.lordetix.melritro.data.entity.MultimodalStreamRequest
import com.lordetix.melritro.databinding.FragmentToolBinding
import app.ui.listeners.MultiClickListener

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 工具页 Fragment
 */
class ToolFragment : BaseFragment<FragmentToolBinding, ToolViewModel>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /** 上传文件选择器 Launcher */
    val filePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            // A cancelled or failed capture or pick clears the pending camera URI, so a later
            // picker result cannot fall back to an old photo file.
            pendingCameraUri = null
            return@registerForActivityResult
        }

        // Document pickers return the URI in the result intent, while ACTION_IMAGE_CAPTURE with
        // EXTRA_OUTPUT usually returns no data, so the URI stored before the camera launch is used
        // instead; with neither, nothing happens.
        val uri = result.data?.data ?: pendingCameraUri ?: return@registerForActivityResult

        // Only the read-grant bit is kept; runCatching swallows the SecurityException thrown when
        // the provider offered no persistable grant.
        val flags = (result.data?.flags ?: 0) and Intent.FLAG_GRANT_READ_URI_PERMISSION
        if (flags != 0) {
            runCatching {
                requireContext().contentResolver.takePersistableUriPermission(uri, flags)
            }
        }

        pendingCameraUri = null

        // Without a category recorded by openUploadSheet the result is dropped, even though
        // permission may already have been taken.
        val category = selectedCategory ?: return@registerForActivityResult

        // 优先使用 ContentResolver 检测到的真实 MIME 类型，而非 SAF 用户选择时请求的类型
        val resolvedMimeType = runCatching {
            requireContext().contentResolver.getType(uri)
        }.getOrNull()
        // The fallback order is the provider-reported type, then the type cached at launch, then
        // the category default; for example, getType returning null after a camera shot gives
        // image/jpeg.
        val actualMimeType = resolvedMimeType ?: selectedMimeType ?: category.mimeType
        // Only the top-level MIME prefix counts: "image/png" gives IMAGE, while "application/pdf"
        // or any unmatched type gives DOCUMENT.
        val requestType = when {
            actualMimeType.startsWith("image/") -> "IMAGE"
            actualMimeType.startsWith("video/") -> "VIDEO"
            actualMimeType.startsWith("audio/") -> "AUDIO"
            else -> "DOCUMENT"
        }

        // Each request type selects the configKey of an understanding mode; for example, DOCUMENT
        // becomes understand_doc.
        val understandMode = when (requestType) {
            "IMAGE" -> "understand_image"
            "VIDEO" -> "understand_video"
            "AUDIO" -> "understand_music" // 音频走音乐理解
            else -> "understand_doc"
        }

        val typeLabel = when (requestType) {
            "IMAGE" -> "图片"
            "VIDEO" -> "视频"
            "AUDIO" -> "音频"
            "网页" -> "网页"
            else -> "文档"
        }

        // For example, a PDF with analysisType 数据分析 gives 请根据这个文档内容进行数据分析, and an empty
        // analysisType gives 请分析这个文档内容.
        val prompt = when (analysisType) {
            "文档分析" -> "请根据这个${typeLabel}内容进行文档分析"
            "数据分析" -> "请根据这个${typeLabel}内容进行数据分析"
            else -> "请分析这个${typeLabel}内容"
        }
        // No fileUrl is set here; the file itself travels as the uri argument of startMultimodal.
        val requestParam = MultimodalStreamRequest(
            appId = CommonConstants.APP_ID,
            configKey = understandMode,
            userId = CommonConstants.USER_ID_STR,
            description = prompt,
            fileType = requestType
        )

        // The launch is passed as the callback of openVipPage for the AI_WRITING feature and
        // carries the resolved MIME type and the current analysisType.
        val startAction: () -> Unit = {
            CheckLoginAndVip.openVipPage(
                requireActivity(),
                featureType = CreditsConfig.FeatureType.AI_WRITING
            ) {
                WritingResultActivity.WritingResultLauncher.startMultimodal(
                    requireContext(),
                    requestParam,
                    uri,
                    actualMimeType,
                    analysisType
                )
            }
        }

        // Posting queues the start on the main thread, so it runs after this result callback has
        // returned.
        binding.root.post(startAction)
    }

    /** 当前用户选择的上传文件类型 */
    var selectedCategory: UploadFileBottomSheet.UploadCategory? = null
    /** 当前选择的 MIME 类型（缓存，用于兜底） */
    var selectedMimeType: String? = null
    /** 拍照文件 URI（用于从 FilePicker 接收拍照结果） */
    var pendingCameraUri: Uri? = null
    /** 当前分析类型：数据分析/文档分析 */
    var analysisType: String = ""

    override fun initViews() {
    }

    override fun initParams() {
        // Gives the data-binding layout both the ViewModel and this fragment, so its expressions
        // can reach either.
        binding.viewModel = viewModel
        binding.page = this
    }

    override fun initListeners() {
        binding.ivAiImage.setOnClickListener(PreviewDeleteClickListener(this, 16))
        binding.ivAiVideo.setOnClickListener(ClickListener(this, 9))
        binding.ivAiLipsync.setOnClickListener(MultiActionClickListener(this, 13))
        binding.ivAiPpt.setOnClickListener(ClickDispatchListener(this, 12))
        binding.ivRewrite.setOnClickListener(ClickDispatcher(this, 12))
        binding.ivSensitive.setOnClickListener(WidgetClickListener(this, 13))
        binding.ivSummary.setOnClickListener(MultiClickListener(this, 15))
        binding.ivCopyExtract.setOnClickListener(CloseClickListener(this, 15))
        binding.ivTranslate.setOnClickListener(FirstOptionClickListener(this, 11))
        binding.ivDataAnalysis.setOnClickListener(SecondOptionClickListener(this, 11))
        binding.ivDocAnalysis.setOnClickListener(PreviewPlayClickListener(this, 15))
    }

    override fun loadData() {
    }

    override fun getPageTitle(): String? = null

    override fun initObservers() {
    }

    /**
     * 打开上传选择弹窗
     */
    fun openUploadSheet(type: String) {
        // Stored on the fragment because the picker result and the URL dialog read analysisType
        // later, after this method has returned.
        analysisType = type
        val sheet = UploadFileBottomSheet()
        // The sheet calls back with the tapped category; WEB and CAMERA get their own handling,
        // and every other category opens the system file picker.
        sheet.onCategorySelected = { category ->
            when (category) {
                UploadFileBottomSheet.UploadCategory.WEB -> {
                    // 网页链接：弹出输入框
                    val dialogView = layoutInflater.inflate(R.layout.dialog_url_input, null)
                    val etUrl = dialogView.findViewById<EditText>(R.id.et_url)
                    val dialog = AlertDialog.Builder(requireContext())
                        .setView(dialogView)
                        .create()
                    // A transparent window background leaves only the inflated layout's own
                    // background visible.
                    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                    dialogView.findViewById<View>(com.welsalia.pictureselector3.R.id.btn_cancel).setOnClickListener {
                        dialog.dismiss()
                    }
                    dialogView.findViewById<View>(R.id.btn_confirm).setOnClickListener {
                        // Blank or whitespace-only input just closes the dialog without sending a
                        // request.
                        val url = etUrl.text?.toString()?.trim().orEmpty()
                        dialog.dismiss()
                        if (url.isNotBlank()) {
                            doWebAnalysis(url, analysisType)
                        }
                    }
                    dialog.show()
                    // The width is 85% of the screen; for example, a 1080 px wide display gives
                    // 918 px.
                    dialog.window?.setLayout(
                        (resources.displayMetrics.widthPixels * 0.85).toInt(),
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                UploadFileBottomSheet.UploadCategory.CAMERA -> {
                    // 拍照：创建 IMG_ 开头文件并拍照
                    selectedCategory = UploadFileBottomSheet.UploadCategory.PICTURE
                    selectedMimeType = "image/jpeg"
                    // The capture is built inside the callback given to PermissionRequester for
                    // the CAMERA permission.
                    PermissionRequester.requestPermission(requireActivity(), listOf(Manifest.permission.CAMERA), "需要相机权限以拍照") {
                        // The timestamp has second resolution, so two shots in the same second
                        // reuse one file name.
                        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                        // This is the app-specific external pictures directory; when it is null,
                        // no capture starts and no message is shown.
                        val storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        if (storageDir != null) {
                            val imageFile = File(storageDir, "IMG_${timeStamp}.jpg")
                            // The authority must match a FileProvider declared for this package,
                            // or getUriForFile throws IllegalArgumentException.
                            val photoUri = FileProvider.getUriForFile(
                                requireContext(),
                                "${requireContext().packageName}.app.fileprovider",
                                imageFile
                            )
                            // Saved before launch because the camera result usually carries no URI
                            // of its own.
                            pendingCameraUri = photoUri
                            val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                            // The read and write grants let the camera app write the photo into
                            // this app's file.
                            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                            // A launch failure becomes a toast message, and null means the camera
                            // activity was started.
                            val errorMessage = try {
                                filePickerLauncher.launch(captureIntent)
                                null
                            } catch (e: ActivityNotFoundException) {
                                "未找到可用的文件选择器"
                            } catch (e: Exception) {
                                "打开文件选择器失败"
                            }
                            if (errorMessage != null) {
                                Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
                else -> {
                    // 文档/图片/视频/音频：打开文件选择器
                    selectedCategory = category
                    // Cached as a fallback for when the content resolver reports no type for the
                    // picked URI.
                    selectedMimeType = category.mimeType
                    val mimeTypes = AiChatViewModel.MimeTypes.getMimeTypes(category)
                    // From API 29 the picker uses ACTION_OPEN_DOCUMENT with a persistable-grant
                    // flag, so the callback can take lasting access; older versions use
                    // ACTION_GET_CONTENT.
                    val intentAction = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Intent.ACTION_OPEN_DOCUMENT
                    } else {
                        Intent.ACTION_GET_CONTENT
                    }
                    val filePickerIntent = Intent(intentAction).apply {
                        this.type = if (mimeTypes != null) "*/*" else category.mimeType
                        addCategory(Intent.CATEGORY_OPENABLE)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                        }
                        mimeTypes?.let { putExtra(Intent.EXTRA_MIME_TYPES, it) }
                    }
                    val errorMessage = try {
                        filePickerLauncher.launch(filePickerIntent)
                        null
                    } catch (e: ActivityNotFoundException) {
                        "未找到可用的文件选择器"
                    } catch (e: Exception) {
                        "打开文件选择器失败"
                    }
                    if (errorMessage != null) {
                        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        // The tag includes the analysis type, for example upload_数据分析.
        sheet.show(childFragmentManager, "upload_${type}")
    }

    /**
     * 网页链接分析
     */
    private fun doWebAnalysis(url: String, type: String) {
        // The same analysis-type mapping as the file prompt, with the label fixed to 网页.
        val prompt = when (type) {
            "数据分析" -> "请根据这个网页内容进行数据分析"
            "文档分析" -> "请根据这个网页内容进行文档分析"
            else -> "请分析这个网页内容"
        }
        // Web analysis uploads no file; the URL goes in fileUrl.
        val requestParam = MultimodalStreamRequest(
            appId = CommonConstants.APP_ID,
            configKey = "understand_doc",
            userId = CommonConstants.USER_ID_STR,
            description = prompt,
            fileType = "网页",
            fileUrl = url
        )
        // With the URL in fileUrl, no content uri is passed and the MIME type is fixed to
        // text/html; the last argument reads the analysisType field, not the type parameter.
        CheckLoginAndVip.openVipPage(requireActivity(), CreditsConfig.FeatureType.AI_WRITING) {
            WritingResultActivity.WritingResultLauncher.startMultimodal(
                requireContext(),
                requestParam,
                null,
                "text/html",
                analysisType
            )
        }
    }
}
