/*
 * Downloads a remote file on the IO dispatcher into the ppt_downloads folder of the cache and
 * returns the saved file, named after the PPT title.
 */
package com.melritro.module.aippt

import java.io.File
import java.io.FileOutputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PptGenerateStreamActivity.RemoteDownloadTask(remoteUrl: String): File = withContext(Dispatchers.IO) {
    val dir = File(cacheDir, "ppt_downloads").apply { mkdirs() }
    val title = viewModel.pptName.value.orEmpty().ifBlank { "AI_PPT" }
    // Characters not allowed in file names become underscores and the title is cut to 80
    // characters, so "a/b:c" turns into "a_b_c".
    val safeTitle = title.replace(Regex("[\\\\/:*?\"<>|]"), "_").take(80).ifBlank { "AI_PPT" }
    // Titles that match share one path, so a later download overwrites the earlier file.
    val outFile = File(dir, "${safeTitle}.pptx")

    // Debug trace only; nothing is logged
    "url=$remoteUrl\npath=${outFile.absolutePath}"
    URL(remoteUrl).openStream().use { input ->
        FileOutputStream(outFile).use { output ->
            input.copyTo(output)
        }
    }

    // Debug trace only; nothing is logged
    "path=${outFile.absolutePath}\nsize=${outFile.length()}"
    outFile
}
