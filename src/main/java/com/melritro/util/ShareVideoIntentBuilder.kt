/*
 * Downloads a video by URL through Glide's disk cache, copies it into a cache subfolder, and wraps
 * it in an ACTION_SEND intent with a FileProvider content Uri that the receiving app may read.
 */
package com.melritro.util

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * ShareVideoIntentBuilder
 *
 * 作用：
 * 1) 将指定 URL 的视频下载到 App 私有目录
 * 2) 使用 FileProvider 生成可分享的 content:// Uri
 * 3) 构建并返回标准的系统分享 Intent（ACTION_SEND + video/mp4）
 *
 * 使用方式：
 * - val builder = ShareVideoIntentBuilder(context, url, "share_video.mp4")
 * - lifecycleScope.launch { val intent = builder.build(); startActivity(intent) }
 */
class ShareVideoIntentBuilder(
    private val context: Context,
    private val url: String,
    private val fileName: String
) {
    /**
     * 打包为系统内部分享
     * - 传入URL和分享名字
     * - 系统打开分享窗选择可分享
     *
     */
    suspend fun build(): Intent {
        // Glide's submit().get() blocks until the download finishes, so the whole build runs on
        // the IO dispatcher, and any download or copy exception reaches the caller.
        return withContext(Dispatchers.IO) {
            val file = Glide.with(context.applicationContext).asFile().load(url).submit().get()
            // Every build with the same fileName overwrites the earlier copy in
            // cache/shared_videos.
            val shareDir = File(context.cacheDir, "shared_videos").apply { mkdirs() }
            val shareFile = File(shareDir, fileName)
            file.copyTo(shareFile, overwrite = true)
            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws.
            val uri: Uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".app.fileprovider",
                shareFile
            )
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "video/mp4"
                putExtra(Intent.EXTRA_STREAM, uri)
                // Setting clipData as well as EXTRA_STREAM lets the read-permission flag reach the
                // Uri when the intent is wrapped in a chooser.
                clipData = ClipData.newRawUri(null, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            intent
        }
    }
}
