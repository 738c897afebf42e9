/*
 * Adapts a row-visibility callback into a no-argument action that passes the item as a
 * TripleStoriesWithAdmobNativeRow; any other subtype throws ClassCastException when the action is
 * invoked.
 */
package com.evnetra.welnezo.ui.common.compose.list

import app.home.state.HomeSectionItem

internal class MainTabTripleRowAdmobVisibleHandler(
    private val onTripleRowWithAdmobFullyVisible: (HomeSectionItem.TripleStoriesWithAdmobNativeRow) -> Unit,
    private val item: HomeSectionItem,
) : () -> Unit {
    override fun invoke() {
        val callback = this.onTripleRowWithAdmobFullyVisible
        val row = this.item as HomeSectionItem.TripleStoriesWithAdmobNativeRow
        callback.invoke(row)
    }
}
