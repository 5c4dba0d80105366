/*
 * Builds a share Intent for an image URL: Glide downloads the file or reuses its cached copy,
 * which is then copied to cache/shared_images and exposed through FileProvider as a content Uri.
 */
package com.melritro.util

import android.content.ClipData
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import java.io.File

internal class ShareImageIntentBuilder(
    private val context: Context,
    private val url: String,
    private val fileName: String
) {
    suspend operator fun invoke(): Intent {
        // 通过 Glide 获取缓存文件对象
        val cachedFile = Glide.with(context.applicationContext)
            .downloadOnly()
            .load(url)
            .submit()
            .get()

        // 把缓存里的图片复制到 cache 目录内，统一用 FileProvider 暴露
        val dir = File(context.cacheDir, "shared_images").apply { mkdirs() }
        // An existing file with the same fileName is overwritten, so repeated shares reuse one
        // path.
        val outFile = File(dir, fileName)
        cachedFile.copyTo(outFile, overwrite = true)

        // 生成可分享的 content:// Uri
        val shareUri = FileProvider.getUriForFile(
            context,
            context.packageName + ".app.fileprovider",
            outFile
        )

        // 创建原生 Intent 并携带 EXTRA_STREAM
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, shareUri)
            // The ClipData carries the Uri too, so the read grant flag also reaches targets
            // launched through a chooser.
            clipData = ClipData.newRawUri(null, shareUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        return shareIntent
    }
}
