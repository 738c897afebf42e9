package com.evnetra.welnezo.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Size
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Draws the overlay items onto each bitmap Glide delivers and hands the result to onBitmapReady.
 * An unknown source or target size is taken as the delivered bitmap's own size.
 */
class ImageDrawTarget(
    val items: ArrayList<ImageProcessor.OverlayItem>,
    val sourceSize: Size?,
    val targetSize: Size?,
    val context: Context,
    val onBitmapReady: (Bitmap) -> Unit
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(
        bitmap: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        // Only one draw job may run at a time
        if (ImageProcessor.saveJob?.isActive == true) {
            // The incoming bitmap is dropped here, so onBitmapReady is not called for it.
            return
        }
        // A mutable ARGB_8888 copy is drawn on, since the bitmap Glide delivers may be immutable.
        var outputBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

        // Drawing runs on the Default dispatcher, and the job is stored so the check above sees
        // it.
        ImageProcessor.saveJob = CoroutineScope(Dispatchers.Default).launch  {
            ImageProcessor.drawImageWithOptions(items, sourceSize ?: Size(bitmap.width, bitmap.height), targetSize ?: Size(bitmap.width, bitmap.height), context, outputBitmap,bitmap, onBitmapReady)
        }

    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

}
