/*
 * Loads one genre's story covers for the home genre tab, in pages keyed by a page number and a
 * content version, and turns each page into list items. Unlike the adult tab, it reports a
 * previous key, so after a refresh that resumes mid-list the Pager can load earlier pages
 * backward. Page 1 gets the optional banner, an empty-state item and a native ad after the second
 * cover, all labelled with the genre id.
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
import com.evnetra.welnezo.model.GenreInfo
import com.evnetra.welnezo.model.home.HomeListSection
import com.evnetra.welnezo.model.home.HomeSectionItem
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import app.home.model.DirectAdEntity
import kotlinx.coroutines.flow.first
import kotlin.coroutines.cancellation.CancellationException
import app.mapper2.DirectAdMapper
import app.mapper2.HomeCoverMapper
import app.request2.GenreListParams
import com.evnetra.welnezo.model.gaText

class GenreTabStoryCoverPagingSource(
    private val getGenreTabStoryCoversUseCase: GenreListParams,
    private val storyCoverMapper: HomeCoverMapper,
    private val genre: GenreInfo,
    private val adContext: DirectAdEntity?,
    private val showAdmob: Boolean,
    private val directAdMapper: DirectAdMapper,
    private val solriZoAdmobEventParamMapper: SolriZoAdmobEventParamMapper,
) : PagingSource<Pair<Int, Int?>, HomeSectionItem>() {

    /**
     * Formatted from the genre id on first use and shared by every banner, cover and ad item. The
     * empty-state item uses a config string formatted with the genre's GA text instead.
     */
    private val gaParam = lazy {
        HomeListSection.Genre
            .sectionId
            .format(
                genre.id
            )
    }

    /**
     * Refresh resumes at the key of the page nearest the anchor. Null restarts from page 1.
     */
    override fun getRefreshKey(state: PagingState<Pair<Int, Int?>, HomeSectionItem>): Pair<Int, Int?>? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // For a page loaded with key (3, v), prevKey (2, v) plus one gives back (3, v). Page 1
            // has no prevKey, so its nextKey (2, v') minus one gives (1, v'), where v' is the
            // version from that response. If both keys are null, or there is no anchor, the
            // refresh starts over from page 1.
            return@let anchorPage?.prevKey?.let { (it.first + 1) to it.second }
                ?: anchorPage?.nextKey?.let { (it.first - 1) to it.second }
        }
    }

    override suspend fun load(params: LoadParams<Pair<Int, Int?>>): LoadResult<Pair<Int, Int?>, HomeSectionItem> {
        return try {
            val key = params.key
            val page = key?.first ?: 1
            val version = key?.second
            val isFirstPage = page == 1
            val sectionItems = mutableListOf<HomeSectionItem>()

            // A null first emission is turned into an exception, so the catch below reports it as
            // an error result.
            val storyCovers = getGenreTabStoryCoversUseCase.invoke(
                GenreListParams.Param(
                    pageSize = params.loadSize,
                    page = page,
                    version = version,
                    genreId = genre.id,
                    playType = PlayTypeEntity.All,
                )
            ).first()
                ?: throw WelneZoException.UnHandlingApiException("")

            val coverList = storyCovers.verticalStoryCoverEntity

            // A backward load that reaches page 1 also gets the banner and the empty-state item,
            // so they stay at the top wherever the refresh resumed.
            if (isFirstPage) {
                addBanner(adContext, sectionItems)

                if (coverList.isEmpty()) {
                    sectionItems.add(
                        HomeSectionItem.Desc(
                            sectionGAParam = ScreenCoverConfig.HOME_GENRE_TAB.sectionGaParam.format(genre.gaText)
                        )
                    )
                }
            }

            coverList.forEachIndexed { index, cover ->
                val verticalCover =
                    storyCoverMapper.toVerticalCover(cover, config = ScreenCoverConfig.HOME_GENRE_TAB)
                sectionItems.add(HomeSectionItem.StoryCover(verticalCover, gaParam.value))

                // On the first page a native ad follows the second story cover
                if (isFirstPage && index == 1 && showAdmob) {
                    val adType = AdmobType.NATIVE_HOME_MAIN_STORY
                    val adParam = solriZoAdmobEventParamMapper.toSolriZoAdmobEventParam(
                        placementId = adType.adId,
                        labelValues = listOf(
                            CategoryBase.Home.instance,
                            CategoryBase.Genre(
                                value = genre.id
                            ),
                            LabelKind.Native.instance,
                        ),
                    )
                    sectionItems.add(HomeSectionItem.AdmobStoryCover(admobType = adType, sectionGAParam = gaParam.value, gaParam = adParam))
                }
            }

            // Fewer covers than requested ends appends. If 20 are requested and 20 arrive, the key
            // becomes (page + 1, response version); if only 7 arrive, it is null.
            val nextKey = if (coverList.size < params.loadSize) {
                null
            } else {
                page + 1 to storyCovers.version
            }

            // prevKey reuses the version this page was requested with, so backward loads stay on
            // the same version and the refresh-key math returns this page's own key. Page 1 has no
            // previous page.
            LoadResult.Page(
                data = sectionItems,
                prevKey = if (isFirstPage) null else (page - 1) to version,
                nextKey = nextKey
            )
        } catch (e: CancellationException) {
            // Rethrown so that cancellation stops the coroutine instead of surfacing as a load
            // error.
            throw e
        } catch (e: Exception) {
            // Other failures become error results that the Pager can retry.
            LoadResult.Error(e)
        }
    }

    private fun addBanner(adContext: DirectAdEntity?, sectionItems: MutableList<HomeSectionItem>) {
        // Without an ad context no banner is added. Otherwise the direct ad is mapped with home,
        // genre-id and banner labels.
        adContext?.let { context ->
            val directAd = directAdMapper.toDirectAd(
                entity = context,
                deprecatedQuataTra = "홈",
                adLocs = listOf(
                    CategoryBase.Home.instance,
                    CategoryBase.Genre(
                        value = genre.id
                    ),
                    LabelKind.Banner.instance,
                )
            )
            sectionItems.add(
                HomeSectionItem.DirectAdBanner(
                    adPopcornType = AdPopcornType.BannerAdPopcornHomeTab,
                    directAd = directAd,
                    sectionGAParam = gaParam.value
                )
            )
        }
    }
}
