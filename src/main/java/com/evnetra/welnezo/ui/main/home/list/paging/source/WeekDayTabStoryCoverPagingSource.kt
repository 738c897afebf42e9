/*
 * Loads pages of story covers for one weekday tab from StoryListQuery and turns them into grid
 * items for Paging. Each load builds a query from its key (page number plus a server version),
 * takes the flow's first emission, maps each cover with a config picked by the tab, and may insert
 * a native ad on page 1. A page shorter than the requested size ends paging and may get a
 * direct-ad banner appended. Otherwise the next key carries the following page number and the
 * version the server returned.
 */
package com.evnetra.welnezo.ui.main.home.list.paging.source

import quatatra.CategoryBase
import quatatra.LabelKind
import solrizo.SolriZoAdmobEventParamMapper
import app.home.model.DirectAdEntity
import app.mapper2.DirectAdMapper
import app.mapper2.HomeCoverMapper
import com.evnetra.welnezo.usecase.entities.home.HomeSortTypeEntity
import app.request2.StoryListQuery
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.home.GridItem
import com.evnetra.welnezo.model.home.HomeSortTypeModel
import com.evnetra.welnezo.model.home.WeekdayTab
import com.evnetra.welnezo.model.home.toWeekDayTabEntity
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import kotlinx.coroutines.flow.firstOrNull
import kotlin.coroutines.cancellation.CancellationException

internal class WeekDayTabStoryCoverPagingSource(
    private val getWeekDayTabStoryCoverUseCase: StoryListQuery,
    private val storyCoverMapper: HomeCoverMapper,
    private val weekday: WeekdayTab,
    private val tabKey: String?,
    private val sortType: HomeSortTypeModel?,
    private val adPlacement: DirectAdEntity?,
    private val showNativeAd: Boolean,
    private val directAdMapper: DirectAdMapper,
    private val solriZoAdmobEventParamMapper: SolriZoAdmobEventParamMapper
) : PagingSource<Pair<Int, Int?>, GridItem>() {
    /**
     * Formatted once, on first use, from the weekday name, and shared by every item and ad this
     * source emits.
     */
    private val gaParam: Lazy<String> =
        lazy {
            ScreenCoverConfig.HOME_WEEKDAY_TAB_WEEKDAY.sectionGaParam.format(weekday.name)
        }

    /**
     * Refresh always returns null and the list reloads from page 1, since pages carry no
     * prevKey and earlier items could not be loaded back.
     */
    override fun getRefreshKey(state: PagingState<Pair<Int, Int?>, GridItem>): Pair<Int, Int?>? =
        null

    override suspend fun load(params: LoadParams<Pair<Int, Int?>>): LoadResult<Pair<Int, Int?>, GridItem> =
        try {
            val key = params.key
            // A null key means the initial load (and every refresh, since getRefreshKey returns
            // null), so it starts at page 1 with no version and lets the server choose one.
            val currentPage = key?.first ?: 1
            val version = key?.second
            // Only page 1 gets the native ad, so it appears once per list.
            val isFirstLoad = currentPage == 1
            val gridItems = mutableListOf<GridItem>()
            val param =
                StoryListQuery.Param(
                    pageSize = params.loadSize,
                    page = currentPage,
                    version = version,
                    weekday = weekday.toWeekDayTabEntity(),
                    sortType = sortType?.let { HomeSortTypeEntity.valueOf(it.name) },
                    genreId = tabKey,
                    playType = PlayTypeEntity.All
                )
            // Only the first emission is used. An empty flow throws here, and that also ends up as
            // LoadResult.Error.
            val result =
                getWeekDayTabStoryCoverUseCase.createWeekDayTabFlow(args = param).firstOrNull()
                    ?: throw WelneZoException.UnHandlingApiException("")
            result.verticalStoryCoverEntity.forEachIndexed { index, coverEntity ->
                val config =
                    when {
                        weekday == WeekdayTab.NEW -> ScreenCoverConfig.HOME_WEEKDAY_TAB_NEW
                        weekday == WeekdayTab.FIN -> ScreenCoverConfig.HOME_WEEKDAY_TAB_FIN
                        else -> ScreenCoverConfig.HOME_WEEKDAY_TAB_WEEKDAY
                    }
                gridItems.add(
                    GridItem.StoryCoverGridItem(
                        story =
                            storyCoverMapper.toVerticalCover(
                                entity = coverEntity,
                                config = config
                            ),
                        weekdayTab = weekday,
                        sectionGAParam = gaParam.value
                    )
                )

                // 첫번째 row의 두번째 로우에 admob 넣기.
                if (isFirstLoad && index == 1 && showNativeAd) {
                    val admobType = AdmobType.NATIVE_HOME_MAIN_STORY
                    gridItems.add(
                        GridItem.AdmobStoryCoverGridItem(
                            admobType = admobType,
                            sectionGAParam = gaParam.value,
                            solriZoEventParam =
                                solriZoAdmobEventParamMapper.toSolriZoAdmobEventParam(
                                    placementId = admobType.adId,
                                    labelValues =
                                        listOf(
                                            CategoryBase.Home.instance,
                                            CategoryBase.Weekday.instance,
                                            LabelKind.Native.instance
                                        )
                                )
                        )
                    )
                }
            }
            val nextKey =
                if (result.verticalStoryCoverEntity.size < params.loadSize) {
                    // The banner goes only on the last page, after its covers.
                    if (adPlacement != null) {
                        gridItems.add(
                            GridItem.GridDirectAdBanner(
                                adPopcornType = AdPopcornType.BannerAdPopcornHomeTab,
                                directAd = directAdMapper.toDirectAd(
                                    adPlacement,
                                    "홈",
                                    listOf(
                                        CategoryBase.Home.instance,
                                        CategoryBase.Weekday.instance,
                                        LabelKind.Banner.instance, // popcorn
                                    )
                                ),
                                sectionGAParam = gaParam.value
                            )
                        )
                    }
                    null
                } else {
                    // The returned version is passed forward so later pages are queried against
                    // the same version as this one.
                    currentPage + 1 to result.version
                }
            PagingSource.LoadResult.Page(
                data = gridItems,
                prevKey = null,
                nextKey = nextKey
            )
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so this clause must come first.
            // Rethrowing lets coroutine cancellation propagate instead of being reported as a load
            // error.
            throw e
        } catch (e: Exception) {
            PagingSource.LoadResult.Error(e)
        }
}
