/*
 * Shows PPT template covers in a RecyclerView list and, when selection is enabled, tracks one
 * selected template. Each bind picks a preferred cover and an optional fallback, and adds the
 * shared token to http(s) URLs. It then clears any earlier Glide request, starts a shimmer sweep,
 * and loads the preferred cover with the fallback attached as its error request. Either outcome
 * stops the shimmer. Selection is kept as both an effectiveId and a position, and
 * setSelectedTemplate and clearSelection refresh only the rows whose highlight may change.
 */
package com.melritro.module.aippt

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lordetix.melritro.R
import com.lordetix.melritro.data.entity.PptTemplate

/**
 * With selectionEnabled false, clicks still reach onTemplateClick, but no row is ever highlighted.
 */
class PptTemplateAdapter(
    private val selectionEnabled: Boolean = false,
    val onTemplateClick: ((PptTemplate) -> Unit)? = null
) : ListAdapter<PptTemplate, PptTemplateAdapter.TemplateViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PptTemplate>() {
            override fun areItemsTheSame(oldItem: PptTemplate, newItem: PptTemplate): Boolean {
                // Rows are matched across list updates by effectiveId, not by object identity.
                return oldItem.effectiveId == newItem.effectiveId
            }

            // Always reports a change so matching items are rebound on every list update.
            override fun areContentsTheSame(oldItem: PptTemplate, newItem: PptTemplate): Boolean {
                return false
            }
        }
    }

    /**
     * Changed only through setSelectedTemplate and clearSelection.
     */
    var selectedTemplateId: String? = null
        private set

    /**
     * Read by appendToken at bind time, so a new value affects only rows bound after the change.
     */
    var token: String = ""
    /**
     * Kept alongside selectedTemplateId; a row is highlighted only when both match, so a stale
     * position cannot highlight a different template.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_ppt_template, parent, false)
        return TemplateViewHolder(view)
    }

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        val template = getItem(position)
        // Uses coverUrl if it is not blank, then the first non-blank page cover, and otherwise an
        // empty string.
        val preferredCover = template.coverUrl?.takeIf { it.isNotBlank() }
            ?: template.pageCoverUrls?.firstOrNull { it.isNotBlank() }
            ?: ""
        // For example, a blank coverUrl with page covers [A, B] gives A as the preferred cover and
        // B as the fallback.
        val fallbackCover = template.pageCoverUrls
            ?.firstOrNull { it.isNotBlank() && it != preferredCover }
            .orEmpty()
        val preferredCoverSrc = appendToken(preferredCover)
        val fallbackCoverSrc = appendToken(fallbackCover)
        // A recycled holder may still have a pending load for its previous item; clearing it stops
        // that load from landing on this row.
        Glide.with(holder.coverImage).clear(holder.coverImage)
        holder.coverImage.setImageDrawable(null)
        holder.shimmerLayer.visibility = View.VISIBLE
        // Start the shimmer once the highlight view has been laid out
        holder.shimmerHighlight.post {
            // Skips the restart if this holder's shimmer from an earlier bind is still running.
            if (holder.shimmerAnimator?.isRunning == true) return@post
            // Falls back to the image width if the shimmer layer has not been measured yet.
            val width = holder.shimmerLayer.width.takeIf { it > 0 } ?: holder.coverImage.width
            // With a width of 200, the highlight sweeps from -100 to 300, so it starts and ends
            // fully outside the visible area.
            val startX = -width * 0.5f
            val endX = width * 1.5f
            holder.shimmerHighlight.translationX = startX
            holder.shimmerAnimator = ObjectAnimator.ofFloat(holder.shimmerHighlight, View.TRANSLATION_X, startX, endX).apply {
                duration = 1200L
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                interpolator = LinearInterpolator()
                start()
            }
        }

        // The fallback stops the shimmer as well, because it replaces the preferred load's failure
        // callback.
        val fallbackRequest = if (fallbackCoverSrc.isNotBlank()) {
            Glide.with(holder.coverImage)
                .load(fallbackCoverSrc)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(RoundedCorners(18))
                .listener(object : RequestListener<Drawable> {
                    // Returning false lets Glide still deliver the image to the target.
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        holder.stopShimmer()
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        holder.stopShimmer()
                        return false
                    }
                })
        } else {
            null
        }

        val coverRequest = Glide.with(holder.coverImage)
            .load(preferredCoverSrc)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(RoundedCorners(18))
            .listener(object : RequestListener<Drawable> {
            // Returning false lets Glide still set the image, or fall through to the error
            // request.
            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: com.bumptech.glide.load.DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                holder.stopShimmer()
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                holder.stopShimmer()
                return false
            }
        })
        // Attaches the fallback only when it differs after the token is added, so the same URL is
        // not requested twice.
        if (fallbackRequest != null && fallbackCoverSrc != preferredCoverSrc) {
            coverRequest.error(fallbackRequest)
        }
        coverRequest.into(holder.coverImage)

        // Both the position and the ID must match the selection.
        val showHighlight = selectionEnabled && position == selectedPosition &&
            template.effectiveId == selectedTemplateId
        holder.selectedBorder.visibility = if (showHighlight) View.VISIBLE else View.GONE

        // Selection is updated before the callback, so the callback sees the new
        // selectedTemplateId.
        holder.itemView.setOnClickListener {
            setSelectedTemplate(template)
            onTemplateClick?.invoke(template)
        }
    }

    fun setSelectedTemplate(template: PptTemplate) {
        if (!selectionEnabled) return
        val previousId = selectedTemplateId
        val previousPos = selectedPosition
        selectedTemplateId = template.effectiveId

        // Looks up the exact clicked object first, so that among rows sharing an effectiveId the
        // clicked one is chosen. It falls back to an ID match when the list holds a different
        // instance.
        val index = currentList.indexOfFirst { it === template }
        val currentPos = if (index < 0) currentList.indexOfFirst { it.effectiveId == template.effectiveId } else index
        selectedPosition = currentPos

        val previousIndex = currentList.indexOfFirst { it.effectiveId == previousId }
        // Refreshes the old position only when it is still in range and differs from where the old
        // ID now sits, so no row is notified twice.
        if (previousPos >= 0 && previousPos != previousIndex && previousPos < itemCount) {
            notifyItemChanged(previousPos)
        }
        if (previousIndex >= 0) notifyItemChanged(previousIndex)
        if (currentPos >= 0) notifyItemChanged(currentPos)
    }

    fun clearSelection() {
        if (!selectionEnabled) return
        val previousId = selectedTemplateId
        val previousPos = selectedPosition
        selectedTemplateId = null
        selectedPosition = RecyclerView.NO_POSITION

        // The old ID may have moved since it was selected, so both its current index and the old
        // position are refreshed.
        val index = currentList.indexOfFirst { it.effectiveId == previousId }
        if (previousPos >= 0 && previousPos < itemCount) {
            notifyItemChanged(previousPos)
        }
        if (index >= 0 && index != previousPos) {
            notifyItemChanged(index)
        }
    }

    /**
     * For example, a URL with no query gains ?token=abc, and one that already has ?w=1 gains
     * &token=abc.
     */
    fun appendToken(url: String): String {
        val trimmed = url.trim()
        if (trimmed.isEmpty()) return ""
        if (trimmed.startsWith("data:")) return trimmed
        // Relative and other non-http paths are returned trimmed, without a token.
        if (!trimmed.startsWith("http://") && !trimmed.startsWith("https://")) return trimmed
        if (token.isBlank()) return trimmed
        // Leaves URLs that already carry a token parameter unchanged.
        if (trimmed.contains("?token=") || trimmed.contains("&token=")) return trimmed

        // The Uri builder encodes the token. If parsing throws, the string is joined by hand
        // below.
        val parsed = runCatching {
            Uri.parse(trimmed).buildUpon()
                .appendQueryParameter("token", token)
                .build()
                .toString()
        }.getOrNull()
        return parsed ?: run {
            val separator = if (trimmed.contains("?")) "&" else "?"
            "${trimmed}${separator}token=$token"
        }
    }

    /**
     * Each holder owns its own shimmer animator, which lives across rebinds until stopShimmer
     * runs.
     */
    class TemplateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverImage: ImageView = itemView.findViewById(R.id.iv_template)
        val selectedBorder: View = itemView.findViewById(R.id.v_selected_border)
        val shimmerLayer: FrameLayout = itemView.findViewById(R.id.fl_shimmer)
        val shimmerHighlight: View = itemView.findViewById(R.id.v_shimmer_highlight)
        var shimmerAnimator: ObjectAnimator? = null

        /**
         * Nulls the animator so the next bind starts a fresh one, and hides the layer that
         * onBindViewHolder shows again.
         */
        fun stopShimmer() {
            shimmerAnimator?.cancel()
            shimmerAnimator = null
            shimmerLayer.visibility = View.GONE
        }
    }
}
