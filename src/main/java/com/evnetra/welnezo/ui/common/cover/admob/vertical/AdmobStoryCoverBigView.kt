/*
 * Sizes the cover image from the screen width. For example, on a 1080 px wide screen the width is
 * 380.16 and the height is 200 * 380.16 / 132 = 576.0, giving 380 by 576 px.
 */
package com.evnetra.welnezo.ui.common.cover.admob.vertical

import android.content.Context
import android.util.AttributeSet
import kotlin.math.roundToInt

class AdmobStoryCoverBigView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AdmobStoryCoverVerticalView(context, attrs) {

    override fun applyLayoutParams() {
        // Image takes 35.2% of the screen width and keeps a 132:200 width to height ratio
        val imageWidth =
            context.resources.displayMetrics.widthPixels * 0.352f

        imageView.apply {
            // The image's parent must be a ConstraintLayout, or this cast throws.
            val lp = layoutParams as LayoutParams
            lp.height =
                (200f * imageWidth / 132f).roundToInt()
            lp.width = imageWidth.roundToInt()
            layoutParams = lp
        }
    }
}
