package com.evnetra.welnezo.ui.common

import android.widget.TextView
import com.evnetra.welnezo.R

/**
 * Function object returning the unselected-state title text view found inside the given tab item,
 * or null when there is none.
 */
internal class CustomTabItemUnselectedTitleTextView(private val tabItem: CustomTabItem) :
    () -> TextView? {
    override fun invoke(): TextView? = tabItem.findViewById(R.id.text_tab_title_unselected)
}
