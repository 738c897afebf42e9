/*
 * Downloads the image at url with Glide, stamps a watermark into its bottom-right corner and saves
 * the result as a PNG through MediaStore, reporting the outcome as a Boolean flow. In
 * downloadImage, Glide hands the bitmap to a CustomTarget, which calls applyWatermark and then
 * saveToMediaStore. The isDownloading flag lives on the instance, so a second call on it during a
 * running download gets false at once. The downloaded bitmap is drawn on in place and recycled
 * after saving.
 */
package com.evnetra.welnezo.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.bumptech.glide.Glide
import com.evnetra.welnezo.R
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import util.toPx
import java.io.File
import java.io.IOException
import java.util.Date

class WaterMarkImageProcessor(
    val context: Context,
    val url: String,
    private val watermarkResId: Int = R.drawable.ic_logotype_watermark,
) {

    /**
     * Set when a load starts and cleared by onResourceReady and onLoadFailed; while it is true,
     * downloadImage answers false.
     */
    private var isDownloading = false
    /**
     * Draws the watermark onto the given bitmap and returns that same bitmap, or null when the
     * watermark cannot be decoded or either bitmap is already recycled.
     */
    private fun applyWatermark(bitmap: Bitmap): Bitmap? {
        // A null drawable, or any type other than BitmapDrawable or VectorDrawable, throws
        // IllegalArgumentException, which downloadImage turns into false.
        val watermark = when (val watermarkDrawable = ContextCompat.getDrawable(context, watermarkResId)) {
            is BitmapDrawable -> {
                BitmapFactory.decodeResource(context.resources, watermarkResId)
            }

            is VectorDrawable -> {
                // Vector drawables are rasterized at their intrinsic size, so the scaling below
                // works the same for both kinds.
                Bitmap.createBitmap(
                    watermarkDrawable.intrinsicWidth,
                    watermarkDrawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                ).also { waterBitmap ->
                    val canvas = Canvas(waterBitmap)
                    watermarkDrawable.setBounds(0, 0, canvas.width, canvas.height)
                    watermarkDrawable.draw(canvas)
                }
            }

            else -> throw IllegalArgumentException("unsupported drawable type")
        }

        watermark?.apply {
            // The watermark is scaled to a fixed share of the image width: a 1400 px wide image
            // gives 500 px, so a 250×100 watermark gets a ratio of 2.0 and a height of 200.
            val defaultWatermarkWidth = bitmap.width / 2.8f
            val wmRatio = defaultWatermarkWidth / width
            val defaultWatermarkHeight = height * wmRatio

            val matrix = Matrix().apply {
                // Scaling is applied before the translation, so the offset places the already
                // scaled watermark 10f.toPx(context) in from the right and bottom edges.
                preScale(wmRatio, wmRatio)
                postTranslate(
                    bitmap.width - defaultWatermarkWidth - 10.0f.toPx(context),
                    bitmap.height - defaultWatermarkHeight - 10.0f.toPx(context)
                )
            }

            if (!isRecycled && !bitmap.isRecycled) {
                Canvas(bitmap).drawBitmap(this, matrix, null)
                // Only the temporary watermark bitmap is recycled here; the caller's bitmap is
                // returned.
                recycle()
            } else return null

            return bitmap
        }

        return null
    }

    private fun getMimeType(url: String): String {
        val extension = url.split(Regex("\\.")).last().lowercase()
        return when (extension) {
            "jpg" -> "image/jpeg"
            else -> "image/$extension"
        }
    }

    /**
     * For a url ending in a/b/pic.jpg, this gives pic.jpg- followed by the current epoch
     * milliseconds; downloadImage then appends .png.
     */
    private fun buildFileName(url: String): String {
        return "${(url.split(Regex("/"))).last()}-${Date().time}".trim()
    }

    @Throws(IOException::class)
    private fun saveToMediaStore(bitmap: Bitmap, mimeType: String, displayName: String) {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            // From Android Q on, the row is marked pending so the half-written file stays hidden
            // until IS_PENDING is reset to 0 below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Downloads.IS_PENDING, 1)
            }
        }
        val resolver = context.contentResolver

        var uri: Uri? = null
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
                uri = resolver.insert(contentUri, values) ?: throw IOException("Failed to create new MediaStore record.")
            } else {
                val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                uri = resolver.insert(contentUri, values) ?: throw IOException("Failed to create new MediaStore record.")
            }

            resolver.openOutputStream(uri)?.use { stream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.flush()
            } ?: throw IOException("Failed to open output stream.")

            // Before Q, the file path is read from the DATA column and handed to the media
            // scanner; if no row is found, the display name is scanned instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val cursor = resolver.query(uri, null, null, null, null)
                var realPath: String? = null

                cursor?.use {
                    if (it.moveToFirst()) {
                        realPath = Uri.parse(it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))).toString()
                    }
                }

                MediaScannerConnection.scanFile(context, arrayOf<String>(File(realPath ?: displayName).toString()), null, null)
            } else {
                values.clear()
                values.put(MediaStore.Downloads.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
            }
        } catch (e: IOException) {
            uri?.let { resolver.delete(it, null, null) }
            throw e
        } finally {
            bitmap.recycle()
        }
    }

    /**
     * Emits one Boolean per call: true after a successful save, and false on a load, watermark or
     * save failure or while a download is already running. The flow stays open after that value
     * until the collector cancels, because awaitClose only waits.
     */
    fun downloadImage(): Flow<Boolean> = callbackFlow {
        if (isDownloading) {
            trySend(false)
            close()
            return@callbackFlow
        }

        isDownloading = true
        // Int.MIN_VALUE is Glide's original-size value, so the image is not downscaled before the
        // watermark is sized against it.
        val target = object : CustomTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                try {
                    val watermarkImage = applyWatermark(resource) ?: throw IOException("Failed to save Bitmap.")
                    saveToMediaStore(watermarkImage, "image/png", "${buildFileName(url)}.png")
                    trySend(true)
                } catch (e: IOException) {
                    trySend(false)
                } catch (e: IllegalArgumentException) {
                    trySend(false)
                } finally {
                    // Reset in finally so that a failed save does not block later downloads.
                    isDownloading = false
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                isDownloading = false
                trySend(false)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        }

        // Skipping the memory cache means the bitmap that gets drawn on and recycled is not a
        // cached in-memory copy; the disk cache still applies.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .skipMemoryCache(true)
            .into(target)

        awaitClose {  }
    }

}
