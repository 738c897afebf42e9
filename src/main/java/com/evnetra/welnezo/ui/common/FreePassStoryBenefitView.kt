package com.evnetra.welnezo.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnetra.welnezo.R
import textresource.ResourceText

/**
 * Shows one benefit as a title, a text and an icon. The layout is inflated in init before any lazy
 * view lookup runs.
 */
class FreePassStoryBenefitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) :
    ConstraintLayout(context, attrs, 0) {

    private val titleTextView: TextView by lazy { findViewById<TextView>(R.id.text_benefit_title) }
    private val contentTextView: TextView by lazy { findViewById<TextView>(R.id.text_benefit_content) }
    private val iconImageView: ImageView by lazy { findViewById<ImageView>(R.id.img_benefit_image) }

    init {
        inflate(context, R.layout.free_pass_story_benefit_view, this)
    }

    /**
     * All three values are resource ids. The strings are resolved against this view's context when
     * the method is called.
     */
    fun bindContent(@StringRes title: Int, @StringRes content: Int, @DrawableRes icon: Int) {
        titleTextView.text = ResourceText(title).resolve(context)
        contentTextView.text = ResourceText(content).resolve(context)

        iconImageView.setImageResource(icon)
    }

}
