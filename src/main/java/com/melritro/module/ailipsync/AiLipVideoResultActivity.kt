/*
 * Shows a finished lip-sync video in a looping ExoPlayer, either straight from history extras or
 * after the view model polls for a task by request code. initData reads the intent extras. When
 * launched from history with a URL, it skips polling and plays the video at once; otherwise it
 * starts a cancellable poll job. The LiveData observers in onPostInit drive the loading, status
 * and error UI. Each non-null task response updates the URL and size, plays the video, saves a
 * history item and refreshes the credits tip. The player is built once, paused in onPause and
 * released in onDestroy.
 */
package com.melritro.module.ailipsync

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.lordetix.melritro.databinding.ActivityAiLipVideoResultBinding
import com.melritro.module.aiimage.history.AiImageHistoryActivity
import com.melritro.module.aiimage.history.AiImageHistoryItem
import com.melritro.module.aiimage.history.HistoryStorage
import com.app.melritro.module.base.BaseActivity
import com.melritro.util.FeatureCostManager
import com.melritro.util.MediaDownloadUtils
import com.melritro.util.TipViewBinder
import com.melritro.util.VipTipUpdater
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class AiLipVideoResultActivity : BaseActivity<ActivityAiLipVideoResultBinding, LipSyncViewModel2>() {

    /**
     * Created lazily by initPlayer and set back to null in onDestroy, so every use goes through a
     * null-safe call.
     */
    private var player: ExoPlayer? = null

    override fun getPageTitle(): String? = null

    /**
     * Filled from the extras in initData, and also used as the id passed to download and share.
     */
    internal var requestCode = ""
    /**
     * Comes from the extras on the history path; after that, each task response overwrites it.
     */
    internal var resultUrl: String? = null
    private var description: String = ""
    /**
     * This default stays when the extra is absent or null, and no task response ever changes it.
     */
    private var durationText: String = "5s"
    private var sizeText: String = "--"
    private var thumbnailUrl: String? = null
    /**
     * Defaults to the moment the activity object was built; the extra_created_at extra overrides
     * it when present.
     */
    private var createdAt: Long = System.currentTimeMillis()
    private var fromHistory = false

    override fun bindViewModel() {
        binding.page = this
        binding.viewModel = viewModel
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        adShown = true
        initPlayer()
        binding.videoView.setOnClickListener {
            player?.let { if (it.isPlaying) it.pause() else it.play() }
        }
    }

    override fun initData() {
        requestCode = intent.getStringExtra("extra_request_code").orEmpty()
        description = intent.getStringExtra("extra_description").orEmpty()
        showCreditsTip()
        resultUrl = intent.getStringExtra("extra_result_url")
        thumbnailUrl = intent.getStringExtra("extra_thumbnail_url")
        // The elvis keeps the default when the launcher put a null string, so a null duration
        // shows as "5s".
        durationText = intent.getStringExtra("extra_duration_text") ?: durationText
        sizeText = intent.getStringExtra("extra_size_text") ?: sizeText
        createdAt = intent.getLongExtra("extra_created_at", createdAt)
        fromHistory = intent.getBooleanExtra("extra_from_history", false)

        // The history shortcut is hidden when this screen was itself opened from history.
        binding.ivHistory.isVisible = !fromHistory

        // History path: it clears any leftover poll and loading state, then plays the stored URL
        // and returns, so no polling starts. A history launch with a blank URL falls through to
        // polling instead.
        if (fromHistory && !resultUrl.isNullOrBlank()) {
            viewModel.pollJob?.cancel()
            viewModel.loading.value = false
            viewModel.errorText.value = null
            viewModel.statusText.value = ""
            binding.layoutLoading.isVisible = false
            binding.cardResult.isVisible = true
            binding.layoutBottom.isVisible = true
            showResult()
            return
        }

        // A new task cannot be polled without its request code, so a missing or blank one closes
        // the screen.
        if (requestCode.isBlank()) {
            Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // The previous job is cancelled first so only one poll runs. Clearing taskResponse keeps a
        // stale result from being shown, and the observer ignores that null.
        viewModel.pollJob?.cancel()
        viewModel.loading.value = true
        viewModel.errorText.value = null
        viewModel.taskResponse.value = null
        viewModel.statusText.value = "正在生成中..."
        // The job is stored in pollJob so a later initData can cancel it before starting another.
        viewModel.pollJob = viewModel.viewModelScope.launch {
            viewModel.pollLipSyncTask(requestCode)
        }
    }

    override fun initListeners() {
        binding.ivBack.setOnClickListener { finish() }
        binding.ivHistory.setOnClickListener {
            AiImageHistoryActivity.launch(this, "lip_sync")
            // Finishing here keeps this result screen off the back stack after jumping to history.
            finish()
        }
        binding.btnDownload.setOnClickListener {
            // Before a result arrives, the URL is empty and an empty string is passed.
            MediaDownloadUtils.downloadVideo(this, resultUrl.orEmpty(), requestCode)
        }
        binding.btnShare.setOnClickListener {
            MediaDownloadUtils.shareVideo(this, resultUrl.orEmpty(), requestCode)
        }
    }

    override fun onPostInit() {
        // The bottom bar stays visible in both states; the result card is hidden only while
        // loading and is shown again by showResult.
        viewModel.loadingLive.observe(this) { loading ->
            binding.layoutLoading.isVisible = loading
            binding.layoutBottom.isVisible = true
            if (loading) {
                binding.cardResult.isVisible = false
            }
        }
        viewModel.statusTextLive.observe(this) { status ->
            binding.tvStatus.text = status
        }
        viewModel.taskResponseLive.observe(this) { result ->
            if (result == null) return@observe
            resultUrl = result.resultUrl
            // Integer division truncates. For example, 3,500,000 bytes is above 1,048,576 and
            // gives "3MB", while 500,000 bytes gives "488KB". Exactly 1,048,576 is not greater, so
            // it shows "1024KB". A null fileSize keeps the previous text.
            sizeText = result.fileSize?.toLong()?.let { size ->
                when {
                    size > 1024 * 1024 -> "${size / (1024 * 1024)}MB"
                    else -> "${size / 1024}KB"
                }
            } ?: sizeText
            showResult()
            // A history item is saved after every non-null response, using the size just computed.
            saveHistory()
            showCreditsTip()
        }
        viewModel.errorTextLive.observe(this) { error ->
            if (!error.isNullOrBlank()) {
                Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
            }
        }
        // Keep the credits tip in sync with the shared cost info
        val tipViews = arrayOf(binding.tvCreditsTip)
        FeatureCostManager.pointsLiveData.observe(this, Observer(VipTipUpdater(*tipViews)))
    }

    private fun initPlayer() {
        // The guard keeps a single instance, because both initViews and showResult call this.
        if (player != null) return
        player = ExoPlayer.Builder(this).build().apply {
            // REPEAT_MODE_ONE loops the single result video.
            repeatMode = Player.REPEAT_MODE_ONE
            playWhenReady = true
            addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {
                    Toast.makeText(
                        this@AiLipVideoResultActivity,
                        "视频播放失败，请重试或下载后查看",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        }
        binding.videoView.player = player
    }

    @SuppressLint("SetTextI18n")
    private fun showResult() {
        binding.layoutLoading.isVisible = false
        binding.cardResult.isVisible = true
        binding.layoutBottom.isVisible = true
        binding.tvTitle.text = description.ifBlank { "AI对口型" }
        // The meta line is the duration text and the creation day in yyyy-MM-dd form, separated by
        // a padded bar.
        binding.tvMeta.text = listOf(
            durationText,
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(createdAt))
        ).joinToString("  |  ")

        // Without a URL, only the title and meta text are updated.
        val url = resultUrl ?: return
        val uri = runCatching { Uri.parse(url.trim()) }.getOrNull()
        if (uri == null) {
            Toast.makeText(this, "视频地址无效", Toast.LENGTH_SHORT).show()
            return
        }
        initPlayer()
        player?.apply {
            // The player is stopped and cleared before the new item is set, so a later response
            // replaces the video instead of queueing after it.
            stop()
            clearMediaItems()
            setMediaItem(MediaItem.fromUri(uri))
            prepare()
            playWhenReady = true
        }
    }

    private fun saveHistory() {
        val item = AiImageHistoryItem(
            requestCode = requestCode,
            description = description,
            type = "lip_sync",
            resultUrl = resultUrl,
            thumbnailUrl = thumbnailUrl,
            durationText = durationText,
            sizeText = sizeText,
            createdAt = createdAt
        )
        HistoryStorage.saveItem(this, item)
    }

    private fun showCreditsTip() {
        TipViewBinder.bind(
            lifecycleScope,
            binding.tvCreditsTip
        )
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Playback resumes only once a video URL is known; before that, the player has nothing
        // prepared.
        if (!resultUrl.isNullOrBlank()) {
            player?.playWhenReady = true
        }
    }

    override fun onDestroy() {
        // The view is detached before release so it never holds a released player.
        binding.videoView.player = null
        player?.release()
        player = null
        super.onDestroy()
    }

    /**
     * The launcher always marks the launch as coming from history, so the screen plays resultUrl
     * directly when it is non-blank and otherwise polls with requestCode.
     */
    object AiLipVideoResultLauncher {
        fun start(
            context: AiImageHistoryActivity,
            requestCode: String,
            description: String,
            resultUrl: String?,
            thumbnailUrl: String?,
            durationText: String?,
            sizeText: String?,
            createdAt: Long
        ) {
            val intent = Intent(context, AiLipVideoResultActivity::class.java).apply {
                putExtra("extra_request_code", requestCode)
                putExtra("extra_description", description)
                putExtra("extra_result_url", resultUrl)
                putExtra("extra_thumbnail_url", thumbnailUrl)
                putExtra("extra_duration_text", durationText)
                putExtra("extra_size_text", sizeText)
                putExtra("extra_created_at", createdAt)
                putExtra("extra_from_history", true)
            }
            context.startActivity(intent)
        }
    }
}
