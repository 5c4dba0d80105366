package com.welsalia.common.module.mine.debugtools.adlog

import android.content.Context
import com.squareup.moshi.Moshi
import org.koin.java.KoinJavaComponent
import java.io.File

/** Writes the current ad event logs as JSON into the "log" folder of the external cache. */
class SaveLogFileLambda(private val pageItem: PageItem, private val context: Context) {

    operator fun invoke() {
        val fileName = "adLog_" + System.currentTimeMillis() + ".log"
        val json = pageItem.logsData.value?.let { l ->
            val adapter = KoinJavaComponent.get<Moshi>(Moshi::class.java, null, null)
                .adapter(List::class.java)
            adapter.toJson(l) ?: ""
        } ?: ""
        File(context.externalCacheDir, "log").apply { if (!exists()) mkdirs() }
            .let { File(it, fileName).writeText(json) }
    }
}
