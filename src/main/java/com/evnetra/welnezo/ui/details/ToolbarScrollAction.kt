/*
 * Switches the details header between teaser and scroll modes when teaser visibility changes. It
 * shows or removes the overlay and passes one offset to both setScroll and updateToolbarAlpha.
 */
package com.evnetra.welnezo.ui.details

import android.view.View
import app.ui.binding.DetailScreenBinding

/** Adjusts the overlay, scroll and toolbar state when the teaser visibility changes. */
internal class ToolbarScrollAction(
    private val binding: DetailScreenBinding,
    private val fragment: DetailsFragment,
) : (Boolean) -> Unit {

    override fun invoke(isVisibleTeaser: Boolean) {
        if (isVisibleTeaser) {
            binding.overlayView.visibility = View.VISIBLE
            // With the teaser visible, the image height is used as the offset in place of the
            // current scrollY.
            fragment.setScroll(binding.imageView.height)
            fragment.updateToolbarAlpha(binding.imageView.height)
        } else {
            binding.overlayView.visibility = View.GONE
            fragment.setScroll(binding.scrollView.scrollY)
            fragment.updateToolbarAlpha(binding.scrollView.scrollY)
        }
    }
}
