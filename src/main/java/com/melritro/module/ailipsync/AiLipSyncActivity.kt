/*
 * Drives the lip-sync screen, where the user picks or records a video and a voice track, previews
 * them, and submits both through the view model. Picker launchers and dialogs write URIs and file
 * names into the view model. Observers registered in onPostInit turn those values into visibility
 * changes, an ExoPlayer video preview and a MediaPlayer audio preview. The start button's enabled
 * state combines canSubmitLive and busyLive, and a non-blank request code opens the result page.
 * Credit cost and tip text are refreshed when config data arrives, on resume and before each
 * submission, and both players are paused in onPause and released in onDestroy.
 */
package com.melritro.module.ailipsync

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.util.ToastUtils
import com.welsalia.base.arch2.launch
import com.melritro.module.aiimage.history.AiImageHistoryActivity
import com.melritro.util.CheckLoginAndVip
import com.welsalia.common.DeviceInfo
import com.lordetix.melritro.R
import com.lordetix.melritro.databinding.ActivityAiLipSyncBinding
import com.app.melritro.module.base.BaseActivity
import com.melritro.util.CreditsConfig
import com.melritro.util.FeatureCostManager
import com.melritro.util.TipViewBinder
import com.melritro.util.VipTipUpdater

/**
 * AI 对口型页面
 *
 * 此 Kotlin 文件负责：选择视频与配音、管理媒体预览、提交对口型任务并跳转结果页。
 * 配套 XML 布局：activity_ai_lip_sync.xml
 */
