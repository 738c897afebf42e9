/*
 * Loads numbered pages of story covers for one genre and sort order, turning each cover entity
 * into a list item and adding ad items to the first page only. The Paging library calls load with
 * a page key; pages start at 1, and each result's previous and next keys are one below and one
 * above its own. getRefreshKey turns the list's anchor position back into a page number for
 * reloads. Any failure except coroutine cancellation comes back as LoadResult.Error, not a thrown
 * exception.
 */
package com.evnetra.welnezo.ui.morestories.paging.source

import quatatra.CategoryBase
import quatatra.LabelKind
import solrizo.SolriZoAdmobEventParamMapper
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.home.HomeItem
import com.evnetra.welnezo.model.home.HomeSortTypeModel
import com.evnetra.welnezo.model.home.ListRenderType
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import app.home.model.DirectAdEntity
import kotlinx.coroutines.flow.firstOrNull
import kotlin.coroutines.cancellation.CancellationException
import app.mapper2.DirectAdMapper
import app.mapper2.HomeCoverMapper
import app.request2.HomeGenreSortParams
import com.evnetra.welnezo.model.types.toAdmobType
import com.evnetra.welnezo.model.types.toPlayTypeEntity
import com.evnetra.welnezo.usecase.entities.home.HomeSortTypeEntity
import com.evnetra.welnezo.usecase.impl.GetMoreGenreStoryCoverUseCaseImpl

class StoryByGenrePagingSource(
    private val getMoreGenreStoryCover: GetMoreGenreStoryCoverUseCaseImpl,
    private val storyCoverMapper: HomeCoverMapper,
    private val genreId: String,
    private val sortTypeId: HomeSortTypeModel,
    private val renderType: ListRenderType,
    private val adUnit: DirectAdEntity?,
    private val admobEnabled: Boolean,
    private val analyticsSectionParam: String,
    private val playType: PlayType,
    private val directAdMapper: DirectAdMapper,
    private val solriZoAdmobEventParamMapper: SolriZoAdmobEventParamMapper,
    private val adFree: Boolean?
) : PagingSource<Int, HomeItem>() {

    override fun getRefreshKey(state: PagingState<Int, HomeItem>): Int? {
        // With no anchor yet, null is returned and load falls back to page 1.
        val anchorPosition = state.anchorPosition ?: return null
        val closestPage = state.closestPageToPosition(anchorPosition)
        val prevKey = closestPage?.prevKey
        // A page loaded as page 3 has prevKey 2, so 2 + 1 gives 3 again; page 1 has no prevKey, so
        // its nextKey 2 minus 1 gives 1. If both keys are null, null is returned.
        return if (prevKey != null) {
            prevKey + 1
        } else {
            val closestPageNext = state.closestPageToPosition(anchorPosition)
            closestPageNext?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HomeItem> {
        return try {
            val page = params.key ?: 1
            val isFirst = page == 1

            // Only the flow's first emission is read; an empty flow throws, and the catch below
            // turns that into an error result. valueOf also throws if the model name has no
            // matching entity constant.
            val list = (getMoreGenreStoryCover.invoke(
                HomeGenreSortParams.Param(
                    params.loadSize,
                    page,
                    genreId,
                    HomeSortTypeEntity.valueOf(sortTypeId.name),
                    playType.toPlayTypeEntity()
                )
            ).firstOrNull() ?: throw WelneZoException.UnHandlingApiException(""))
            val covers = list.mapIndexed { index, it ->
                val cover = storyCoverMapper.toHorizontalCover(
                    entity = it,
                    config = when (playType) {
                        PlayType.Interactive -> ScreenCoverConfig.INTERACTIVE_SECTION_MORE
                        PlayType.WebNovel -> ScreenCoverConfig.WEB_NOVEL_SECTION_MORE
                        else -> ScreenCoverConfig.HOME_SECTION_MORE
                    },
                    query = playType
                )
                // Only the very first cover of page 1 has no top divider; index 0 on page 2 still
                // gets one, because it follows the end of page 1.
                HomeItem.StoryCover(
                    storyCover = cover,
                    showTopDivider = !isFirst || index != 0,
                    analyticsSectionParam = analyticsSectionParam
                )
            }
            val homeItems = mutableListOf<HomeItem>()
            // The direct ad banner leads the first page
            if (isFirst && adUnit != null) {
                val adSection = "${analyticsSectionParam}_더보기"
                homeItems.add(
                    HomeItem.DirectAdBanner(
                        directAd = directAdMapper.toDirectAd(
                            adUnit,
                            adSection,
                            listOf(CategoryBase.SectionMore.instance, categoryFor(), LabelKind.DirectAd.instance)
                        ),
                        adPopcornType = AdPopcornType.BannerAdPopcornSectionMore,
                        renderType = renderType,
                        analyticsSectionParam = analyticsSectionParam
                    )
                )
            }
            // A page with fewer than two covers gets no native ad, since index 1 is never reached.
            covers.forEachIndexed { idx, item ->
                homeItems.add(item)
                // On the first page a native ad follows the second cover
                if (isFirst && idx == 1 && admobEnabled) {
                    val admobType = playType.toAdmobType()
                    homeItems.add(
                        HomeItem.AdmobNative(
                            admobType = admobType,
                            analyticsSectionParam = analyticsSectionParam,
                            solriZoEventParam = solriZoAdmobEventParamMapper.toSolriZoAdmobEventParam(
                                admobType.adId,
                                listOf(CategoryBase.SectionMore.instance, categoryFor(), LabelKind.Native.instance)
                            )
                        )
                    )
                }
            }

            LoadResult.Page(
                data = homeItems,
                prevKey = if (page > 1) page - 1 else null,
                nextKey = if (covers.size < params.loadSize) null else page + 1
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops; without this clause, the
            // Exception clause below would turn it into an error page.
            throw e
        } catch (e: Exception) {
            // Wrapping the exception lets the Paging library show the error state and allow a
            // retry instead of crashing the collector.
            LoadResult.Error(e)
        }
    }

    /**
     * adFree (the list was opened from the history tab) set to true overrides the play type; null
     * counts as false.
     */
    private fun categoryFor(): CategoryBase =
        if (adFree == true) CategoryBase.HistoryTab.instance
        else when (playType) {
            PlayType.Interactive -> CategoryBase.Interactive.instance
            PlayType.WebNovel -> CategoryBase.WebNovel.instance
            else -> CategoryBase.Home.instance
        }
}
