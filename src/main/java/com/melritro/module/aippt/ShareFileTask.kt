/*
 * Shows a toast, downloads the file through RemoteDownloadTask and shares it; on any exception it
 * shows a toast with the error message instead.
 */
package com.melritro.module.aippt

import android.widget.Toast

suspend fun PptGenerateStreamActivity.ShareFileTask(remoteUrl: String) {
    try {
        Toast.makeText(this, "正在准备分享文件…", Toast.LENGTH_SHORT).show()
        val file = RemoteDownloadTask(remoteUrl)
        shareFile(file)
    } catch (exception: Exception) {
        // Debug trace only; nothing is logged
        "url=$remoteUrl\nmessage=${exception.message}"
        Toast.makeText(this, "分享失败: ${exception.message}", Toast.LENGTH_SHORT).show()
    }
}
