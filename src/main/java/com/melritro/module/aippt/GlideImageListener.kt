/*
 * Glide listener for template images that only tells the view holder to stop its shimmer, on both
 * failure and success. Both callbacks return false, so Glide still applies the loaded drawable, or
 * its error handling, to the target as usual.
 */
package com.melritro.module.aippt

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideImageListener(
    val host: PptTemplateAdapter,
    val callback: PptTemplateAdapter.TemplateViewHolder
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Diagnostic values; their results are not used
        host.token.isBlank()
        e?.rootCauses?.joinToString { it.message ?: "" }
        model.toString()
        // The shimmer is stopped on failure too, so the placeholder stops animating even when no
        // image arrives.
        callback.stopShimmer()
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        model.toString()
        dataSource.toString()
        callback.stopShimmer()
        return false
    }
}
