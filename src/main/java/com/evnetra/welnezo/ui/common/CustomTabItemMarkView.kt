package com.evnetra.welnezo.ui.common

import android.view.View
import com.evnetra.welnezo.R

/**
 * Function object that finds the mark view inside the given tab item, or returns null when it is
 * absent.
 */
internal class CustomTabItemMarkView(private val tabItem: CustomTabItem) : () -> View? {
    override fun invoke(): View? = tabItem.findViewById(R.id.view_mark)
}
