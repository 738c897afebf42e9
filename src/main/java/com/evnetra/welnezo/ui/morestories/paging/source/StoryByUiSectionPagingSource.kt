/*
 * Loads pages of story covers for one home UI section's "more" list and turns them into HomeItem
 * rows for Paging. Each load builds request params from the constructor's section id, sort and
 * play type plus the key's page and version. It takes the use case's first emission and maps each
 * cover with a screen config picked by play type and section. On page 1 it adds a direct ad banner
 * at the top and an AdMob native row after the second cover. The next key carries the server's
 * version forward, and paging stops when a page comes back short.
 */
package com.evnetra.welnezo.ui.morestories.paging.source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import solrizo.SolriZoAdmobEventParamMapper
import com.evnetra.welnezo.model.types.toAdmobType
import com.evnetra.welnezo.model.types.toPlayTypeEntity
import quatatra.CategoryBase
import quatatra.LabelKind
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.home.HomeItem
import com.evnetra.welnezo.model.home.HomeListSection
import com.evnetra.welnezo.model.home.HomeSortTypeModel
import com.evnetra.welnezo.model.home.ListRenderType
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import app.home.model.DirectAdEntity
import kotlinx.coroutines.flow.first
import kotlin.coroutines.cancellation.CancellationException
import app.mapper2.DirectAdMapper
import app.mapper2.HomeCoverMapper
import app.request2.HomeSectionParams
import com.evnetra.welnezo.usecase.entities.home.HomeSortTypeEntity
import com.evnetra.welnezo.usecase.entities.home.HomeUiSectionTypeEntity
import com.evnetra.welnezo.usecase.impl.GetMoreUiSectionStoryCoverUseCaseImpl

/**
 * The key pairs a 1-based page number with an optional version from the server. Every constructor
 * value is a fixed val, so showing a different section, sort or play type needs a new source
 * instance.
 */
