/*
 * Holds the tab screen state: tabs, today-best covers, notices, sort and play type.
 * hasEssentialData depends on tabs alone.
 */
package com.evnetra.welnezo.model

import app.mapper3.UgcTabItem

data class UgcTab(
    val tabs: List<UgcTabItem> = emptyList(),
    val todayBest: List<UgcTodayBestStoryCover> = emptyList(),
    val notices: List<UgcContest> = emptyList(),
    val sortType: UgcSortType = UgcSortType.NONE,
    val playType: UgcPlayType = UgcPlayType.ALL,
    val loading: Boolean = true
) {
    val hasEssentialData = tabs.isNotEmpty()
}
