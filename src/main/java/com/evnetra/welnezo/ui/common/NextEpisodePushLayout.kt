/*
 * A custom ConstraintLayout that inflates its own child layout in init and, on each bind call,
 * makes itself visible, sets up the push button by subscription state, loads a story image in
 * grayscale and picks a guide text. Its child views are looked up lazily on first use, so they
 * resolve against the children that init has already inflated.
 */
package com.evnetra.welnezo.ui.common

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.button.MaterialButton
import com.evnetra.welnezo.R
import p2.a_2

class NextEpisodePushLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Each lazy lookup runs once and caches its result, so it returns null only if the inflated
     * layout lacks that id.
     */
    private val imgStoryGray by lazy {
        findViewById<ImageView>(R.id.img_story_gray)
    }
    private val textPushGuide by lazy {
        findViewById<TextView>(R.id.text_push_guide)
    }

    val btnPush by lazy {
        findViewById<MaterialButton>(R.id.btn_push)
    }

    init {
        inflate(context, R.layout.next_episode_push_layout, this)
    }

    fun bind(
        subscribed: Boolean,
        imageUrl: String,
        canPushBySubTitle: Boolean?,
        partnerNickname: String?
    ) {
        visibility = View.VISIBLE

        // Only the subscribed branch changes isEnabled and the icon, while the other branch sets
        // just the text, so a rebind with false leaves both as they were.
        if (subscribed) {

            btnPush.isEnabled = false
            btnPush.text = context.getString(R.string.details_complete_subscribe)
            btnPush.icon = a_2.c_2.b(context, R.drawable.ic_check)
        } else {
            btnPush.text = context.getString(R.string.details_subscribe)
        }
        (v.b_2.e(
            Glide.with(imgStoryGray)
                .load(imageUrl)
        ) as RequestBuilder<*>)
            .into(imgStoryGray)
        // Show the story image in grayscale
        val matrix = ColorMatrix()
        // A saturation of 0 strips all color. The filter sits on the ImageView rather than on the
        // Glide request, so it applies to whatever drawable ends up loaded.
        matrix.setSaturation(0f)
        val filter = ColorMatrixColorFilter(matrix)
        imgStoryGray.colorFilter = filter

        // Null and false both take the nickname branch, and String.format writes a null
        // partnerNickname as the text "null".
        if (canPushBySubTitle == true) {
            textPushGuide.text = context.getString(R.string.chat_push_guide_sub_title)
        } else {
            textPushGuide.text = String.format(
                context.getString(R.string.chat_push_guide_sub_title_nick), partnerNickname
            )
        }
    }
}