internal class StoryByUiSectionPagingSource(
    private val getMoreUiSectionStoryCoverUseCase: GetMoreUiSectionStoryCoverUseCaseImpl,
    private val storyCoverMapper: HomeCoverMapper,
    private val uiSectionTypeId: String,
    private val sortTypeId: HomeSortTypeModel,
    private val renderType: ListRenderType,
    private val adPlacement: DirectAdEntity?,
    private val showAdmobAd: Boolean,
    private val analyticsSectionParam: String,
    private val playType: PlayType,
    private val directAdMapper: DirectAdMapper,
    private val solriZoAdmobEventParamMapper: SolriZoAdmobEventParamMapper,
    private val adOverride: Boolean?,
) : PagingSource<Pair<Int, Int?>, HomeItem>() {

    override fun getRefreshKey(state: PagingState<Pair<Int, Int?>, HomeItem>): Pair<Int, Int?>? {
        // Pages never carry a prevKey, so refresh always starts again from page 1 with no
        // version.
        return null
    }

    override suspend fun load(params: LoadParams<Pair<Int, Int?>>): LoadResult<Pair<Int, Int?>, HomeItem> {
        return try {
            // A null key means the initial load, so it starts at page 1 with no version, and page
            // 1 decides where ads go below.
            val page = params.key?.first ?: 1
            val version = params.key?.second
            val isInitFirstPage = page == 1

            val homeItems = mutableListOf<HomeItem>()

            // Only the flow's first emission is used; a null result is thrown and then returned as
            // LoadResult.Error by the catch below. If no section entry matches uiSectionTypeId or
            // the sort name has no entity, those lookups throw and also end as an error page.
            val coversWithVersionData =
                getMoreUiSectionStoryCoverUseCase(
                    HomeSectionParams.Param(
                        pageSize = params.loadSize,
                        page = page,
                        version = version,
                        uiSectionType = HomeUiSectionTypeEntity.entries.first { it.uiSectionType == uiSectionTypeId },
                        sortType = HomeSortTypeEntity.valueOf(sortTypeId.name),
                        playType = playType.toPlayTypeEntity(),
                    ),
                )
                    .first()
                    ?: throw WelneZoException.UnHandlingApiException("")

            // showTopDivider is false only for the very first cover of page 1. For example, index
            // 0 on page 2 still gets a divider because the last row of page 1 sits above it.
            val storyCovers = coversWithVersionData.moreStoryCoverEntity.mapIndexed { index, cover ->
                HomeItem.StoryCover(
                    storyCover = storyCoverMapper.toHorizontalCover(
                        entity = cover,
                        config = when (playType) {
                            // Interactive and WebNovel use their own configs whatever the section;
                            // other play types use the monthly config only when the section id
                            // equals the Monthly query id.
                            PlayType.Interactive -> ScreenCoverConfig.INTERACTIVE_SECTION_MORE
                            PlayType.WebNovel -> ScreenCoverConfig.WEB_NOVEL_SECTION_MORE
                            else -> if (uiSectionTypeId == HomeListSection.Monthly.queryId) {
                                ScreenCoverConfig.HOME_MONTHLY_SECTION_MORE
                            } else {
                                ScreenCoverConfig.HOME_SECTION_MORE
                            }
                        },
                        query = playType,
                    ),
                    showTopDivider = isInitFirstPage.not() || index != 0,
                    analyticsSectionParam = analyticsSectionParam,
                )
            }

            // The banner is added before any cover, so it is the top row, and it appears only when
            // an ad placement was supplied.
            if (isInitFirstPage) {
                adPlacement?.let {
                    homeItems.add(
                        HomeItem.DirectAdBanner(
                            directAd = directAdMapper.toDirectAd(
                                entity = adPlacement,
                                deprecatedQuataTra = "${analyticsSectionParam}_더보기",
                                adLocs = listOf(
                                    CategoryBase.SectionMore.instance,
                                    if (adOverride == true) {
                                        CategoryBase.HistoryTab.instance
                                    } else {
                                        when (playType) {
                                            PlayType.Interactive -> CategoryBase.Interactive.instance
                                            PlayType.WebNovel -> CategoryBase.WebNovel.instance
                                            else -> CategoryBase.Home.instance
                                        }
                                    },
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

            // On the first page a native ad follows the second cover.
            storyCovers.forEachIndexed { index, cover ->
                homeItems.add(cover)
                // index == 1 puts the native ad after the second cover, so a first page with fewer
                // than two covers gets no native ad.
                if (isInitFirstPage && index == 1 && showAdmobAd) {
                    val admobType = playType.toAdmobType()
                    homeItems.add(
                        HomeItem.AdmobNative(
                            admobType = admobType,
                            analyticsSectionParam = analyticsSectionParam,
                            solriZoEventParam = solriZoAdmobEventParamMapper.toSolriZoAdmobEventParam(
                                placementId = admobType.adId,
                                labelValues = listOf(
                                    CategoryBase.SectionMore.instance,
                                    if (adOverride == true) {
                                        CategoryBase.HistoryTab.instance
                                    } else {
                                        when (playType) {
                                            PlayType.Interactive -> CategoryBase.Interactive.instance
                                            PlayType.WebNovel -> CategoryBase.WebNovel.instance
                                            else -> CategoryBase.Home.instance
                                        }
                                    },
                                    LabelKind.Native.instance,
                                ),
                            ),
                        ),
                    )
                }
            }

            // prevKey is always null, so this list only pages forward from wherever it was loaded.
            LoadResult.Page(
                data = homeItems,
                prevKey = null,
                nextKey = if (storyCovers.size < params.loadSize) {
                    null
                } else {
                    // The version from this response goes into the next key, so the next request
                    // uses the version the server returned here.
                    Pair(page + 1, coversWithVersionData.version)
                },
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than turned into an error page, so the coroutine
            // stops.
            throw e
        } catch (e: Exception) {
            // Any other failure, including the lookups and the null result above, becomes an error
            // result for Paging to show and retry.
            return LoadResult.Error(e)
        }
    }
}
