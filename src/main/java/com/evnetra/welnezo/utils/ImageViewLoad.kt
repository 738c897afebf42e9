package com.evnetra.welnezo.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import imageoptions.GlideRequestOptions

/**
 * Loads the image at [url] into this view with the default options. With a [width] the image is
 * requested that many pixels wide, its height following the image; [sizeMultiplier] scales the
 * requested size (0.5f loads it at half size).
 */
fun ImageView.loadImage(url: String, width: Int? = null, sizeMultiplier: Float = 1f) {
    Glide.with(this)
        .load(url)
        .apply(GlideRequestOptions.defaultOptions())
        .sizeMultiplier(sizeMultiplier)
        .let { request -> if (width != null) request.override(width, Target.SIZE_ORIGINAL) else request }
        .into(this)
}
