/*
 * Loads ranking story covers page by page, keyed by a page number that starts at 1, and maps them
 * into list rows. Each load fetches covers for the play type and maps them to Story rows, marking
 * the fourth cover on page one as best. On page one it may add a direct ad banner first and fold
 * the first three stories into a triple row. Paging stops after page 5. Any exception, including a
 * null response, becomes LoadResult.Error.
 */
package com.evnetra.welnezo.ui.ranking.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.mapper2.DirectAdMapper
import app.mapper2.HomeCoverMapper
import quatatra.CategoryBase
import quatatra.LabelKind
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.RankingListHolderData
import com.evnetra.welnezo.model.home.HomeListSection
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import com.evnetra.welnezo.usecase.entities.home.DirectAdTypeEntity
import com.evnetra.welnezo.usecase.DirectAdUseCase
import app.request2.DirectAdParams
import app.request2.PagedPlayTypeParams
import com.evnetra.welnezo.model.types.toPlayTypeEntity
import kotlinx.coroutines.flow.first

class RankingStoriesPagingSource(private val getMoreRankingStoryCoverUseCase: PagedPlayTypeParams, private val getDirectAdUseCase: DirectAdUseCase, private val directAdMapper: DirectAdMapper, private val storyCoverMapper: HomeCoverMapper,private val showAdmobNative:Boolean,
                                 private val playType: PlayType) : PagingSource<Int, RankingListHolderData>() {

    override fun getRefreshKey(state: PagingState<Int, RankingListHolderData>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        // Recovers the key of the page nearest the anchor. For page 3, prevKey 2 plus one gives 3.
        // Page 1 has no prevKey, so nextKey 2 minus one gives 1. Page 5 has no nextKey, so prevKey
        // 4 plus one gives 5.
        return state.closestPageToPosition(anchorPosition)?.prevKey?.inc()
            ?: state.closestPageToPosition(anchorPosition)?.nextKey?.dec()
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RankingListHolderData> {
        // The initial load has no key, so it starts at page 1.
        val currentPage = params.key ?: 1
        // A null prevKey on page 1 tells Paging there is nothing before it.
        val prevPage = if (currentPage > 1) currentPage.dec() else null
        return try {
            // loadSize is sent as the count, so every request is for 20 items.
            val entity = params.loadSize
            // Only the first emission is used. A null result throws, and the catch below turns it
            // into LoadResult.Error.
            val getRankingStoryCoverEntity = getMoreRankingStoryCoverUseCase(
                PagedPlayTypeParams.Param(
                    entity,
                    currentPage,
                    playType.toPlayTypeEntity()
                )
            ).first() ?: throw WelneZoException.UnHandlingApiException("")
            val isFirstPage = (currentPage == 1)
            val listData = mutableListOf<RankingListHolderData>()
            val storyList = mutableListOf<RankingListHolderData.Story>()
            // isBest is true only for index 3, the fourth cover, on page one.
            getRankingStoryCoverEntity.forEachIndexed { index, it ->
                val isBest = isFirstPage && (index == 3)
                // Interactive and WebNovel get their own cover config. All and every other play
                // type use the home ranking config.
                val mapperPlayType = when (playType) {
                    PlayType.Interactive -> ScreenCoverConfig.INTERACTIVE_SECTION_MORE
                    PlayType.WebNovel -> ScreenCoverConfig.WEB_NOVEL_SECTION_MORE
                    else -> ScreenCoverConfig.HOME_RANKING_SECTION_MORE
                }
                storyList.add(
                    RankingListHolderData.Story(
                        storyCoverMapper.toRankingCover(
                            it, isBest, mapperPlayType, playType
                        )
                    )
                )
            }

            // The banner is requested only on page one and only when the ad flag from remote
            // config is on.
            if (isFirstPage && showAdmobNative) {
                // add direct ad
                val directAd =
                    getDirectAdUseCase(
                        DirectAdParams.Param(
                            DirectAdTypeEntity.More,
                            AdPopcornType.BannerAdPopcornSectionMore.placementId
                        )
                    ).first()?.let {
                        // The section id is the Ranking section id plus a fixed suffix. The
                        // categories are SectionMore, a play-type category (Home for types other
                        // than Interactive and WebNovel), and Banner.
                        directAdMapper.toDirectAd(
                            it,
                            HomeListSection.Ranking.sectionId + "_더보기",
                            arrayListOf(
                                CategoryBase.SectionMore.instance,
                                when (playType) {
                                    PlayType.Interactive -> CategoryBase.Interactive.instance
                                    PlayType.WebNovel -> CategoryBase.WebNovel.instance
                                    else -> CategoryBase.Home.instance
                                },
                                LabelKind.Banner.instance
                            )
                        )
                    }
                // If the ad response is null, the page still loads, just without a banner.
                if (directAd != null) listData.add(
                    RankingListHolderData.DirectAdBanner(
                        directAd, AdPopcornType.BannerAdPopcornSectionMore
                    )
                )
            }
            // add Triple story always first page
            if (isFirstPage && storyList.count() > 3) {
                // Page one needs more than three covers to get a triple row. With exactly three,
                // they stay as separate Story rows. With 20 covers, the page holds the optional
                // banner, one triple row and 17 Story rows.
                listData.add(RankingListHolderData.TripleRowStory(storyList.take(3).map { it.rankingStory }))
                storyList.drop(3).forEach { listData.add(it) }
            } else {
                listData.addAll(storyList)
            }

            // nextKey is null from page 5 on, so at most five loads of 20 covers each are
            // requested.
            LoadResult.Page(
                data = listData,
                prevKey = prevPage,
                nextKey = if (currentPage >= 5) null else (currentPage + 1))
        } catch (exception: Exception) {
            // A failure yields an error result instead of throwing, so Paging reports it through
            // its load state.
            return LoadResult.Error(exception)
        }
    }
}
