package com.evnetra.welnezo.ui.common.compose.list

import app.home.state.HomeSectionItem

internal class MainTabAdmobVisibleHandler(
    private val onAdmobFullyVisible: (String) -> Unit,
    private val item: HomeSectionItem,
) : () -> Unit {
    /**
     * Forwards only the section id. No cover or position is reported.
     */
    override fun invoke() {
        onAdmobFullyVisible(item.mainTabSectionInfo.id)
    }
}
