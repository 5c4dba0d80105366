/*
 * Shows a chat conversation as a RecyclerView list with two row kinds: user rows show plain text,
 * and assistant rows render markdown through a Markwon instance held by each holder. ListAdapter
 * diffs submitted lists with DIFF_CALLBACK. getItemViewType picks the row kind from the message
 * role, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in text,
 * colour and an optional image or file attachment. ChatFileUtils holds the attachment helpers: an
 * icon lookup by MIME type, saving through the system DownloadManager, and opening files, either
 * by a coroutine for http(s) links or by an ACTION_VIEW intent for other URIs.
 */
package com.melritro.module.aichat

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.welsalia.common.module.base.CloseClickListener
import com.welsalia.common.module.base.FirstOptionClickListener
import com.welsalia.common.module.base.SecondOptionClickListener
import com.welsalia.pictureselector3.R
import com.bumptech.glide.Glide

import app.ui.listeners.MultiClickListener

import io.noties.markwon.Markwon

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 聊天消息列表适配器。用户消息用纯文本 TextView 展示，助手消息用 Markwon 渲染 markdown。
 */
class ChatMessageAdapter : ListAdapter<ChatMessage, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * USER messages map to UserViewHolder.viewType (0), and every other role maps to 1, which
     * onCreateViewHolder treats as an assistant row.
     */
    override fun getItemViewType(position: Int): Int {
        val message = getItem(position)
        return if (message.role == ChatMessage.Role.USER) UserViewHolder.viewType else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = getItem(position)
        when (holder) {
            is UserViewHolder -> {
                // An attachment-only user message has empty content, so the text view is hidden
                // rather than shown as an empty bubble.
                val hasText = message.content.isNotEmpty()
                if (hasText) {
                    holder.messageView.text = message.content
                    holder.messageView.visibility = View.VISIBLE
                } else {
                    holder.messageView.visibility = View.GONE
                }

                // Holders are recycled, so every branch below sets the visibility of both the
                // image card and the file row; otherwise a row could keep showing a previous
                // message's attachment.
                val imageHolder = holder.imagePreviewLayout
                val fileContainer = holder.fileLayout
                val attachment = message.attachment
                if (attachment != null) {
                    val mimeType = attachment.mimeType
                    // The MIME prefix decides the view: "image/png" gets a cropped Glide
                    // thumbnail, while anything else, such as "application/pdf", gets the file row
                    // with its name and a type icon.
                    if (mimeType.startsWith("image/")) {
                        imageHolder.visibility = View.VISIBLE
                        fileContainer.visibility = View.GONE
                        // Glide.with(view) ties the load to that view, so a later load into the
                        // same recycled ImageView replaces this one.
                        Glide.with(holder.imagePreview)
                            .load(attachment.uri)
                            .centerCrop()
                            .into(holder.imagePreview)
                        imageHolder.setOnClickListener(FirstOptionClickListener(attachment, 3))
                    } else {
                        imageHolder.visibility = View.GONE
                        fileContainer.visibility = View.VISIBLE
                        holder.fileName.text = attachment.name
                        val iconRes = ChatFileUtils.iconForMimeType(mimeType)
                        holder.fileIcon.setImageResource(iconRes)
                        fileContainer.setOnClickListener(SecondOptionClickListener(attachment, 3))
                    }
                } else {
                    imageHolder.visibility = View.GONE
                    fileContainer.visibility = View.GONE
                }
            }
            is AssistantViewHolder -> {
                // Each status branch sets the text colour, because a recycled holder may still
                // carry the red colour of a FAILED message.
                when (message.status) {
                    ChatMessage.Status.STREAMING -> {
                        holder.messageView.setTextColor(holder.messageView.context.resources.getColor(R.color.textprimary, null))
                        // While the reply is streaming, a block character is appended before
                        // rendering so the partial reply shows a typing cursor; for example,
                        // "Hello" renders as "Hello▎".
                        holder.markwon.setMarkdown(holder.messageView, message.content + "▎")
                    }
                    ChatMessage.Status.FAILED -> {
                        // Failed replies are set as plain text with no markdown rendering, in
                        // opaque red (ARGB 0xFFFF4444).
                        holder.messageView.text = message.content
                        holder.messageView.setTextColor(0xFFFF4444.toInt())
                    }
                    else -> {
                        holder.messageView.setTextColor(holder.messageView.context.resources.getColor(R.color.textprimary, null))
                        holder.markwon.setMarkdown(holder.messageView, message.content)
                    }
                }

                val imageHolder = holder.imagePreviewLayout
                val fileContainer = holder.fileLayout
                val attachment = message.attachment
                if (attachment != null) {
                    val mimeType = attachment.mimeType
                    if (mimeType.startsWith("image/")) {
                        imageHolder.visibility = View.VISIBLE
                        fileContainer.visibility = View.GONE
                        Glide.with(holder.imagePreview)
                            .load(attachment.uri)
                            .centerCrop()
                            .into(holder.imagePreview)
                        // Assistant attachments use MultiClickListener and CloseClickListener
                        // instead of the listeners on user rows; each listener receives the
                        // attachment itself.
                        imageHolder.setOnClickListener(MultiClickListener(attachment, 4))
                    } else {
                        imageHolder.visibility = View.GONE
                        fileContainer.visibility = View.VISIBLE
                        holder.fileName.text = attachment.name
                        val iconRes = ChatFileUtils.iconForMimeType(mimeType)
                        holder.fileIcon.setImageResource(iconRes)
                        fileContainer.setOnClickListener(CloseClickListener(attachment, 3))
                    }
                } else {
                    imageHolder.visibility = View.GONE
                    fileContainer.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only viewType 0 yields a user row; any other value, including the 1 from
        // getItemViewType, inflates the assistant layout.
        return if (viewType == UserViewHolder.viewType) {
            val itemView = inflater.inflate(R.layout.item_chat_user, parent, false) as ViewGroup
            UserViewHolder(itemView)
        } else {
            val itemView = inflater.inflate(R.layout.item_chat_assistant, parent, false) as ViewGroup
            AssistantViewHolder(itemView)
        }
    }

    /**
     * Looks up all child views once at creation, so binding only assigns values.
     */
    class UserViewHolder(view: ViewGroup) : RecyclerView.ViewHolder(view) {
        val messageView: TextView = view.findViewById(R.id.tv_message)
        val fileLayout: View = view.findViewById(R.id.layout_file)
        val fileIcon: ImageView = view.findViewById(R.id.iv_file_icon)
        val fileName: TextView = view.findViewById(R.id.tv_file_name)
        val imagePreviewLayout: CardView = view.findViewById(R.id.layout_image_preview)
        val imagePreview: ImageView = view.findViewById(R.id.iv_image_preview)

        companion object {
            const val viewType = 0
        }
    }

    class AssistantViewHolder(view: ViewGroup) : RecyclerView.ViewHolder(view) {
        val messageView: TextView = view.findViewById(R.id.tv_message)
        /**
         * The Markwon instance is built once per holder rather than on each bind, so it is reused
         * for every message this holder shows.
         */
        val markwon: Markwon = Markwon.create(view.context)
        val imagePreviewLayout: CardView = view.findViewById(R.id.layout_image_preview)
        val imagePreview: ImageView = view.findViewById(R.id.iv_image_preview)
        val fileLayout: View = view.findViewById(R.id.layout_file)
        val fileIcon: ImageView = view.findViewById(R.id.iv_file_icon)
        val fileName: TextView = view.findViewById(R.id.tv_file_name)

        companion object {
            const val viewType = 0
        }
    }

    companion object {
        /**
         * Rows are matched by id, so a message keeps the same row as long as its id is unchanged;
         * the row is rebound only when == (ChatMessage.equals) reports a difference.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChatMessage>() {
            override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
                return oldItem == newItem
            }
        }
    }

    object ChatFileUtils {
        fun iconForMimeType(mimeType: String): Int {
            // Prefixes are checked in order and the first match wins: "video/mp4" gives bg_video,
            // while "application/zip" and even "text/html; charset=utf-8" (not an exact match)
            // fall through to bg_pdf.
            return when {
                mimeType.startsWith("image/") -> R.drawable.bg_image
                mimeType.startsWith("video/") -> R.drawable.bg_video
                mimeType.startsWith("audio/") -> R.drawable.bg_audio
                mimeType == "text/html" -> R.drawable.bg_attachment_web
                else -> R.drawable.bg_pdf
            }
        }

        fun saveFile(context: Context, attachment: ChatMessage.Attachment) {
            try {
                val uri = attachment.uri
                val filename = attachment.name

                // The file goes to the public Downloads folder under the attachment name, with a
                // system notification shown while downloading and after it completes.
                val request = DownloadManager.Request(uri)
                    .setTitle(filename)
                    .setNotificationVisibility(
                        DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                    )
                    .setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        filename
                    )

                val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // enqueue only queues the request, so the success toast appears before the
                // download finishes; any exception from building or queueing the request leads to
                // the failure toast instead.
                dm.enqueue(request)

                Toast.makeText(context, "已保存到 Download/$filename，请手动打开", Toast.LENGTH_LONG).show()
            } catch (_: Exception) {
                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show()
            }
        }
        fun openOrDownload(view: View, attachment: ChatMessage.Attachment) {
            val uri = attachment.uri
            val mimeType = attachment.mimeType
            val context = view.context

            // Only the lower-case http and https schemes count as remote; content, file or a null
            // scheme go to tryOpenFile.
            val isRemote = uri.scheme == "http" || uri.scheme == "https"
            if (isRemote) {
                Toast.makeText(context, "正在下载...", Toast.LENGTH_SHORT).show()
                // The screen's lifecycle scope cancels the download when the screen is destroyed.
                val scope = view.findViewTreeLifecycleOwner()?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)
                // AttachmentOpener runs on the main dispatcher with the context captured from the
                // view.
                scope.launch(Dispatchers.Main) {
                    AttachmentOpener(context, attachment).open()
                }
            } else {
                val opened = tryOpenFile(context, uri, mimeType)
                if (!opened) {
                    Toast.makeText(view.context, "无法打开此文件", Toast.LENGTH_SHORT).show()
                }
            }
        }

        /**
         * Returns true once an activity has been started, and false when none can handle the URI
         * or starting fails; the read-permission flag lets the target app read content URIs.
         */
        fun tryOpenFile(context: Context, uri: Uri, mimeType: String): Boolean {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, mimeType)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            return try {
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                    true
                } else if (mimeType.contains("*")) {
                    intent.setDataAndType(uri, "application/octet-stream")
                    context.startActivity(intent)
                    true
                } else false
            } catch (_: Exception) {
                false
            }
        }
    }
}
