/*
 * Sets an ImageView's height so a loaded image keeps its aspect ratio at the view's current width.
 * onResourceReady gets a bitmap from the drawable, either by reusing a BitmapDrawable's bitmap or
 * by rendering the drawable onto a new ARGB_8888 bitmap at its intrinsic size. It then derives the
 * height from that bitmap's proportions. A failed load leaves the view unchanged.
 */
package com.evnetra.welnezo.ui.chat

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.engine.GlideException
import imageload.ImageLoadListener

class ImageAspectListener(private val view: ImageView) : ImageLoadListener<Drawable> {

    override fun onResourceReady(resource: Drawable) {
        // Get a bitmap
        val bitmap = (resource as? BitmapDrawable)?.bitmap
            ?: (resource as? Drawable)?.run {
                val intrinsicWidth = this.intrinsicWidth
                val intrinsicHeight = this.intrinsicHeight
                val drawable: Drawable = this
                if (drawable is BitmapDrawable) {
                    drawable.bitmap ?: throw IllegalArgumentException("bitmap is null")
                    if (
                        intrinsicWidth == drawable.bitmap.width &&
                        intrinsicHeight == drawable.bitmap.height
                    ) {
                        drawable.bitmap
                    } else {
                        Bitmap.createScaledBitmap(drawable.bitmap, intrinsicWidth, intrinsicHeight, true)
                    }
                } else {
                    // The bounds are saved and restored around the draw, so the drawable fills the
                    // whole bitmap while its own bounds stay as they were.
                    val prevBounds = bounds
                    val startX = prevBounds.left
                    val startY = prevBounds.top
                    val endX = prevBounds.right
                    val endY = prevBounds.bottom

                    Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888).also {
                        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                        draw(Canvas(it))
                        setBounds(startX, startY, endX, endY)
                    }
                }
            }

        // Example: a 400x300 bitmap gives aspect 0.75, and a view width of 1080 gives a height of
        // 810. If the view is not yet measured, its width is 0, so the height becomes 0.
        bitmap?.let { it ->
            val aspect = it.height.toFloat() / it.width.toFloat()
            val viewWidth: Int = view.run { width }
            view.layoutParams.height = (viewWidth * aspect).toInt()
        }
    }

    override fun onLoadFailed(e: GlideException?) {}
}
