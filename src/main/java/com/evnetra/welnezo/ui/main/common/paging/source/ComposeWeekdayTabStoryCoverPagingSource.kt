/*
 * Loads pages of weekday story covers for Paging. Each load builds a query from the page number,
 * the load size, the version returned with the previous page, and this source's fixed weekday,
 * sort, section and play-type filters. It takes only the first value of the use case's flow and
 * maps each cover into a list item. On the first page, when showAd is set, it also inserts one ad
 * item. Keys pair a page number with the server version, and paging only moves forward.
 */
package com.evnetra.welnezo.ui.main.common.paging.source

import solrizo.SolriZoAdmobEventParamMapper
import com.evnetra.welnezo.model.types.toAdmobType
import com.evnetra.welnezo.model.types.toPlayTypeEntity
import quatatra.CategoryBase
import quatatra.LabelKind
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.model.home.HomeSortTypeModel
import com.evnetra.welnezo.model.home.WeekdayTab
import com.evnetra.welnezo.model.home.coverConfigFor
import com.evnetra.welnezo.model.home.toWeekDayTabEntity
import com.evnetra.welnezo.model.types.PlayType
import app.home.state.WeekdayStoryCoverItem
import kotlinx.coroutines.flow.first
import kotlin.coroutines.cancellation.CancellationException
import app.mapper2.HomeCoverMapper
import app.request2.StoryListQuery
import com.evnetra.welnezo.usecase.entities.home.HomeSortTypeEntity

/**
 * Every filter is a constructor val, so changing the weekday, section, sort or play type needs a
 * new source instance.
 */
class ComposeWeekdayTabStoryCoverPagingSource(
    private val weekDayTabStoryCoverUseCase: StoryListQuery,
    private val storyCoverMapper: HomeCoverMapper,
    private val weekday: WeekdayTab,
    private val section: String?,
    private val sortType: HomeSortTypeModel?,
    private val showAd: Boolean,
    private val playType: PlayType,
    private val solriZoAdmobEventParamMapper: SolriZoAdmobEventParamMapper,
) : PagingSource<Pair<Int, Int?>, WeekdayStoryCoverItem>() {
    /**
     * A refresh restarts at the first page, since earlier pages cannot be loaded backwards.
     */
    override fun getRefreshKey(state: PagingState<Pair<Int, Int?>, WeekdayStoryCoverItem>): Pair<Int, Int?>? {
        return null
    }

    override suspend fun load(params: LoadParams<Pair<Int, Int?>>): LoadResult<Pair<Int, Int?>, WeekdayStoryCoverItem> {
        // A null key means the initial load, so it starts at page 1 with no version; later keys
        // carry the version from the previous response.
        val page = params.key?.first ?: 1
        val pageVersion = params.key?.second
        val isFirstPage = page == 1
        return try {
            val coverItemList = mutableListOf<WeekdayStoryCoverItem>()
            // The requested size can differ between the initial load and later appends, and the
            // end-of-list check below compares against this same value.
            val pageSize = params.loadSize
            // A null emission becomes an UnHandlingApiException, which the generic catch turns
            // into LoadResult.Error.
            val apiResponse = weekDayTabStoryCoverUseCase.createWeekDayTabFlow(
                StoryListQuery.Param(
                    page = page,
                    pageSize = pageSize,
                    version = pageVersion,
                    weekday = weekday.toWeekDayTabEntity(),
                    sortType = sortType?.let { HomeSortTypeEntity.valueOf(it.name) },
                    genreId = section,
                    playType = playType.toPlayTypeEntity()
                )
            ).first() ?: throw WelneZoException.UnHandlingApiException("")
            // The index restarts at 0 on every page, so both the cover items and the ad check use
            // positions relative to the page.
            apiResponse.verticalStoryCoverEntity.forEachIndexed { index, storyCover ->
                val mappedCover = storyCoverMapper.toWeekdayVerticalCover(storyCover, weekday, playType)
                val sectionParam = String.format(weekday.coverConfigFor(playType).sectionGaParam, weekday.name)
                coverItemList.add(
                    WeekdayStoryCoverItem.StoryCover(
                        story = mappedCover,
                        index = index,
                        sectionGaParam = sectionParam
                    )
                )
                // The ad follows the cover at index 1, so it is the third item on page 1; a first
                // page with fewer than two covers gets no ad.
                if (isFirstPage && index == 1 && showAd) {
                    val adParam = playType.toAdmobType()
                    val adSectionGaParam = String.format(weekday.coverConfigFor(playType).sectionGaParam, weekday.name)
                    val customTargeting = solriZoAdmobEventParamMapper.toSolriZoAdmobEventParam(
                        placementId = adParam.adId,
                        labelValues = listOf(
                            // content category chosen by the play type's position
                            when (playType.ordinal) {
                                // The category depends on enum declaration order, so reordering
                                // PlayType constants changes which category is sent.
                                1 -> CategoryBase.InteractiveTab.instance
                                2 -> CategoryBase.WebNovelTab.instance
                                else -> CategoryBase.HomeTab.instance
                            },
                            CategoryBase.Weekday.instance,
                            LabelKind.Native.instance
                        )
                    )
                    coverItemList.add(
                        WeekdayStoryCoverItem.AdmobStoryCover(
                            admobType = adParam,
                            sectionGaParam = adSectionGaParam,
                            solriZoEventParam = customTargeting
                        )
                    )
                }
            }
            // The end is detected from the cover count alone, so the ad item is not counted. With
            // pageSize 20, 20 covers give nextKey (2, version), while 13 covers give null and end
            // paging.
            LoadResult.Page(
                data = coverItemList,
                prevKey = null,
                nextKey = if (apiResponse.verticalStoryCoverEntity.size < pageSize) null
                      else page + 1 to apiResponse.version
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of reporting a load error.
            throw e
        } catch (e: Exception) {
            // Any other failure is returned as an error result, which Paging exposes as an error
            // load state for retry.
            LoadResult.Error(e)
        }
    }
}
