/*
 * Shows a captured photo under a crop overlay and turns the chosen region into a new image for the
 * AI chat. initData reads the image URI, prompt and mode name from the launching Intent and
 * displays the image upright. On confirm, CropAction decodes the image again, maps the overlay
 * rect through cropToOverlay and stores the result with saveBitmapToUri. imageUri, description and
 * modeName are the state CropAction reads, so initData must have run before a confirm click.
 */
package com.lordetix.melritro.module.translate

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.PersistableBundle
import android.widget.Toast
import androidx.core.content.FileProvider
import com.lordetix.melritro.databinding.ActivityTranslateCropBinding
import com.app.melritro.module.base.BaseActivity
import statusbar.EdgeToEdge
import java.io.File

class TranslateCropActivity : BaseActivity<ActivityTranslateCropBinding, CropViewModel>() {

    var imageUri: Uri? = null
    var description: String = "请分析图片内容"
    var modeName: String = "AI识图"

    override fun initViews() {
        EdgeToEdge.enable(this)
        EdgeToEdge.applyInsets(this)
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
        binding.page = this
    }

    override fun initData() {
        // The URI arrives as a string extra, not through Intent.data. Without it there is nothing
        // to crop, so the page closes at once.
        val uri = intent.getStringExtra("extra_image_uri")
        if (uri == null) {
            finish()
            return
        }

        imageUri = Uri.parse(uri)
        description = intent.getStringExtra("extra_description") ?: description
        modeName = intent.getStringExtra("extra_mode_name") ?: modeName

        imageUri?.let { currentUri ->
            try {
                val bitmap = loadOrientedBitmap(currentUri)
                binding.ivPhoto.setImageBitmap(bitmap)
                binding.ivPhoto.post {
                    binding.cropOverlay.isDrawingCacheEnabled = true
                }
            } catch (e: Exception) {
                Toast.makeText(this, "加载图片失败", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    override fun getPageTitle(): String? = null

    override fun initListeners() {
        binding.btnRetake.setOnClickListener { finish() }
        binding.ivBack.setOnClickListener { finish() }

        // Crop the image based on the overlay cropRect
        binding.btnConfirm.setOnClickListener { CropAction(this).invoke() }
    }

    /**
     * Decodes the full image, then reads the EXIF orientation through a separate file descriptor.
     * If that read throws or no descriptor opens, the image is treated as upright.
     */
    fun loadOrientedBitmap(uri: Uri): Bitmap {
        val inputStream = contentResolver.openInputStream(uri)!!
        val original = BitmapFactory.decodeStream(inputStream)
        inputStream.close()

        val orientation = try {
            contentResolver.openFileDescriptor(uri, "r")?.let { pfd ->
                val exif = ExifInterface(pfd.fileDescriptor)
                pfd.close()
                exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            } ?: ExifInterface.ORIENTATION_NORMAL
        } catch (e: Exception) {
            ExifInterface.ORIENTATION_NORMAL
        }

        // Mirrored and transposed EXIF values fall to 0, so only pure rotations are corrected.
        val degrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }

        return if (degrees != 0) {
            val matrix = Matrix().apply {
                postRotate(degrees.toFloat())
            }
            Bitmap.createBitmap(original, 0, 0, original.width, original.height, matrix, true)
        } else {
            original
        }
    }

    /**
     * Maps the overlay rect back onto bitmap pixels by undoing the ImageView's scale and letterbox
     * offset. With no drawable shown, the bitmap is returned uncropped.
     */
    fun cropToOverlay(bitmap: Bitmap, cropRect: RectF): Bitmap {
        val instance = binding.ivPhoto
        // Calculate the scale and offset of the displayed image within the ImageView
        val drawable = instance.drawable ?: return bitmap

        val viewW = instance.width.toFloat()
        val viewH = instance.height.toFloat()
        val imgW = drawable.intrinsicWidth.toFloat()
        val imgH = drawable.intrinsicHeight.toFloat()

        // Calculate how the image fits into the view (fitCenter)
        val scaleX = viewW / imgW
        val scaleY = viewH / imgH
        val scale = minOf(scaleX, scaleY)

        val offsetX: Float
        val offsetY: Float
        // Example: a 1000x2000 view and a 4000x3000 image give a scale of 0.25. The image is wider
        // in ratio (1.33 > 0.5), so it spans the full width and sits (2000 - 750) / 2 = 625 px
        // down.
        if (imgW / imgH > viewW / viewH) {
            offsetX = 0f
            offsetY = (viewH - imgH * scale) / 2f
        } else {
            offsetX = (viewW - imgW * scale) / 2f
            offsetY = 0f
        }

        // Map the cropRect (fractions of the view size) to image pixel coordinates
        val left = ((cropRect.left * viewW - offsetX) / scale).toInt().coerceIn(0, bitmap.width)
        val top = ((cropRect.top * viewH - offsetY) / scale).toInt().coerceIn(0, bitmap.height)
        val right = ((cropRect.right * viewW - offsetX) / scale).toInt().coerceAtMost(bitmap.width)
        val bottom = ((cropRect.bottom * viewH - offsetY) / scale).toInt().coerceAtMost(bitmap.height)

        // A rect that collapses to zero or less still yields a 1-pixel crop rather than an invalid
        // size.
        val width = (right - left).coerceAtLeast(1)
        val height = (bottom - top).coerceAtLeast(1)

        return Bitmap.createBitmap(bitmap, left, top, width, height)
    }

    fun saveBitmapToUri(bitmap: Bitmap): Uri {
        // getExternalFilesDir can return null. In that case this throws, and CropAction shows its
        // failure toast.
        val dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        val file = File(dir, "CROP_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        }
        return FileProvider.getUriForFile(this, "${packageName}.app.fileprovider", file)
    }
}
