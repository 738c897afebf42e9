package com.evnetra.welnezo.ui.common.compose.list

import app.home.state.HomeSectionItem

internal class MainTabAdmobTouchedHandler(
    private val onAdmobTouched: (String) -> Unit,
    private val item: HomeSectionItem,
) : () -> Unit {
    /**
     * The section id is the only value passed on, the same as for the visibility handler.
     */
    override fun invoke() {
        onAdmobTouched(item.mainTabSectionInfo.id)
    }
}
