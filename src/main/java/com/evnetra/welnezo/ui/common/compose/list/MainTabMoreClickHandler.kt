/*
 * Adapts the more-click callback into a no-argument action; the item must be a SectionTitle, or
 * the cast throws when the action is invoked.
 */
package com.evnetra.welnezo.ui.common.compose.list

import app.home.state.HomeSectionItem

internal class MainTabMoreClickHandler(
    private val onClickMore: (HomeSectionItem.SectionTitle) -> Unit,
    private val item: HomeSectionItem,
) : () -> Unit {
    override fun invoke() {
        onClickMore(item as HomeSectionItem.SectionTitle)
    }
}
