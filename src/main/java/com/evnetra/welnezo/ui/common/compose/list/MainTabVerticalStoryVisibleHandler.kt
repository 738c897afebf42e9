package com.evnetra.welnezo.ui.common.compose.list

import com.evnetra.welnezo.model.home.VerticalStoryCover
import app.home.state.HomeSectionItem

internal class MainTabVerticalStoryVisibleHandler(
    private val item: HomeSectionItem,
    private val onVerticalStoryFullyVisible: (String, Int, VerticalStoryCover) -> Unit,
) : (Int, VerticalStoryCover) -> Unit {
    override fun invoke(
        index: Int,
        story: VerticalStoryCover,
    ) {
        // Prepends the section id so the receiver knows which section the cover at index belongs
        // to.
        onVerticalStoryFullyVisible(item.mainTabSectionInfo.id, index, story)
    }
}
