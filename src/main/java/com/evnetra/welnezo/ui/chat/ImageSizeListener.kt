/*
 * Sets the fragment's emptyView to the dimView height, capped at the image height scaled to the
 * display width; a failed load sets it to zero height.
 */
package com.evnetra.welnezo.ui.chat

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import imageload.ImageLoadListener

class ImageSizeListener(private val fragment: BaseChatFragment<*>): ImageLoadListener<Drawable> {
    override fun onResourceReady(resource: Drawable) {
        val displayWidth = fragment.displayWidth
        // This uses integer math: a 600x800 image at display width 1080 gives 800*1080/600 = 1440.
        val imageHeight = resource.intrinsicHeight * displayWidth / resource.intrinsicWidth
        fragment.binding.emptyView.layoutParams.apply {
            height = fragment.binding.dimView.layoutParams.height
            if (height > imageHeight) {
                height = imageHeight
            }
        }
    }

    override fun onLoadFailed(e: GlideException?) {
        fragment.binding.emptyView.layoutParams.apply {
            height = 0
        }
    }
}
