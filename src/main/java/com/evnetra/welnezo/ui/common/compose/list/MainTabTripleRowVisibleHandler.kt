/*
 * Adapts a row-visibility callback into a no-argument action that passes the item as a
 * TripleStoriesRow; a different subtype throws ClassCastException when the action is invoked.
 */
package com.evnetra.welnezo.ui.common.compose.list

import app.home.state.HomeSectionItem

internal class MainTabTripleRowVisibleHandler(
    private val onTripleRowFullyVisible: (HomeSectionItem.TripleStoriesRow) -> Unit,
    private val item: HomeSectionItem,
) : () -> Unit {
    override fun invoke() {
        val callback = this.onTripleRowFullyVisible
        val row = this.item as HomeSectionItem.TripleStoriesRow
        callback.invoke(row)
    }
}
