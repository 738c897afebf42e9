package com.evnetra.welnezo.ui.morestories.paging.source

import quatatra.CategoryBase
import quatatra.LabelKind
import admapper.AdSalesAdmobEventParamMapper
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
import app.mapper2.DirectAdMapper
import app.mapper.StoryCoverMapper
import app.request2.HomeGenreSortParams
import util.CollectionUtils

class StoryByGenrePagingSource(
    private val getMoreGenreStoryCover: HomeGenreSortParams,
    private val storyCoverMapper: StoryCoverMapper,
    private val genreId: String,
    private val sortTypeId: HomeSortTypeModel,
    private val renderType: ListRenderType,
    private val adUnit: DirectAdEntity?,
    private val admobEnabled: Boolean,
    private val analyticsSectionParam: String,
    private val playType: PlayType,
    private val directAdMapper: DirectAdMapper,
    private val solriZoAdmobEventParamMapper: AdSalesAdmobEventParamMapper,
    private val adFree: Boolean?
) : PagingSource<Int, HomeItem>() {

    /**
     * Page keys are consecutive integers, so the anchor's own page is its prevKey plus one or its
     * nextKey minus one; a page with prevKey 2 is page 3.
     */
    override fun getRefreshKey(state: PagingState<Int, HomeItem>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val closestPage = state.closestPageToPosition(anchorPosition)
        val prevKey = closestPage?.prevKey
        return if (prevKey != null) {
            prevKey + 1
        } else {
            val closestPageNext = state.closestPageToPosition(anchorPosition)
            closestPageNext?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HomeItem> {
        return try {
            // Keys start at 1; a null key means the initial load.
            val page = params.key ?: 1
            val isFirst = page == 1

            // An empty flow becomes an exception, which the catch below turns into
            // LoadResult.Error.
            val list = (getMoreGenreStoryCover.invoke(
                HomeGenreSortParams.HomeGenreSortParam(
                    params.loadSize,
                    page,
                    genreId,
                    CollectionUtils.toSortTypeEntity(sortTypeId),
                    AdSalesAdmobEventParamMapper.toPlayTypeEntity(playType)
                )
            ).firstOrNull() ?: throw WelneZoException.UnHandlingApiException(""))
            val covers = list.mapIndexed { index, it ->
                val cover = storyCoverMapper.toHorizontalCover(
                    model = it,
                    source = when (playType) {
                        PlayType.INTERACTIVE -> ScreenCoverConfig.INTERACTIVE_SECTION_MORE
                        PlayType.WEB_NOVEL -> ScreenCoverConfig.WEB_NOVEL_SECTION_MORE
                        else -> ScreenCoverConfig.HOME_SECTION_MORE
                    },
                    playType = playType
                )
                // Only the first cover of page 1 has no top divider, since it leads the whole
                // list.
                HomeItem.StoryCover(
                    storyCover = cover,
                    isVisibleTopSpaceDivider = !isFirst || index != 0,
                    section = analyticsSectionParam
                )
            }
            val homeItems = mutableListOf<HomeItem>()
            // The direct ad banner leads the first page
            if (isFirst && adUnit != null) {
                // The banner uses a suffixed section name, while the item itself keeps the plain
                // section.
                val adSection = "${analyticsSectionParam}_더보기"
                homeItems.add(
                    HomeItem.DirectAdBanner(
                        directAd = directAdMapper.toDirectAd(
                            adUnit,
                            adSection,
                            listOf(CategoryBase.More, categoryFor(), LabelKind.DirectAd)
                        ),
                        type = AdPopcornType.BannerAdPopcornSectionMore,
                        renderType = renderType,
                        section = analyticsSectionParam
                    )
                )
            }
            covers.forEachIndexed { idx, item ->
                homeItems.add(item)
                // On the first page a native ad follows the second cover
                if (isFirst && idx == 1 && admobEnabled) {
                    val admobType = AdSalesAdmobEventParamMapper.toAdmobType(playType)
                    homeItems.add(
                        HomeItem.AdmobNative(
                            type = admobType,
                            section = analyticsSectionParam,
                            solriZoAdmobEventParam = solriZoAdmobEventParamMapper.toSolriZoAdmobEventParam(
                                admobType.adId,
                                listOf(CategoryBase.More, categoryFor(), LabelKind.Admob)
                            )
                        )
                    )
                }
            }

            // Paging ends when a page returns fewer covers than requested; ads are not counted, so
            // a full page of 20 covers plus two ads still yields a next key.
            LoadResult.Page(
                data = homeItems,
                prevKey = if (page > 1) page - 1 else null,
                nextKey = if (covers.size < params.loadSize) null else page + 1
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * adFree set to true overrides the play type; null counts as not ad-free.
     */
    private fun categoryFor(): CategoryBase =
        if (adFree == true) CategoryBase.AdFree
        else when (playType) {
            PlayType.INTERACTIVE -> CategoryBase.Interactive
            PlayType.WEB_NOVEL -> CategoryBase.WebNovel
            else -> CategoryBase.Home
        }
}
