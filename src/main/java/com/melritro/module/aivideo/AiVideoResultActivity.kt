/*
 * Shows the result of an AI video generation task, either by rendering a history entry directly or
 * by polling the task by its request code. In the polling case, initData resets the view model's
 * state and starts the poll. The observers registered in onPostInit then switch between the
 * loading and result layouts, update the status text, and show error toasts. A non-null task
 * result fills in the URL, thumbnail and size, plays the video and saves a history item. A single
 * looping ExoPlayer is created lazily, paused in onPause and released in onDestroy.
 */
package com.melritro.module.aivideo

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.lordetix.melritro.databinding.ActivityAiVideoResultBinding
import com.melritro.module.aiimage.history.AiImageHistoryActivity
import com.melritro.module.aiimage.history.AiImageHistoryItem
import com.melritro.module.aiimage.history.HistoryStorage
import com.app.melritro.module.base.BaseActivity
import com.melritro.util.FeatureCostManager
import com.melritro.util.MediaDownloadUtils
import com.melritro.util.TipViewBinder
import com.melritro.util.VipTipUpdater
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AiVideoResultActivity : BaseActivity<ActivityAiVideoResultBinding, VideoGenerateViewModel>() {

    /**
     * Stays null until initPlayer runs, and is nulled again after release in onDestroy.
     */
    private var player: ExoPlayer? = null
    /**
     * Comes from the intent and is replaced by each task result; onResume resumes playback only
     * while this is non-blank.
     */
    internal var resultUrl: String? = null
    private var thumbnailUrl: String? = null
    private var description: String = ""
    internal var requestCode: String = ""
    /**
     * This default stays in place unless a history extra supplies the text, and it is what gets
     * saved with new history items.
     */
    private var durationText: String = "5s"
    private var sizeText: String = "--"
    private var fromHistory: Boolean = false
    /**
     * Defaults to when this activity was created; a history extra overrides it, and it feeds both
     * the date on the meta line and the saved history item.
     */
    private var createdAt: Long = System.currentTimeMillis()

    override fun getPageTitle(): String? = null

    override fun initViews() {
        setTitleBarVisible(false)
        initPlayer()
        // The tap toggles between play and pause, and does nothing while no player exists.
        binding.videoView.setOnClickListener {
            player?.let { if (it.isPlaying) it.pause() else it.play() }
        }
    }

    override fun initListeners() {
        binding.ivBack.setOnClickListener { finish() }
        binding.ivHistory.setOnClickListener {
            AiImageHistoryActivity.launch(this, HISTORY_TAB_VIDEO)
        }
        binding.btnDownload.setOnClickListener {
            // Before any result arrives, an empty string is passed in place of the URL.
            MediaDownloadUtils.downloadVideo(this, resultUrl.orEmpty(), requestCode)
        }
        binding.btnShare.setOnClickListener {
            MediaDownloadUtils.shareVideo(this, resultUrl.orEmpty(), requestCode)
        }
    }

    override fun initData() {
        requestCode = intent.getStringExtra(EXTRA_REQUEST_CODE).orEmpty()
        description = intent.getStringExtra(EXTRA_DESCRIPTION).orEmpty()
        bindCreditsTip()
        resultUrl = intent.getStringExtra(EXTRA_RESULT_URL)
        thumbnailUrl = intent.getStringExtra(EXTRA_THUMBNAIL_URL)
        // Optional meta forwarded from history (already formatted strings)
        durationText = intent.getStringExtra(EXTRA_DURATION_TEXT) ?: durationText
        sizeText = intent.getStringExtra(EXTRA_SIZE_TEXT) ?: sizeText
        // Falls back to the current createdAt when the extra is absent.
        createdAt = intent.getLongExtra(EXTRA_CREATED_AT, createdAt)
        fromHistory = intent.getBooleanExtra(EXTRA_FROM_HISTORY, false)
        // Opened from history, this page hides its own history button.
        binding.ivHistory.isVisible = !fromHistory

        // A history entry with a blank URL does not return here; it falls through to the polling
        // path using its request code.
        if (fromHistory && !resultUrl.isNullOrBlank()) {
            // History: render directly, don't start polling / saving.
            val vm = viewModel
            // Cancelling any poll still held by the view model keeps a late result from replacing
            // what is shown and being saved again.
            vm.pollJob?.cancel()
            vm.loading.value = false
            vm.errorMessage.value = null
            vm.statusMessage.value = ""
            binding.layoutLoading.isVisible = false
            binding.cardResult.isVisible = true
            binding.layoutBottom.isVisible = true
            showResult()
            return
        }

        // Without a request code there is nothing to poll, so the page shows a parameter-error
        // toast and closes.
        if (requestCode.isBlank()) {
            Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // Reset state and start polling the generation task
        val vm = viewModel
        // Copied to a local so the coroutine polls a fixed value.
        val code = requestCode
        vm.pollJob?.cancel()
        vm.loading.value = true
        vm.errorMessage.value = null
        // Clearing the old result stops it from triggering showResult and another history save
        // before the new poll reports.
        vm.taskResult.value = null
        vm.statusMessage.value = "正在生成中..."
        // The job is kept on the view model so later calls can cancel it, and viewModelScope ties
        // its lifetime to the view model rather than to this activity.
        vm.pollJob = vm.viewModelScope.launch { vm.pollTaskStatus(code) }
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
        // Exposes this activity to the layout binding as `page`.
        binding.page = this
    }

    override fun onPostInit() {
        viewModel.loadingView.observe(this) { isLoading ->
            binding.layoutLoading.isVisible = isLoading
            // The bottom bar stays visible whether or not loading is active.
            binding.layoutBottom.isVisible = true
            if (isLoading) {
                // Hidden while loading; it is shown again only by showResult.
                binding.cardResult.isVisible = false
            }
        }

        viewModel.statusMessageView.observe(this) { status ->
            binding.tvStatus.text = status
        }

        // Each delivery of a non-null result updates the fields, starts playback and saves a
        // history item with the current description, duration, size and createdAt.
        viewModel.taskResultView.observe(this) { result ->
            if (result != null) {
                resultUrl = result.resultUrl
                thumbnailUrl = result.thumbnailUrl
                // fileSize is in bytes; keep the current text when it is absent
                sizeText = result.fileSize?.let { bytes ->
                    if (bytes > 1024 * 1024) "${bytes / (1024 * 1024)}MB" else "${bytes / 1024}KB"
                } ?: sizeText
                // Integer division truncates the size text above: 5,500,000 bytes gives "5MB",
                // 800,000 bytes gives "781KB", and exactly 1,048,576 bytes is not above the
                // threshold, so it gives "1024KB".
                showResult()
                // Persist to history
                val item = AiImageHistoryItem(
                    requestCode = requestCode,
                    description = description,
                    style = "AI生视频",
                    type = HISTORY_TAB_VIDEO,
                    resultUrl = resultUrl,
                    thumbnailUrl = thumbnailUrl,
                    durationText = durationText,
                    sizeText = sizeText,
                    createdAt = createdAt
                )
                HistoryStorage.saveItem(this, item)
                bindCreditsTip()
            }
        }

        viewModel.errorMessageView.observe(this) { error ->
            if (!error.isNullOrBlank()) {
                // Null or blank errors are ignored.
                Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
            }
        }

        val tipUpdater = VipTipUpdater(binding.tvCreditsTip)
        // Every points update is passed to the updater, which is called as a function on the
        // credits tip view.
        FeatureCostManager.pointsLiveData.observe(this) { tipUpdater(it) }
    }

    private fun showResult() {
        binding.layoutLoading.isVisible = false
        binding.cardResult.isVisible = true
        binding.layoutBottom.isVisible = true

        // A blank description falls back to the fixed title.
        binding.tvTitle.text = description.ifBlank { "AI生视频" }
        val dateStr = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(createdAt))
        // Shows the duration and a yyyy-MM-dd date, separated by "  |  ".
        binding.tvMeta.text = listOf(durationText, dateStr).joinToString("  |  ")

        // With a null URL the card is shown but nothing is loaded into the player.
        resultUrl?.let { url ->
            val uri = runCatching { Uri.parse(url.trim()) }.getOrNull()
            if (uri == null) {
                Toast.makeText(this, "视频地址无效", Toast.LENGTH_SHORT).show()
                return
            }
            // Creates the player if none exists yet, then resets it before loading the new URI.
            initPlayer()
            player?.apply {
                stop()
                clearMediaItems()
                setMediaItem(MediaItem.fromUri(uri))
                prepare()
                playWhenReady = true
            }
        }
    }

    private fun initPlayer() {
        // Returning early when a player exists lets both initViews and showResult call this
        // without building a second player.
        if (player != null) return
        player = ExoPlayer.Builder(this).build().apply {
            // The single video loops forever.
            repeatMode = Player.REPEAT_MODE_ONE
            playWhenReady = true
            addListener(object : Player.Listener {
                // A playback failure only shows a toast; the player keeps its current item.
                override fun onPlayerError(error: PlaybackException) {
                    Toast.makeText(
                        this@AiVideoResultActivity,
                        "视频播放失败，请重试或下载后查看",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        }
        binding.videoView.player = player
    }

    /** 更新积分提示 */
    private fun bindCreditsTip() {
        // Binding with lifecycleScope ties the tip's work to this activity's lifecycle.
        TipViewBinder.bind(lifecycleScope, binding.tvCreditsTip)
    }

    override fun onDestroy() {
        // The view is detached before the player is released.
        binding.videoView.player = null
        player?.release()
        player = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Playback restarts after onPause only when there is a URL to play.
        if (!resultUrl.isNullOrBlank()) {
            player?.playWhenReady = true
        }
    }

    object Launcher {
        /**
         * Marks the intent as coming from history, so initData takes the render-only path when the
         * URL is non-blank.
         */
        fun startFromHistory(
            context: AiImageHistoryActivity,
            requestCode: String,
            description: String,
            resultUrl: String?,
            thumbnailUrl: String?,
            durationText: String?,
            sizeText: String?,
            createdAt: Long
        ) {
            val intent = Intent(context, AiVideoResultActivity::class.java).apply {
                putExtra(EXTRA_REQUEST_CODE, requestCode)
                putExtra(EXTRA_DESCRIPTION, description)
                putExtra(EXTRA_RESULT_URL, resultUrl)
                putExtra(EXTRA_THUMBNAIL_URL, thumbnailUrl)
                putExtra(EXTRA_DURATION_TEXT, durationText)
                putExtra(EXTRA_SIZE_TEXT, sizeText)
                putExtra(EXTRA_CREATED_AT, createdAt)
                putExtra(EXTRA_FROM_HISTORY, true)
            }
            context.startActivity(intent)
        }
    }

    companion object {
        private const val EXTRA_REQUEST_CODE = "extra_request_code"
        private const val EXTRA_DESCRIPTION = "extra_description"
        private const val EXTRA_RESULT_URL = "extra_result_url"
        private const val EXTRA_THUMBNAIL_URL = "extra_thumbnail_url"
        private const val EXTRA_DURATION_TEXT = "extra_duration_text"
        private const val EXTRA_SIZE_TEXT = "extra_size_text"
        private const val EXTRA_CREATED_AT = "extra_created_at"
        private const val EXTRA_FROM_HISTORY = "extra_from_history"

        // 历史记录条目的 type 字段
        const val HISTORY_TAB_VIDEO = "video"
    }
}
