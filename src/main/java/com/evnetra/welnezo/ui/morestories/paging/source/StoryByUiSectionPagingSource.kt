package com.evnetra.welnezo.ui.morestories.paging.source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import admob.AdSalesAdmobEventParamMapper
import admob.getAdmobType
import admob.toPlayTypeEntity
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
import label.AppLabelCategoryHolder
import label.AppLabelTagHolder
import app.mapper2.DirectAdMapper
import app.mapper2.HomeCoverMapper
import section.toHomeUiSectionTypeEntity
import sort.toHomeSortTypeEntity
import app.request2.HomeSectionParams

internal class StoryByUiSectionPagingSource(
    private val getMoreUiSectionStoryCoverUseCase: HomeSectionParams,
    private val storyCoverMapper: HomeCoverMapper,
    private val uiSectionTypeId: String,
    private val sortTypeId: HomeSortTypeModel,
    private val renderType: ListRenderType,
    private val adPlacement: DirectAdEntity?,
    private val showAdmobAd: Boolean,
    private val analyticsSectionParam: String,
    private val playType: PlayType,
    private val directAdMapper: DirectAdMapper,
    private val solriZoAdmobEventParamMapper: AdSalesAdmobEventParamMapper,
    private val adOverride: Boolean?,
) : PagingSource<Pair<Int, Int?>, HomeItem>() {

    override fun getRefreshKey(state: PagingState<Pair<Int, Int?>, HomeItem>): Pair<Int, Int?>? {
        // Refresh restarts at the page after the anchor's page and reuses that page's version. If
        // the anchor's page was the last one its nextKey is null, so loading starts again from
        // page 1 with no version.
        return state.anchorPosition?.let { state.closestPageToPosition(it)?.nextKey }
    }

    override suspend fun load(params: LoadParams<Pair<Int, Int?>>): LoadResult<Pair<Int, Int?>, HomeItem> {
        return try {
            val page = params.key?.first ?: 1
            // The version is null on the first load. Later keys carry the version the server
            // returned, so every following page is requested against that same version.
            val version = params.key?.second
            val isInitFirstPage = page == 1

            val homeItems = mutableListOf<HomeItem>()

            val coversWithVersionData =
                getMoreUiSectionStoryCoverUseCase.getMoreUiSectionStoryCover(
                    sectionParam = HomeSectionParams.HomeSectionParam(
                        pageSize = params.loadSize,
                        page = page,
                        version = version,
                        uiSectionType = uiSectionTypeId.toHomeUiSectionTypeEntity(),
                        sortType = sortTypeId.toHomeSortTypeEntity(),
                        playTypeEntity = toPlayTypeEntity(playType = playType),
                    ),
                )
                    .first()
                    ?: throw WelneZoException.UnHandlingApiException("")

            val storyCovers = coversWithVersionData.moreStoryCoverEntity.mapIndexed { index, cover ->
                HomeItem.StoryCover(
                    cover = storyCoverMapper.toHorizontalCover(
                        moreStoryCoverEntity = cover,
                        screenCoverConfig = when (playType) {
                            PlayType.INTERACTIVE -> ScreenCoverConfig.INTERACTIVE_SECTION_MORE
                            PlayType.WEB_NOVEL -> ScreenCoverConfig.WEB_NOVEL_SECTION_MORE
                            else -> if (uiSectionTypeId == HomeListSection.Monthly.sectionName) {
                                ScreenCoverConfig.HOME_MONTHLY_SECTION_MORE
                            } else {
                                ScreenCoverConfig.HOME_SECTION_MORE
                            }
                        },
                        playType = playType,
                    ),
                    hasBadgeNew = isInitFirstPage.not() || index != 0,
                    analyticsSectionParam = analyticsSectionParam,
                )
            }

            // The direct ad banner is added before any cover, so it sits at the top of page 1
            // only. No banner is shown when adPlacement is null.
            if (isInitFirstPage) {
                adPlacement?.let {
                    homeItems.add(
                        HomeItem.DirectAdBanner(
                            directAd = directAdMapper.toDirectAd(
                                directAdEntity = adPlacement,
                                placementId = "${analyticsSectionParam}_더보기",
                                labelValues = listOf(
                                    AppLabelCategoryHolder.PageAd,
                                    if (adOverride == true) {
                                        AppLabelCategoryHolder.SectionOverride
                                    } else {
                                        when (playType) {
                                            PlayType.INTERACTIVE -> AppLabelCategoryHolder.SectionOverrideI
                                            PlayType.WEB_NOVEL -> AppLabelCategoryHolder.SectionOverrideM
                                            else -> AppLabelCategoryHolder.SectionList
                                        }
                                    },
                                    AppLabelTagHolder.HomePageSectionBanner,
                                ),
                            ),
                            adPopcornType = AdPopcornType.BannerAdPopcornSectionMore,
                            listRenderType = renderType,
                            analyticsSectionParam = analyticsSectionParam,
                        ),
                    )
                }
            }

            // On the first page a native ad follows the second cover.
            storyCovers.forEachIndexed { index, cover ->
                homeItems.add(cover)
                // With fewer than two covers on page 1, no native ad is added.
                if (isInitFirstPage && index == 1 && showAdmobAd) {
                    val admobType = getAdmobType(playType)
                    homeItems.add(
                        HomeItem.AdmobNative(
                            admobType = admobType,
                            analyticsSectionParam = analyticsSectionParam,
                            solriZoAdmobEventParam = solriZoAdmobEventParamMapper.toSolriZoAdmobEventParam(
                                placementId = admobType.adId,
                                labelValues = listOf(
                                    AppLabelCategoryHolder.PageAd,
                                    if (adOverride == true) {
                                        AppLabelCategoryHolder.SectionOverride
                                    } else {
                                        when (playType) {
                                            PlayType.INTERACTIVE -> AppLabelCategoryHolder.SectionOverrideI
                                            PlayType.WEB_NOVEL -> AppLabelCategoryHolder.SectionOverrideM
                                            else -> AppLabelCategoryHolder.SectionList
                                        }
                                    },
                                    AppLabelTagHolder.HomePageSectionNative,
                                ),
                            ),
                        ),
                    )
                }
            }

            LoadResult.Page(
                data = homeItems,
                prevKey = null,
                nextKey = if (storyCovers.size < params.loadSize) {
                    null
                } else {
                    Pair(page + 1, coversWithVersionData.version)
                },
            )
        } catch (e: Exception) {
            // Any exception during the load becomes an error result instead of being thrown.
            return LoadResult.Error(e)
        }
    }
}
