/*
 * Sizes the cover image from the screen width. For example, on a 1080 px wide screen the width is
 * 264.96 → 265 and the height is 134 * 264.96 / 92 = 385.92 → 386 px.
 */
package com.evnetra.welnezo.ui.common.cover.admob.vertical

import android.content.Context
import android.util.AttributeSet
import kotlin.math.roundToInt

/**
 * attrs has no default, so the only constructor takes both context and attrs.
 */
class AdmobStoryCoverSmallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AdmobStoryCoverVerticalView(context, attrs) {

    override fun applyLayoutParams() {

        // Image takes about 24.5% of the screen width and keeps a 92:134 width to height ratio
        val imageWidth =
            context.resources.displayMetrics.widthPixels * 0.24533333f

        imageView.apply {
            val lp = layoutParams as LayoutParams
            lp.height =
                (134f * imageWidth / 92f).roundToInt()
            lp.width = imageWidth.roundToInt()
            layoutParams = lp
        }
    }
}
