/*
 * Turns a file or a content URI into a name, bytes and a MIME type, then PUTs the bytes with the
 * given headers to an upload URL.
 */
package com.melritro.util

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Reads a file into memory for an upload and PUTs the bytes to a signed upload URL.
 */
object UploadHelper {

    class PreparedUpload(val fileName: String, val bytes: ByteArray, val mimeType: String)

    /**
     * The lowercased text after the last dot is looked up ("a.PDF" asks for "pdf"); an unknown
     * extension gets application/octet-stream.
     */
    fun mimeTypeForExtension(name: String): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substringAfterLast('.').lowercase())
            ?: "application/octet-stream"

    /**
     * Reads the whole file on the calling thread, unlike prepareFromUri.
     */
    fun prepareFromFile(fileName: String, localFile: File, mimeType: String?): PreparedUpload =
        PreparedUpload(fileName, localFile.readBytes(), mimeType ?: mimeTypeForExtension(fileName))

    suspend fun prepareFromUri(context: Context, uri: Uri, fileName: String?, mimeType: String?): PreparedUpload =
        withContext(Dispatchers.IO) {
            val name = fileName ?: uri.lastPathSegment.orEmpty()
            // A resolver that gives no stream yields an empty byte array rather than failing.
            val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: ByteArray(0)
            // MIME type order: the caller's, then the resolver's, then the name's extension.
            PreparedUpload(name, bytes, mimeType ?: context.contentResolver.getType(uri) ?: mimeTypeForExtension(name))
        }

    /** True when the server answers 2xx. */
    suspend fun uploadBytesAsync(url: String, mimeType: String, headers: Map<String, String>, bytes: ByteArray): Boolean =
        withContext(Dispatchers.IO) {
            val request = Request.Builder()
                .url(url)
                .apply { headers.forEach { (name, value) -> header(name, value) } }
                .put(bytes.toRequestBody(mimeType.toMediaTypeOrNull()))
                .build()
            // execute blocks, hence the IO dispatcher; use closes the response, and network errors
            // are thrown rather than returned as false.
            OkHttpClient().newCall(request).execute().use { it.isSuccessful }
        }
}
