/*
 * Listens to a Glide cover-image request for one template and stops the view holder's shimmer
 * however the load ends. Both callbacks return false, so Glide still handles the result itself: it
 * shows an error placeholder on failure or sets the drawable on success.
 */
package com.melritro.module.aippt

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lordetix.melritro.data.entity.PptTemplate

internal class TemplateCoverListener(
    position: Int,
    private val template: PptTemplate,
    private val fallbackUrl: String,
    private val holder: PptTemplateAdapter,
    private val callback: PptTemplateAdapter.TemplateViewHolder
) : RequestListener<Drawable> {
    /**
     * Reads the template id and name, checks whether the cover URL, the fallback URL and the token
     * are blank, and joins the root causes before stopping the shimmer.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        val primary = template.effectiveId
        val tmplName = template.name
        val coverEmpty = (template.coverUrl ?: "").isBlank()
        val fallbackEmpty = fallbackUrl.isBlank()
        val tokenEmpty = holder.token.isBlank()
        // Null when Glide gives no exception; each root cause contributes its message, or its
        // string form when it has no message.
        val reason = e?.rootCauses?.joinToString { it.message ?: it.toString() }
        val modelStr = model?.toString()
        callback.stopShimmer()
        return false
    }

    /**
     * Reads the same template details plus the data source, then stops the shimmer so it doesn't
     * keep running over the loaded image.
     */
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val primary = template.effectiveId
        val tmplName = template.name
        val coverEmpty = (template.coverUrl ?: "").isBlank()
        val tokenEmpty = holder.token.isBlank()
        val modelStr = model.toString()
        val source = dataSource.toString()
        callback.stopShimmer()
        return false
    }
}
