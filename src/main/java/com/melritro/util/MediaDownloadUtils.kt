/*
 * Starts media downloads through the system DownloadManager and builds share intents away from the
 * main thread. Each enqueued download id is stored in pendingDownloads with its completion text,
 * and downloadCompleteReceiver removes that entry and toasts it when the matching completion
 * broadcast arrives, so an id is toasted at most once. The share methods run in the activity's
 * lifecycle scope, build the intent on Dispatchers.IO, open a system chooser on success and toast
 * on any failure.
 */
package com.melritro.util

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.app.melritro.module.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A singleton object, so the pending map and the receiver are shared by every caller in the
 * process.
 */
object MediaDownloadUtils {
    private val DOWNLOADS_DIR = Environment.DIRECTORY_DOWNLOADS

    // 下载管理器记录: downloadId → 完成提示文本
    @JvmField
    val pendingDownloads = LinkedHashMap<Long, String>()

    // 广播接收器 (用于下载完成监听)
    @JvmField
    val downloadCompleteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action != DownloadManager.ACTION_DOWNLOAD_COMPLETE) return
            // A broadcast without the extra yields -1L, which is then looked up like any other id.
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            // remove both reads and clears the entry, so ids never recorded here or already
            // reported return early without a toast.
            val toastText = pendingDownloads.remove(id) ?: return
            // With a null context the toast is skipped, but the entry has already been removed.
            context?.let { Toast.makeText(it, toastText, Toast.LENGTH_SHORT).show() }
        }
    }

    /** 下载图片到公共下载目录 */
    fun downloadImage(context: Context, url: String, requestCode: String) {
        val msg = if (url.isBlank()) {
            "暂无图片可保存"
        } else {
            // A blank requestCode falls back to the current epoch millis, e.g. requestCode "42"
            // gives ai_image_42.png while "" gives ai_image_<millis>.png; reusing a requestCode
            // reuses the file name.
            val timestamp = requestCode.ifBlank { System.currentTimeMillis().toString() }
            val fileName = "ai_image_$timestamp.png"
            DownloadManager.Request(Uri.parse(url)).apply {
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setDestinationInExternalPublicDir(DOWNLOADS_DIR, fileName)
            }.let { request ->
                val id = (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
                // The id is recorded only after enqueue returns it, so the receiver can match the
                // later completion broadcast.
                pendingDownloads[id] = "下载完成"
            }
            "已加入下载队列"
        }
        // Both branches end here: the toast either reports a missing URL or confirms queuing, not
        // completion.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /** 下载视频到公共下载目录 */
    fun downloadVideo(context: BaseActivity<*, *>, url: String, requestCode: String) {
        val msg = if (url.isBlank()) {
            "暂无视频可下载"
        } else {
            val timestamp = requestCode.ifBlank { System.currentTimeMillis().toString() }
            // Same naming scheme as shareVideo, so the same requestCode yields the same file name
            // in both.
            val fileName = "ai_video_$timestamp.mp4"
            DownloadManager.Request(Uri.parse(url)).apply {
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setDestinationInExternalPublicDir(DOWNLOADS_DIR, fileName)
            }.let { request ->
                val id = (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
                pendingDownloads[id] = "下载完成"
            }
            "已加入下载队列"
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /** 分享图片: 在 IO 线程生成分享 Intent, 成功后弹出系统选择器 */
    fun shareImage(activity: BaseActivity<*, *>, url: String) {
        if (url.isBlank()) {
            Toast.makeText(activity, "暂无图片可分享", Toast.LENGTH_SHORT).show()
            return
        }
        // The coroutine is tied to the activity lifecycle, so it is cancelled if the activity is
        // destroyed before the intent is built; startActivity runs back on the main dispatcher.
        activity.lifecycleScope?.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    ShareImageIntentBuilder(activity, url, "share_${System.currentTimeMillis()}.png")()
                }
            }.onSuccess { intent ->
                activity.startActivity(Intent.createChooser(intent, "分享图片"))
            }.onFailure {
                // Any exception thrown while building the share intent lands here.
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** 分享视频: 在 IO 线程生成分享 Intent, 成功后弹出系统选择器 */
    fun shareVideo(activity: BaseActivity<*, *>, url: String, requestCode: String) {
        if (url.isBlank()) {
            Toast.makeText(activity, "暂无视频可分享", Toast.LENGTH_SHORT).show()
            return
        }
        activity.lifecycleScope?.launch {
            runCatching {
                // The file name is computed on the calling dispatcher before switching to IO.
                val timestamp = requestCode.ifBlank { System.currentTimeMillis().toString() }
                val fileName = "ai_video_$timestamp.mp4"
                withContext(Dispatchers.IO) {
                    ShareVideoIntentBuilder(activity, url, fileName).build()
                }
            }.onSuccess { intent ->
                activity.startActivity(Intent.createChooser(intent, "分享视频"))
            }.onFailure {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
