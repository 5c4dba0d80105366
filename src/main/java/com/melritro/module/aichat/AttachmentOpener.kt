/*
 * Downloads a chat attachment through Glide, copies it into a chat_files folder in the app cache,
 * and hands it to other apps through a FileProvider URI. open runs the blocking download on the IO
 * dispatcher, then offers the file to a viewer, and saves the attachment instead when no viewer
 * opens it; any exception on the way ends in a short toast.
 */
package com.melritro.module.aichat

import android.content.Context
import android.widget.Toast
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.melritro.module.aichat.ChatMessageAdapter.ChatFileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

class AttachmentOpener(
    private val context: Context,
    private val attachment: ChatMessage.Attachment,
) {

    suspend fun open() {
        try {
            val file = withContext(Dispatchers.IO) {
                AttachmentDownloader(context, attachment).download()
            }
            val uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".app.fileprovider",
                file,
            )
            if (!ChatFileUtils.tryOpenFile(context, uri, attachment.mimeType)) {
                ChatFileUtils.saveFile(context, attachment)
            }
        } catch (e: Exception) {
            Toast.makeText(
                context,
                "下载失败，请检查网络",
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    private class AttachmentDownloader(
        private val context: Context,
        private val attachment: ChatMessage.Attachment,
    ) {
        fun download(): File {
            val target = Glide.with(context.applicationContext)
                .asFile()
                .load(attachment.uri.toString())
                .submit()
            val downloaded = target.get()

            val dir = File(context.cacheDir, "chat_files")
            dir.mkdirs()
            val outFile = File(dir, attachment.name)
            val base = dir.canonicalFile.toPath()
            val resolved = outFile.canonicalFile.toPath()
            // Canonical paths resolve any .. or separators in attachment.name, so a name that
            // lands on the folder itself or outside it, such as ../x, is rejected before anything
            // is copied.
            if (resolved == base || !resolved.startsWith(base)) {
                throw IOException("Invalid attachment name")
            }
            downloaded.copyTo(outFile, overwrite = true)
            return outFile
        }
    }
}
