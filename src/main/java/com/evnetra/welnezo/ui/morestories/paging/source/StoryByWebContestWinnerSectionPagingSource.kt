/*
 * Loads the "more" list of web contest winner story covers for Jetpack Paging, one page per key,
 * where each key pairs a page number with a version. Each load asks the use case for one page,
 * maps the covers into home list items, and on the first page only adds a direct ad banner at the
 * top and an AdMob native ad after the second cover. The version returned with a page goes into
 * the next key, so later pages ask for the version the previous response gave. Errors other than
 * cancellation become an error result instead of being thrown.
 */
package com.evnetra.welnezo.ui.morestories.paging.source

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.home.HomeItem
import com.evnetra.welnezo.model.home.ListRenderType
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import com.evnetra.welnezo.usecase.impl.GetMoreWebContestWinnerStoryCoverUseCaseImpl
import app.request2.PageVersionParams
import com.evnetra.welnezo.model.types.toAdmobType
import app.home.model.DirectAdEntity
import app.mapper2.DirectAdMapper
import app.mapper2.HomeCoverMapper
import quatatra.CategoryBase
import quatatra.LabelKind
import solrizo.SolriZoAdmobEventParamMapper
import kotlinx.coroutines.flow.first
import kotlin.coroutines.cancellation.CancellationException

/**
 * Keys are (page, version) pairs: the page number starts at 1, and a null version is sent as it
 * stands on the first request.
 */
internal class StoryByWebContestWinnerSectionPagingSource(
    private val getMoreWebContestWinnerStoryCoverUseCase: GetMoreWebContestWinnerStoryCoverUseCaseImpl,
    private val storyCoverMapper: HomeCoverMapper,
    private val renderType: ListRenderType,
    private val adParams: DirectAdEntity?,
    private val admobEnabled: Boolean,
    private val analyticsSectionParam: String,
    private val playType: PlayType,
    private val directAdMapper: DirectAdMapper,
    private val solriZoAdmobEventParamMapper: SolriZoAdmobEventParamMapper,
    private val winnerSectionFlag: Boolean?,
) : PagingSource<Pair<Int, Int?>, HomeItem>() {
    /**
     * Rebuilds the key of the page around the anchor from its neighbours, keeping their version:
     * prevKey (2, v) gives (3, v), and if there is no prevKey, nextKey (4, v) gives (3, v).
     * Returns null when there is no anchor or no nearby page with a key.
     */
    override fun getRefreshKey(state: PagingState<Pair<Int, Int?>, HomeItem>): Pair<Int, Int?>? =
        state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)
                ?.prevKey
                ?.let { (prev, version) -> prev + 1 to version }
                ?: state.closestPageToPosition(anchorPosition)
                    ?.nextKey
                    ?.let { (next, version) -> next - 1 to version }
        }

    override suspend fun load(params: LoadParams<Pair<Int, Int?>>): LoadResult<Pair<Int, Int?>, HomeItem> {
        return try {
            // A null key means the initial load, so it reads page 1 with no version.
            val page = params.key?.first ?: 1
            val version = params.key?.second
            val isFirstPage = page == 1
            // Page 1 has no previous key, so paging never loads before it; later pages point back
            // with the same version they were loaded with.
            val prevPage = if (page > 1) page - 1 to version else null

            val items = mutableListOf<HomeItem>()

            // The winner flag wins over the play type; a null or false flag falls through to the
            // play type checks. The chosen category labels both the banner and the native ad.
            val categoryBase =
                when {
                    winnerSectionFlag == true -> CategoryBase.WebNovelContest.instance
                    playType == PlayType.Interactive -> CategoryBase.Interactive.instance
                    playType == PlayType.WebNovel -> CategoryBase.WebNovel.instance
                    else -> CategoryBase.Home.instance
                }

            // Only the first emission of the use case flow is used; a null result is thrown here
            // and then caught below as an error result.
            val (moreStoryCovers, nextVersion) =
                getMoreWebContestWinnerStoryCoverUseCase(
                    args =
                        PageVersionParams.Param(
                            page = page,
                            version = version,
                        )
                ).first() ?: throw WelneZoException.UnHandlingApiException("")

            val storyCoverHomeItems =
                moreStoryCovers.mapIndexed { index, storyCover ->
                    val screenCoverConfig =
                        when (playType) {
                            PlayType.Interactive -> ScreenCoverConfig.INTERACTIVE_SECTION_MORE
                            PlayType.WebNovel -> ScreenCoverConfig.WEB_NOVEL_SECTION_MORE
                            else -> ScreenCoverConfig.HOME_SECTION_MORE
                        }
                    HomeItem.StoryCover(
                        storyCover = storyCoverMapper.toHorizontalCover(
                            entity = storyCover,
                            config = screenCoverConfig,
                            query = playType,
                        ),
                        // Only the very first cover of the first page has no top divider.
                        showTopDivider = !isFirstPage || index != 0,
                        analyticsSectionParam = analyticsSectionParam,
                    )
                }

            // The banner is added to items before any cover, so it heads the first page; if
            // adParams is null, the page has no banner.
            if (isFirstPage) {
                adParams?.let {
                    items.add(
                        HomeItem.DirectAdBanner(
                            directAd =
                                directAdMapper.toDirectAd(
                                    entity = it,
                                    deprecatedQuataTra = "${analyticsSectionParam}_더보기",
                                    adLocs = listOf(
                                        CategoryBase.SectionMore.instance,
                                        categoryBase,
                                        LabelKind.Banner.instance,
                                    ),
                                ),
                            adPopcornType = AdPopcornType.BannerAdPopcornSectionMore,
                            renderType = renderType,
                            analyticsSectionParam = analyticsSectionParam,
                        ),
                    )
                }
            }

            // With five covers on the first page, banner and AdMob enabled, the items are banner,
            // cover 0, cover 1, native ad, cover 2, cover 3, cover 4. A page with fewer than two
            // covers gets no native ad.
            storyCoverHomeItems.forEachIndexed { index, storyCoverHomeItem ->
                items.add(storyCoverHomeItem)
                // On the first page a native ad follows the second cover.
                if (isFirstPage && index == 1 && admobEnabled) {
                    val admobType = playType.toAdmobType()
                    val adId = admobType.adId
                    val solriZoEventParam =
                        solriZoAdmobEventParamMapper.toSolriZoAdmobEventParam(
                            placementId = adId,
                            labelValues = listOf(
                                CategoryBase.SectionMore.instance,
                                categoryBase,
                                LabelKind.Native.instance,
                            ),
                        )

                    items.add(
                        HomeItem.AdmobNative(
                            admobType = admobType,
                            analyticsSectionParam = analyticsSectionParam,
                            solriZoEventParam = solriZoEventParam,
                        ),
                    )
                }
            }

            // Only covers are counted, not ads, so the ads never make a short page look full. With
            // loadSize 20 and 12 covers, nextKey is null and paging stops; with 20 covers, page 3
            // becomes (4, nextVersion).
            val nextKey = if (storyCoverHomeItems.size < params.loadSize) {
                null
            } else {
                (page + 1) to nextVersion
            }

            LoadResult.Page(
                data = items,
                prevKey = prevPage,
                nextKey = nextKey,
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled load stops its coroutine and is not
            // shown as a load error.
            throw e
        } catch (e: Exception) {
            // Any other failure, including a null result from the use case or an exception from a
            // mapper, is returned as LoadResult.Error, so the items built so far are dropped.
            LoadResult.Error(e)
        }
    }
}
