/*
 * Renders the sort and play-type filter bar by handing the current sort and play types to
 * UgcListConfigTab, together with wrapped click callbacks.
 */
package com.evnetra.welnezo.ui.main.ugc

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.evnetra.welnezo.model.UgcPlayType
import com.evnetra.welnezo.model.UgcSortType
import com.evnetra.welnezo.ui.main.ugc.component.UgcListConfigTab

private class UgcMainTabScreenSortHeader(
    private val sortType: UgcSortType,
    private val playType: UgcPlayType,
    private val onClickSortType: (UgcSortType) -> Unit,
    private val onClickPlayTypeFilter: () -> Unit
) {
    @Composable
    fun Content() {
        UgcListConfigTab(
            sortType = sortType,
            filterType = playType,
            onClickSortType = remember(onClickSortType) { UgcMainTabScreenSortClick(onClickSortType) },
            onClickFilter = remember(onClickPlayTypeFilter) { UgcMainTabScreenPlayTypeClick(onClickPlayTypeFilter) }
        )
    }
}
