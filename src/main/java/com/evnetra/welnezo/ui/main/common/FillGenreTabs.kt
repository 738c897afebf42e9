/*
 * Builds one GenreTabState for each genre and stores it in the view model's page map under that
 * genre's id. Each state holds the genre info, its display config and a story-cover paging flow
 * cached in viewModelScope. When direct ad data is given, the state also holds a direct ad looked
 * up by the current play type and genre.
 */
package com.evnetra.welnezo.ui.main.common

import quatatra.CategoryBase
import quatatra.LabelKind
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.evnetra.welnezo.model.GenreInfo
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.main.common.paging.ComposeStoryCoverPagingRepositoryImpl
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import app.home.model.DirectAdEntity
import app.home.state.GenreTabState

/**
 * A null directAdEntity skips the ad lookup, so every tab gets a null directAd; showAdCover is
 * only passed on to the paging load.
 */
private suspend fun CommonBottomTabViewModel<*>.fillGenreTabs(
    enqueueGenreInfos: List<GenreInfo>,
    directAdEntity: DirectAdEntity?,
    showAdCover: Boolean
) {
    // One tab state per genre, keyed by the genre id
    enqueueGenreInfos.forEach {
        _pageMap.put(
            it.id,
            GenreTabState(
                directAd = if (directAdEntity == null) null else directAdUseCase.findDirectAdByGenreOrZoneId(
                    directAdEntity = directAdEntity,
                    quatatraGroup = when (currentPlayType) {
                        // Interactive and web-novel play types use their own screen cover group,
                        // and any other play type uses the home group.
                        PlayType.INTERACTIVE -> ScreenCoverConfig.INTERACTIVE.quatatraGroup
                        PlayType.WEBNOVEL -> ScreenCoverConfig.WEB_NOVEL.quatatraGroup
                        else -> ScreenCoverConfig.HOME.quatatraGroup
                    },
                    originQuatatraType = arrayListOf(
                        when (currentPlayType) {
                            // The origin type list is ordered as follows: the play-type category,
                            // then this genre's category, then the tag label.
                            PlayType.WEBNOVEL -> CategoryBase.CategoryWebNovel
                            PlayType.INTERACTIVE -> CategoryBase.CategoryInteractive
                            else -> CategoryBase.CategoryHome
                        },
                        CategoryBase.CategoryGenre(it.id),
                        LabelKind.TagA
                    )
                ),
                info = it,
                coverConfig = it.display,
                storyCoverPaging = (leftCoverPaging as ComposeStoryCoverPagingRepositoryImpl).loadGenreTabStoryCoverPagingData(
                    showAdCover,
                    it,
                    playType = currentPlayType
                ).cachedIn(viewModelScope),
            )
        )
    }
}
