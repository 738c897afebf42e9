/*
 * A benefit row that inflates a layout holding one image and two text lines, and fills all three
 * from resource ids in a single call.
 */
package com.evnetra.welnezo.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnetra.welnezo.R

class PremiumStoryPurchasedBenefitView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val benefitImageView by lazy { findViewById<ImageView>(R.id.img_purchased_benefit) }

    private val benefitDescTopTextView by lazy { findViewById<TextView>(R.id.text_purchased_benefit_top) }

    private val benefitDescBottomTextView by lazy { findViewById<TextView>(R.id.text_purchased_benefit_bottom) }

    init {
        inflate(context, R.layout.details_premium_story_purchased_benefit_view, this)
    }

    /**
     * Every id must resolve. Resources.getString throws for an id it cannot find, so both text ids
     * must point to real string resources.
     */
    fun setBenefit(imageRes: Int, descTopRes: Int, descBottomRes: Int) {
        benefitImageView.setImageResource(imageRes)
        benefitDescTopTextView.text = resources.getString(descTopRes)
        benefitDescBottomTextView.text = resources.getString(descBottomRes)
    }
}
