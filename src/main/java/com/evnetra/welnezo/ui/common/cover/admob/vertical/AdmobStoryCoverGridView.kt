/*
 * Sizes no image itself. Instead, the ad view and its container fill the parent's width and wrap
 * their height, so the grid cell sets the cover's width.
 */
package com.evnetra.welnezo.ui.common.cover.admob.vertical

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

class AdmobStoryCoverGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AdmobStoryCoverVerticalView(context, attrs) {

    override fun applyLayoutParams() {
        nativeAdView.layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutContainer.layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    }
}
