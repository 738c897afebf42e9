/*
 * Shows a profile picture together with a CircleProgressView whose color follows the picture.
 * setProfile loads the uri with Glide and, once the bitmap arrives or the load fails, picks a
 * color, restarts the progress animation through setProgressColor and reports the color to
 * onColorChangedListener. The color is chosen asynchronously, after the visibility and progress
 * updates at the end of setProfile have already run. When animateProgress is false, neither the
 * color nor the progress is changed.
 */
package com.evnetra.app.core.views.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getColor
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.imageview.ShapeableImageView
import com.evnetra.app.core.utils.floatDpToPx
import com.evnetra.welnezo.R

class PropertyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val progressView: CircleProgressView by lazy { findViewById<CircleProgressView>(R.id.progress_bar) }

    private val imgDefaultProfile: ShapeableImageView by lazy { findViewById<ShapeableImageView>(R.id.img_default_profile) }
    private val imgProfile: ShapeableImageView by lazy { findViewById<ShapeableImageView>(R.id.img_profile) }

    private var animateProgress = true
    /**
     * Receives the same color that was just applied to the progress view; by default it does
     * nothing.
     */
    var onColorChangedListener: (color: Int) -> Unit = {}

    init {
        View.inflate(context, R.layout.property_view, this)
        if (attrs != null) {
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CircleProgressView,
                0,
                0
            ).also {
                // Index 1 is read as a pixel size for the progress thickness, and index 0 as the
                // animate flag, which defaults to true when absent; recycle frees the typed array
                // once both are read.
                it.getDimensionPixelSize(1, 0).also { thickness ->
                    progressView.thickness = thickness
                }
                animateProgress = it.getBoolean(0, true)
            }.recycle()
        }
        progressView.progressBackgroundColor = getColor(context, R.color.GRAY200)
    }

    private fun setProgressColor(color: Int) {
        progressView.progressPrimaryColor = color
        // Replays the progress animation from zero with the new color
        progressView.restartAnimation()
    }

    fun setProfile(uri: String?, value: Float?) {

        // A negative value such as -1f marks the refused stage; null, zero and any positive value
        // do not.
        val isRefusedStage = value != null && value < 0

        // Red is always used for a refused stage; gray is only a fallback, used when palette
        // extraction finds no vibrant swatch or when the load fails.
        val targetColor: Int = if (isRefusedStage) {
            getColor(context, R.color.RED500)
        } else {
            getColor(context, R.color.GRAY700)
        }

        // The bitmap is decoded to a square of 104 dp in pixels and center-cropped.
        val size = floatDpToPx(context, 104f)
        Glide.with(imgProfile)
            .asBitmap()
            .override(size, size)
            .centerCrop()
            .load(uri)
            .into(object : BitmapImageViewTarget(imgProfile) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    super.onResourceReady(resource, transition)
                    if (animateProgress) {
                        if (isRefusedStage) {
                            setProgressColor(targetColor)
                            onColorChangedListener.invoke(targetColor)
                        } else {
                            // Palette extraction with at most ten colors runs asynchronously; the
                            // listener falls back to targetColor when no vibrant swatch is found.
                            Palette.Builder(resource)
                                .maximumColorCount(10)
                                .generate { p ->
                                    val color = p?.vibrantSwatch?.rgb ?: targetColor
                                    setProgressColor(color)
                                    onColorChangedListener.invoke(color)
                                }
                        }
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    if (animateProgress) {
                        setProgressColor(targetColor)
                        onColorChangedListener.invoke(targetColor)
                    }
                }
            })

        // A null or empty uri shows the default image; any other uri shows the profile image.
        if (uri.isNullOrEmpty()) {
            imgDefaultProfile.visibility = View.VISIBLE
            imgProfile.visibility = View.GONE
        } else {
            imgDefaultProfile.visibility = View.GONE
            imgProfile.visibility = View.VISIBLE
        }

        // When value is null the progress is left unchanged, so the view keeps whatever progress
        // it showed before.
        if (animateProgress && value != null) {
            progressView.progress = value
            progressView.duration = 500L
        }
    }
}
