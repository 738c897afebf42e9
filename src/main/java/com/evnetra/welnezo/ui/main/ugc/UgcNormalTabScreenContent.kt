/*
 * Re-runs the UgcNormalTabScreen composable with its stored arguments whenever it is invoked with
 * a Composer. It holds every screen argument plus three Int words (changed, changed1 and default)
 * and passes the arguments back in the same order. Only the flag words are adjusted, so each call
 * recomposes the screen with the same inputs.
 */
package com.evnetra.welnezo.ui.main.ugc

import ads.AdSalesAdmobEventParamMapper
import androidx.compose.runtime.Composer
import androidx.paging.PagingData
import com.evnetra.welnezo.model.UgcPlayType
import com.evnetra.welnezo.model.UgcSortType
import com.evnetra.welnezo.model.UgcStoryCover
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.u_2
import kotlin.jvm.internal.Lambda

/**
 * Instances are called as (Composer, Int) -> Unit. The fields must keep the same order as
 * UgcNormalTabScreen's parameters, because invoke passes them by position.
 */
internal class UgcNormalTabScreenContent(
    private val storiesFlow: Flow<PagingData<UgcStoryCover>>,
    private val sortType: UgcSortType,
    private val playType: UgcPlayType,
    private val onPageSelected: Boolean,
    private val onClickStory: (UgcStoryCover) -> Unit,
    private val onClickSortType: (UgcSortType) -> Unit,
    private val onClickPlayTypeFilter: () -> Unit,
    private val showFilter: Boolean,
    private val scrollToTopEventFlow: u_2<Unit>,
    private val onChangeScrollDirection: (Boolean) -> Unit,
    private val onFullyVisibleUgcStoryCover: (UgcStoryCover, Int) -> Unit,
    private val onPagingError: (Throwable) -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val default: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * The incoming changedValue is ignored; the flags come from the stored words instead.
     */
    override fun invoke(composer: Composer, changedValue: Int) {
        // Only the first flag word gets its lowest bit set (changed or 1, so 4 becomes 5) before
        // it goes through updateChangedFlags. changed1 goes through the same call without that
        // bit, and default is passed as is.
        UgcNormalTabScreen(
            storiesFlow,
            sortType,
            playType,
            onPageSelected,
            onClickStory,
            onClickSortType,
            onClickPlayTypeFilter,
            showFilter,
            scrollToTopEventFlow,
            onChangeScrollDirection,
            onFullyVisibleUgcStoryCover,
            onPagingError,
            composer,
            AdSalesAdmobEventParamMapper.updateChangedFlags(changed or 1),
            AdSalesAdmobEventParamMapper.updateChangedFlags(changed1),
            default,
        )
    }
}
