/*
 * Copies every app bar offset change into the home view model, so appBarOffset always holds the
 * latest vertical offset.
 */
package com.evnetra.welnezo.ui.main.home

import com.google.android.material.appbar.AppBarLayout

class HomeAppBarOffsetListener(
    private val homeFragment: HomeFragment,
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(
        appBarLayout: AppBarLayout,
        requestedVerticalOffset: Int,
    ) {
        homeFragment.viewModel.appBarOffset.value = requestedVerticalOffset
    }
}
