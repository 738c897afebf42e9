/*
 * Loads the adult home tab's story covers one page at a time, forward only, and turns each page
 * into list items. The paging key pairs a page number with a content version. Page 1 starts with
 * no version, and each later page sends the version from the previous response. The first page can
 * also carry a direct-ad banner, an empty-state item and a native ad after the second cover.
 * Failures become error results, except cancellation, which is rethrown.
 */
package com.evnetra.welnezo.ui.main.home.list.paging.source

import quatatra.CategoryBase
import quatatra.LabelKind
import solrizo.SolriZoAdmobEventParamMapper
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.home.HomeSectionItem
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import app.home.model.DirectAdEntity
import kotlinx.coroutines.flow.first
import kotlin.coroutines.cancellation.CancellationException
import app.mapper2.DirectAdMapper
import app.mapper2.HomeCoverMapper
import com.evnetra.welnezo.usecase.AdultTabStoryCoversUseCase

class AdultTabStoryCoverPagingSource(
    private val getAdultTabStoryCoversUseCase: AdultTabStoryCoversUseCase,
    private val adContext: DirectAdEntity?,
    private val showAdmob: Boolean,
    private val directAdMapper: DirectAdMapper,
    private val storyCoverMapper: HomeCoverMapper,
    private val solriZoAdmobEventParamMapper: SolriZoAdmobEventParamMapper,
) : PagingSource<Pair<Int, Int?>, HomeSectionItem>() {

    /**
     * A single section GA parameter for the whole tab, attached to every banner, empty-state,
     * cover and ad item this source emits.
     */
    private val gaParam: String = ScreenCoverConfig.HOME_TAB_ADULT_TAB.sectionGaParam

    /**
     * Refresh always restarts from page 1, because paging only moves forward and earlier pages
     * could not be loaded again.
     */
    override fun getRefreshKey(state: PagingState<Pair<Int, Int?>, HomeSectionItem>): Pair<Int, Int?>? {
        return null
    }

    override suspend fun load(params: LoadParams<Pair<Int, Int?>>): LoadResult<Pair<Int, Int?>, HomeSectionItem> {
        return try {
            val key = params.key
            // A null key means the initial load, which starts at page 1 without a version.
            val page = key?.first ?: 1
            val version = key?.second
            val isFirstPage = page == 1
            val sectionItems = mutableListOf<HomeSectionItem>()

            // Only the first emission of the use-case flow is used. A null result is turned into
            // an exception so that it reaches the catch below and becomes an error result.
            val storyCovers = getAdultTabStoryCoversUseCase(
                AdultTabStoryCoversUseCase.AdultTabStoryCoversParams(
                    pageSize = params.loadSize,
                    page = page,
                    version = version,
                    playType = PlayTypeEntity.All,
                )
            ).first()
                ?: throw WelneZoException.UnHandlingApiException("")

            val coverList = storyCovers.verticalStoryCoverEntity

            if (isFirstPage) {
                addBanner(adContext, sectionItems)

                // An empty first page still yields the banner, if there is one, followed by a
                // description item.
                if (coverList.isEmpty()) {
                    sectionItems.add(HomeSectionItem.Desc(sectionGAParam = gaParam))
                }
            }

            coverList.forEachIndexed { index, cover ->
                val verticalCover = storyCoverMapper.toVerticalCover(
                    cover, config = ScreenCoverConfig.HOME_TAB_ADULT_TAB
                )
                sectionItems.add(HomeSectionItem.StoryCover(verticalCover, gaParam))

                // On the first page a native ad follows the second story cover
                if (isFirstPage && index == 1 && showAdmob) {
                    // The ad is inserted only when at least two covers arrived, since index 1 must
                    // exist. With the banner, a first page of 20 covers can therefore hold 22
                    // items.
                    val admobType = AdmobType.NATIVE_HOME_MAIN_STORY
                    val adParam = solriZoAdmobEventParamMapper.toSolriZoAdmobEventParam(
                        placementId = admobType.adId,
                        labelValues = listOf(
                            CategoryBase.Home.instance,
                            CategoryBase.RearCaution.instance,
                            LabelKind.Native.instance,
                        )
                    )
                    sectionItems.add(
                        HomeSectionItem.AdmobStoryCover(
                            admobType = admobType,
                            sectionGAParam = gaParam,
                            gaParam = adParam
                        )
                    )
                }
            }

            // A short page marks the end. With loadSize 20, receiving 20 covers on page 1 gives
            // next key (2, version), while receiving 13 covers gives null and stops further
            // appends.
            val nextKey = if (coverList.size < params.loadSize) {
                null
            } else {
                // The next key carries the version from this response, not the requested one, so
                // the version from page 1's response is reused for every later page.
                page + 1 to storyCovers.version
            }

            LoadResult.Page(
                data = sectionItems,
                prevKey = null,
                nextKey = nextKey
            )
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being reported as a
            // load failure.
            throw e
        } catch (e: Exception) {
            // Any other failure, including the null-result exception, becomes an error state that
            // the Pager exposes and can retry.
            LoadResult.Error(e)
        }
    }

    private fun addBanner(adContext: DirectAdEntity?, sectionItems: MutableList<HomeSectionItem>) {
        adContext?.let { context ->
            val directAd = directAdMapper.toDirectAd(
                entity = context,
                deprecatedQuataTra = "홈",
                adLocs = listOf(
                    CategoryBase.Home.instance,
                    CategoryBase.RearCaution.instance,
                    LabelKind.Banner.instance,
                )
            )
            sectionItems.add(
                HomeSectionItem.DirectAdBanner(
                    adPopcornType = AdPopcornType.BannerAdPopcornHomeTab,
                    directAd = directAd,
                    sectionGAParam = gaParam
                )
            )
        }
    }
}
