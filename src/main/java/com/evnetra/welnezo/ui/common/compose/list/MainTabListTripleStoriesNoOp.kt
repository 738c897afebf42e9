package com.evnetra.welnezo.ui.common.compose.list

import app.home.state.HomeSectionItem

/** Default no-op for [MainTabList] triple stories callback. */
private object MainTabListTripleStoriesNoOp : (HomeSectionItem.TripleStoriesRow) -> Unit {
    /**
     * Ignores the row and returns Unit, so it fits the callback type.
     */
    override fun invoke(p1: HomeSectionItem.TripleStoriesRow) = Unit
}
