/*
 * Copies the content behind a Uri into a directory under a name that does not clash with existing
 * files. invoke() makes sure the directory exists, takes the name from fileName(), splits off the
 * extension and probes for a free name. It then streams the bytes, and any failure along the way
 * yields null instead of a file.
 */
package com.melritro.util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream

/**
 * 将 uri 指向的内容拷贝到目标文件夹，重名时在文件名后追加 (n)
 *
 * @param targetDir 目标文件夹
 * @param context Context
 * @param uri 要拷贝的资源
 * @return 成功copy后的文件
 */
internal class CopyUriToFile(
    private val targetDir: File,
    private val context: Context,
    private val uri: Uri
) {

    suspend operator fun invoke(): File? {
        if (!targetDir.exists() && !targetDir.mkdirs()) {
            return null
        }

        val originName = fileName() ?: return null

        val dotIndex = originName.lastIndexOf('.')
        // The dot must come after the first character and before the last, so ".nomedia" or
        // "draft." keep the whole name with no extension, while "photo.jpg" splits into photo and
        // jpg.
        val (nameWithoutExt, ext) = if (dotIndex in 1 until originName.length - 1) {
            originName.substring(0, dotIndex) to originName.substring(dotIndex + 1)
        } else {
            originName to ""
        }

        var targetName = if (ext.isNotEmpty()) "$nameWithoutExt.$ext" else nameWithoutExt
        var targetFile = File(targetDir, targetName)

        var i = 1
        // Counts up until a name is free: if photo.jpg and photo(1).jpg are taken, the copy lands
        // as photo(2).jpg.
        while (targetFile.exists()) {
            targetName = if (ext.isEmpty()) {
                "$nameWithoutExt($i)"
            } else {
                "$nameWithoutExt($i).$ext"
            }
            targetFile = File(targetDir, targetName)
            i++
        }
        val inputStream = try {
            context.contentResolver.openInputStream(uri)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        // A null stream means nothing can be copied, so no file is returned.
        inputStream
            ?: return null
        try {
            inputStream.use { input ->
                FileOutputStream(targetFile).use { output -> input.copyTo(output) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return targetFile
    }

    // content uri 取查询到的显示名，否则取路径最后一段
    private fun fileName(): String? {
        if (uri.scheme == "content") {
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // A null cursor or a missing column falls through to the path, but a null display
                // name returns null and invoke() gives up.
                if (cursor.moveToFirst() && nameIndex >= 0) {
                    return cursor.getString(nameIndex)?.substringAfterLast('/')
                }
            }
        }
        return uri.path?.substringAfterLast('/')
    }
}
