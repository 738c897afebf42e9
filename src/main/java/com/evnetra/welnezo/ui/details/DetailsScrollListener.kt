/*
 * Forwards each scroll change's vertical offset to the fragment, which updates the scroll-driven
 * alpha first and then the toolbar alpha.
 */
package com.evnetra.welnezo.ui.details

import android.view.View

class DetailsScrollListener(
    private val fragment: DetailsFragment
) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        fragment.updateScrollAlpha(scrollY)
        fragment.updateToolbarAlpha(scrollY)
    }
}
