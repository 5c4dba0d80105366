package com.melritro.module.aippt

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

/**
 * Failure and success both end in stopShimmer, so the holder's shimmer stops whichever way the
 * load finishes.
 */
class GlideImageListener(
    val host: PptTemplateAdapter,
    val callback: PptTemplateAdapter.TemplateViewHolder
) : g4.e<Drawable> {
    override fun a(
        e: GlideException?,
        model: Any?,
        target: h4.i_2<Drawable>
    ) {
        // Diagnostic values; their results are not used
        host.token.isBlank()
        e?.rootCauses?.joinToString { it.message ?: "" }
        model.toString()
        callback.stopShimmer()
    }

    override fun h(
        resource: Drawable,
        model: Any,
        target: h4.i_2<Drawable>,
        dataSource: DataSource
    ) {
        model.toString()
        dataSource.toString()
        callback.stopShimmer()
    }
}