class AiLipSyncActivity :
    BaseActivity<ActivityAiLipSyncBinding, LipSyncViewModel>() {

    // ==================== 状态字段 ====================
    /** 用于预览视频的 ExoPlayer 实例 */
    private var player: ExoPlayer? = null

    /** 用于预览配音的MediaPlayer实例 */
    internal var audioPlayer: android.media.MediaPlayer? = null

    private var elapsedMs = 0L

    internal var lastClickTime = 0L

    // ==================== Activity Result Launchers ====================
    /** 视频文件选择（primary） - ACTION_OPEN_DOCUMENT */
    private val videoPickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res ->
        if (res.resultCode != RESULT_OK) return@registerForActivityResult
        // A cancelled picker or a result without a data URI is ignored, so the view model keeps
        // its previous video.
        val uri = res.data?.data ?: return@registerForActivityResult
        onVideoSelected(uri)
    }
    /** 视频文件选择（fallback） - ACTION_GET_CONTENT */
    internal val videoPickFallbackLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res ->
        if (res.resultCode != RESULT_OK) return@registerForActivityResult
        val uri = res.data?.data ?: return@registerForActivityResult
        // The fallback path also drops Uri.EMPTY, which the primary launcher does not check.
        if (uri == Uri.EMPTY) return@registerForActivityResult
        onVideoSelected(uri)
    }

    private fun onVideoSelected(uri: Uri) {
        // Falls back to "video.mp4" when the provider gives no display name; updateSubmitState
        // runs last so it sees both the new URI and the new name.
        val fileName = queryFileName(uri) ?: "video.mp4"
        viewModel.videoUri.value = uri
        viewModel.videoFileName.value = fileName
        viewModel.updateSubmitState()
    }

    private fun queryFileName(uri: Uri): String? {
        // Returns the DISPLAY_NAME of the first row, or null when the query returns no cursor, the
        // cursor is empty or the column is absent; use closes the cursor on every path.
        val cursor = contentResolver.query(uri, null, null, null, null)
        cursor?.use {
            val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (it.moveToFirst() && nameIndex >= 0) {
                return it.getString(nameIndex)
            }
        }
        return null
    }

    /** 音频文件选择（配音本地） */
    private val audioPickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res ->
        if (res.resultCode != RESULT_OK) return@registerForActivityResult
        val uri = res.data?.data ?: return@registerForActivityResult
        if (uri == Uri.EMPTY) return@registerForActivityResult
        // Audio gets the fallback name "audio.m4a" when no display name is found.
        val fileName = queryFileName(uri) ?: "audio.m4a"
        viewModel.onMediaPicked(uri, fileName, 0)
    }

    // ==================== 生命周期 ====================
    override fun onPostInit() {
        // Each new credits config value recomputes the button cost and the tip text.
        CreditsConfig.initCountData.observe(this) { 
            updateCreditsCost()
            refreshCreditsTip()
        }
        viewModel.videoUriLive.observe(this) { uri ->
            binding.layoutUploadPlaceholder.visibility = if (uri != null) View.GONE else View.VISIBLE
            binding.playerView.visibility = if (uri != null) android.view.View.VISIBLE else android.view.View.GONE
            if (uri != null) {
                // The player is built lazily on the first non-null URI, muted, looping one item
                // and auto-playing, then attached to the PlayerView and cached for later
                // selections.
                val p = player ?: androidx.media3.exoplayer.ExoPlayer.Builder(this).build().also { np ->
                    np.repeatMode = androidx.media3.common.Player.REPEAT_MODE_ONE
                    np.playWhenReady = true
                    np.volume = 0f
                    binding.playerView.player = np
                    player = np
                }
                // Stopping and clearing first makes a new pick replace the old clip instead of
                // being queued after it.
                p.stop()
                p.clearMediaItems()
                p.setMediaItem(MediaItem.fromUri(uri))
                p.prepare()
                p.playWhenReady = true
            } else {
                // A null URI releases the player and clears the field, so the next video builds a
                // fresh one.
                player?.let {
                    it.release()
                    player = null
                }
            }
        }
        viewModel.loading.observe(this) { uploading ->
            binding.layoutUploadProgress.visibility = if (uploading) android.view.View.VISIBLE else android.view.View.GONE
        }
        viewModel.audioUriLive.observe(this) { uri ->
            if (uri != null) {
                binding.layoutDubbingOptions.visibility = android.view.View.GONE
                binding.layoutAudioInfo.visibility = android.view.View.VISIBLE
                binding.layoutAudioTip.visibility = android.view.View.VISIBLE
                // The duration label shows mediaTypeLive as seconds, defaulting to 0 when unset; a
                // value of 5 shows "5s". The play icon is reset because a new track starts out
                // stopped.
                val duration = viewModel.mediaTypeLive.value ?: 0
                binding.tvAudioDuration.text = "${duration}s"
                binding.ivAudioPlay.setImageResource(R.drawable.ai_lip_sync_ic_play)
            }
        }
        viewModel.audioFileNameLive.observe(this) { name ->
            binding.tvAudioName.text = name ?: "音频"
        }
        viewModel.canSubmitLive.observe(this) { can ->
            binding.btnStart.isEnabled = can == true && !(viewModel.busyLive.value == true)
        }
        viewModel.busyLive.observe(this) { loading ->
            binding.btnStart.isEnabled = !loading && (viewModel.canSubmitLive.value == true)
            binding.pbLoading.visibility = if (loading) android.view.View.VISIBLE else android.view.View.GONE
            // While busy, the spinner is shown and the label switches to the submitting text.
            binding.tvBtnText.text = if (loading) "提交中..." else "生成视频"
        }

        viewModel.requestCodeLive.observe(this) { reqCode ->
            if (!reqCode.isNullOrBlank()) {
                // 跳转到结果页
                val intent = Intent(this, AiLipVideoResultActivity::class.java)
                // The result page receives the request code and a fixed description through
                // extras.
                intent.putExtra("extra_request_code", reqCode)
                intent.putExtra("extra_description", "AI对口型")
                startActivity(intent)
                // After navigating, requestCode is set back to null; this observer skips null and
                // blank values.
                viewModel.requestCode.value = null
            }
        }
        viewModel.errorMessageLive.observe(this) { msg ->
            if (!msg.isNullOrBlank()) {
                // Only non-blank messages are shown, so startGeneration setting errorMessage to
                // null before submitting produces no toast.
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
            }
        }

        // 金币变化实时更新提示
        val tipViews = arrayOf(binding.tvCreditsTip)
        // VipTipUpdater is wrapped as an Observer over the tip views and is called with each
        // change of pointsLiveData.
        FeatureCostManager.pointsLiveData.observe(
            this,
            Observer(VipTipUpdater(*tipViews))
        )
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
        binding.page = this
    }

    override fun getPageTitle(): String? = null

    private fun updateCreditsCost() {
        // VIP users see no cost label; everyone else sees the AI_LIP_SYNC point cost after a star
        // prefix.
        if (DeviceInfo.isVip(this)) {
            binding.tvBtnCost.visibility = android.view.View.GONE
        } else {
            val costAmount = CreditsConfig.getPoints(CreditsConfig.FeatureType.AI_LIP_SYNC)
            binding.tvBtnCost.text = "✦ $costAmount"
        }
    }

    override fun onResume() {
        super.onResume()
        refreshCreditsTip()
        // The preview only resumes when a video is loaded, and the safe call skips it when no
        // player exists.
        if (viewModel.videoUriLive.value != null) {
            player?.playWhenReady = true
        }
    }

    override fun onPause() {
        super.onPause()
        // Both players are paused when leaving the screen, and the audio icon is reset so it
        // matches the stopped state on return.
        player?.pause()
        if (audioPlayer?.isPlaying == true) {
            audioPlayer?.pause()
            binding.ivAudioPlay.setImageResource(R.drawable.ai_lip_sync_ic_play)
        }
    }

    override fun onDestroy() {
        // Players are released before super.onDestroy and the fields are nulled so nothing touches
        // a released player.
        player?.release()
        player = null
        audioPlayer?.release()
        audioPlayer = null
        super.onDestroy()
    }

    private fun refreshCreditsTip() {
        TipViewBinder.bind(
            lifecycleScope,
            binding.tvCreditsTip
        )
    }

    // ==================== 初始化 ====================
    override fun initViews() {
        // Clearing the busy flag first keeps the start button from staying disabled by a leftover
        // busy state; the dubbing options are then shown with the audio panels hidden.
        viewModel.resetBusy()
        showDubbingOptions()
    }

    override fun initData() {
    }

    override fun initListeners() {
        // The cost label is filled here as well as in the credits observer, so it is set before
        // any config data arrives.
        updateCreditsCost()
        // 初始化金币提示
        refreshCreditsTip()

        // 顶部返回
        binding.ivBack.setOnClickListener { finish() }

        // 顶部历史按钮
        binding.ivHistory.setOnClickListener {
            AiImageHistoryActivity.launch(this, "lip_sync")
        }

        // 上传区域（点击上传）
        binding.layoutUploadCard.setOnClickListener {
            // Terms acceptance is read from private SharedPreferences with a default of false.
            // Until it is true, the terms dialog is shown, and its onAgree receives an
            // AcceptTermsAction built with this activity and an UploadDialogOpener.
            if (getSharedPreferences("lip_sync_prefs", 0).getBoolean("terms_accepted", false)) showUploadDialog()
            else LipSyncTermsDialog().apply { onAgree = AcceptTermsAction(this@AiLipSyncActivity, UploadDialogOpener()) }
                .show(supportFragmentManager, "lip_sync_terms")
        }

        // 配音选项
        binding.tvDubbingRecord.setOnClickListener {
            // The recording dialog hands its result to a FileSelectedHandler bound to this
            // activity.
            VoiceRecordDialog().apply { onRecordComplete = FileSelectedHandler(this@AiLipSyncActivity) }
                .show(supportFragmentManager, "voice_record")
        }

        binding.tvDubbingLocal.setOnClickListener {
            // 打开音频选择
            openAudioPicker()
        }

        // 顶部提示文案
        binding.tipLayout.setOnClickListener { ToastUtils.showToast("上传高清人物视频，效果更好哦~", this) }

        // 音频播放
        binding.ivAudioPlay.setOnClickListener {
            // Taps do nothing until an audio URI is set; otherwise they toggle play and pause and
            // swap the icon.
            val uri = viewModel.audioUri.value
            if (uri != null) {
                if (audioPlayer?.isPlaying == true) {
                    audioPlayer?.pause()
                    binding.ivAudioPlay.setImageResource(R.drawable.ai_lip_sync_ic_play)
                } else {
                    if (audioPlayer == null) {
                        // One MediaPlayer is created per track and reused across taps.
                        // MediaPlayer.create returns null when the URI cannot be opened, and the
                        // safe calls then skip start. On completion only the icon is reset.
                        audioPlayer = android.media.MediaPlayer.create(this, uri)
                        audioPlayer?.setOnCompletionListener {
                            binding.ivAudioPlay.setImageResource(R.drawable.ai_lip_sync_ic_play)
                        }
                    }
                    audioPlayer?.start()
                    binding.ivAudioPlay.setImageResource(R.drawable.ai_lip_sync_ic_pause)
                }
            }
        }

        // 删除音频
        binding.ivDeleteAudio.setOnClickListener {
            // Deleting audio restores the dubbing options, clears the URI, mediaType and name, and
            // re-checks submit state. The player is released and nulled so the next track gets a
            // new one.
            binding.layoutAudioInfo.visibility = android.view.View.GONE
            binding.tipLayout.visibility = android.view.View.VISIBLE
            binding.layoutDubbingOptions.visibility = android.view.View.VISIBLE
            viewModel.audioUri.value = null
            viewModel.mediaType.value = 0
            viewModel.audioFileName.value = null
            viewModel.updateSubmitState()
            audioPlayer?.release()
            audioPlayer = null
        }

        // 生成视频
        binding.btnStart.setOnClickListener {
            // startGeneration is passed as the callback to CheckLoginAndVip.openVipPage together
            // with the lip-sync feature type.
            CheckLoginAndVip.openVipPage(this, CreditsConfig.FeatureType.AI_LIP_SYNC) { startGeneration() }
        }
    }

    /** 点击实现逻辑 */
    private fun showUploadDialog() {
        // Confirm opens the file picker, and cancel runs a CameraLaunchAction for this activity.
        val dialog = ConfirmSheetDialogFragment().apply {
            onConfirm = { openVideoPicker() }
            onCancel = { CameraLaunchAction(this@AiLipSyncActivity)() }
        }
        dialog.show(supportFragmentManager, "upload_video")
    }

    /** 打开视频选择（优先使用 ACTION_OPEN_DOCUMENT） */
    private fun openVideoPicker() {
        val mime = "video/*"
        val openDoc = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = mime
            // EXTRA_LOCAL_ONLY asks for files already on the device.
            putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        }
        try {
            // If launching the document picker throws, for example when no app handles
            // ACTION_OPEN_DOCUMENT, the ACTION_GET_CONTENT launcher is used instead.
            videoPickLauncher.launch(openDoc)
        } catch (_: Exception) {
            val getContent = Intent(Intent.ACTION_GET_CONTENT).apply { type = mime }
            videoPickFallbackLauncher.launch(getContent)
        }
    }

    /** 打开相机/摄像 */
    private fun openCamera() {
        // 在系统“相机模式”里选择视频/录制
        val intent = Intent("android.media.action.STILL_IMAGE_CAMERA").apply {
            putExtra("android.intent.extras.CAMERA_FACING", 0)  // 后置摄像头
            putExtra("android.intent.extra.CAMERA_FACING", 0)
            putExtra("android.intent.extra.quickCapture", true)
            // 也可以直接传 MODE 提示为视频模式（不同机型支持程度略有差异）
            putExtra("android.intent.extras.CAMERA_MODE", 1) // 视频模式提示
        }

        // The camera-mode intent is tried first, then the generic video-capture action, and a
        // toast appears only when both fail to start.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            // 回退到通用的“录制视频”动作
            val rec = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            try {
                startActivity(rec)
            } catch (e2: Exception) {
                Toast.makeText(this, "请检查权限或返回重试", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** 打开音频选择 */
    private fun openAudioPicker() {
        val getContent = Intent(Intent.ACTION_GET_CONTENT).apply { type = "audio/*" }
        audioPickLauncher.launch(getContent)
    }

    /** 启动生成流程 */
    internal fun startGeneration() {
        // 启动生成前刷新金币提示
        refreshCreditsTip()
        // 提交中则不重复启动
        if (viewModel.busy.value == true) return
        val vUri = viewModel.videoUri.value
        if (vUri == null) {
            viewModel.errorMessage.value = "请先上传视频"
            return
        }
        val aUri = viewModel.audioUri.value
        if (aUri == null) {
            viewModel.errorMessage.value = "请先添加配音"
            return
        }
        // Names fall back to the same defaults used when the files were picked.
        val vName = viewModel.videoFileName.value ?: "video.mp4"
        val aName = viewModel.audioFileName.value ?: "audio.m4a"
        // busy is set before launching, so taps during the submission return early. onFinally
        // clears it after success or failure, and onError shows the exception message or a generic
        // failure text.
        viewModel.busy.value = true
        viewModel.errorMessage.value = null
        // 提交任务到后台
        viewModel.launch {
            viewModel.submit(
                videoUri = vUri,
                videoFileName = vName,
                audioUri = aUri,
                audioFileName = aName
            )
        }
            .onSuccess {
            }
            .onError {
                viewModel.errorMessage.value = it.message ?: "生成失败"
            }
            .onFinally {
                viewModel.busy.value = false
            }
    }

    /**
     * A function object that reopens the upload dialog, passed to AcceptTermsAction as the step to
     * run after the terms are accepted.
     */
    inner class UploadDialogOpener : () -> Unit {
        override fun invoke() = showUploadDialog()
    }

    /**
     * Shows the dubbing choices with the audio info and tip hidden, the state used before any
     * audio is attached.
     */
    internal fun showDubbingOptions() {
        binding.layoutDubbingOptions.visibility = android.view.View.VISIBLE
        binding.layoutAudioInfo.visibility = android.view.View.GONE
        binding.layoutAudioTip.visibility = android.view.View.GONE
    }


}
