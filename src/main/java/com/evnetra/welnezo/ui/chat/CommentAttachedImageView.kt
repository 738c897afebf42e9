package com.evnetra.welnezo.ui.chat

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.evnetra.app.core.views.common.applyDefaultOptions
import com.evnetra.welnezo.R

/**
 * A defStyleAttr of 0 means no theme default style is applied.
 */
class CommentAttachedImageView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, DEFAULT_FLAG) {
    /**
     * These lazy lookups must not run until init has inflated the layout, or findViewById finds
     * nothing.
     */
    private val imgSelected: ShapeableImageView by lazy { findViewById(R.id.img_selected) }
    private val viewImageShowBackground: View by lazy { findViewById(R.id.view_image_show_background) }
    private val imgImageShow: ImageView by lazy { findViewById(R.id.img_image_show) }

    init {
        inflate(context, R.layout.chat_select_comment_image_view, this)
    }

    var hasImage = false

    fun setImage(imageUri: Uri?, onRemoveImage: ((Uri) -> Unit)?) {
        // A null uri leaves the image, the click listener and hasImage unchanged.
        imageUri ?: return
        val requestBuilder = Glide.with(imgSelected)
            .`as`(Drawable::class.java)
            .load(imageUri)

        requestBuilder.applyDefaultOptions()
            .into(imgSelected)

        // This is set once the load is requested, not when it completes, and nothing here resets
        // it.
        hasImage = true

        // Without a callback, any earlier click listener stays attached to the whole view.
        if (onRemoveImage != null) {
            setOnClickListener { onRemoveImage(imageUri) }
        }
    }

    /** Drops the shown image, so a later bind without an image shows none. */
    fun clear() {
        Glide.with(imgSelected).clear(imgSelected)
        hasImage = false
    }

    fun hideImage() {
        viewImageShowBackground.visibility = View.GONE
        imgImageShow.visibility = View.GONE
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
