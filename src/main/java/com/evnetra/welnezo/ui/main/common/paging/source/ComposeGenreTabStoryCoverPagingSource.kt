/*
 * Loads one genre's story covers page by page for Paging 3. The key is a pair of page number and
 * the version returned with the previous response. Each load requests a page for the genre ID and
 * play type, then turns each entity into a numbered StoryCover. The cover's screen config is
 * picked from the play type, and its analytics section is that config's pattern filled with the
 * genre's GA text. Page 1 may also hold one native ad item after the second cover, labelled with
 * the tab and the genre. Paging ends when a response returns fewer entities than were requested.
 */
package com.evnetra.welnezo.ui.main.common.paging.source

import quatatra.CategoryBase
import quatatra.LabelKind
import solrizo.SolriZoAdmobEventParamMapper
import com.evnetra.welnezo.model.types.toAdmobType
import com.evnetra.welnezo.model.types.toPlayTypeEntity
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.model.GenreInfo
import com.evnetra.welnezo.model.gaText
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import kotlinx.coroutines.flow.first
import kotlin.coroutines.cancellation.CancellationException
import app.mapper2.HomeCoverMapper
import app.home.state.StoryCoverItem
import app.request2.GenreListParams

/**
 * The genre, play type and ad flag are fixed for each instance, so showing another genre needs a
 * new source, built through the repository. The ad flag only has an effect on page 1.
 */
internal class ComposeGenreTabStoryCoverPagingSource(
    private val getGenreTabStoryCoversUseCase: GenreListParams,
    private val storyCoverMapper: HomeCoverMapper,
    private val showAdmobNative: Boolean,
    private val genreInfo: GenreInfo,
    private val playType: PlayType,
    private val solriZoAdmobEventParamMapper: SolriZoAdmobEventParamMapper
    ) : PagingSource<Pair<Int, Int?>, StoryCoverItem>() {

    /**
     * A refresh always starts again from page 1 with no version, because prevKey is always null
     * and pages before the refresh key could not be loaded again.
     */
    override fun getRefreshKey(state: PagingState<Pair<Int, Int?>, StoryCoverItem>): Pair<Int, Int?>? {
        return null
    }

    /**
     * The key is split into page and version, defaulting to page 1 with no version. The pair
     * returned as nextKey feeds the following call.
     */
    override suspend fun load(params: LoadParams<Pair<Int, Int?>>): LoadResult<Pair<Int, Int?>, StoryCoverItem> {
        // Failures in the request, in first(), in the mapper or in String.format all end in the
        // catch at the bottom. There they become LoadResult.Error instead of escaping load.
        return try {
            // 현재 페이지와 시작 인덱스
            val (currentPage, startIndex) = params.key ?: Pair(1, null)
            // 어드밥 페이지 노출을 위함
            val pageIndex = currentPage == 1

            // Entities are added in response order, plus at most one ad item. The page can reach
            // loadSize + 1 items, while the end check counts entities only.
            val storyCovers = mutableListOf<StoryCoverItem>()

            // Only the first value the use case flow emits is used. A null value becomes
            // UnHandlingApiException with an empty message. genreId limits the request to
            // genreInfo.id, and version repeats the one from the previous response, or null on
            // page 1.
            val storyListResponse = getGenreTabStoryCoversUseCase(
                GenreListParams.Param(
                    pageSize = params.loadSize,
                    page = currentPage,
                    version = startIndex,
                    genreId = genreInfo.id,
                    playType = playType.toPlayTypeEntity()
                )
            ).first()
                ?: throw WelneZoException.UnHandlingApiException("")

            // Numbering starts at 1 within the page and is offset by (page - 1) times the page
            // size. The ad item is not numbered.
            storyListResponse.verticalStoryCoverEntity.forEachIndexed { index, storyCover ->
                val startIndexBase = 1
                // Worked case: page 2 with loadSize 20 gives an offset of 20. The entity at index
                // 0 becomes item 21 and the one at index 19 becomes item 40.
                val currentIndex = index + startIndexBase

                // Paging3 페이지에서 기존에 있는 페이지 인덱스
                val oldPageIndex = (currentPage - 1) * params.loadSize
                // pageIndex is true only on page 1, and only that branch can add an ad item.
                if (!pageIndex) {
                    // Odd and even positions add the same kind of cover, built with the config for
                    // playType.
                    if (index % 2 == 1) {
                        storyCovers.add(
                            StoryCoverItem.StoryCover(
                                index = oldPageIndex + currentIndex,
                                story = storyCoverMapper.toVerticalCover(
                                    entity = storyCover,
                                    config = playType.let {
                                        // This when has no else branch, so it compiles only while
                                        // it covers every PlayType. A new PlayType value must be
                                        // added to each when in this file.
                                        when (it) {
                                            // All and StoryGame both use the home genre tab
                                            // config.
                                            PlayType.All, PlayType.StoryGame -> {
                                                ScreenCoverConfig.HOME_GENRE_TAB
                                            }
                                            PlayType.Interactive -> {
                                                ScreenCoverConfig.INTERACTIVE_GENRE_TAB
                                            }
                                            PlayType.WebNovel -> {
                                                ScreenCoverConfig.WEB_NOVEL_GENRE_TAB
                                            }
                                        }

                                    }
                                ),
                                sectionGaParam = playType.let {
                                    // The genre's GA text is read for each item and placed into
                                    // the chosen config's sectionGaParam, which serves as a
                                    // String.format pattern.
                                    val genreGaValue = genreInfo.gaText
                                    when (it) {
                                        PlayType.All, PlayType.StoryGame -> {
                                            // Under Java formatting, a pattern with no specifier
                                            // comes back unchanged and the genre text is ignored.
                                            // A pattern that needs more arguments throws, and the
                                            // whole page load fails.
                                            String.format(
                                                ScreenCoverConfig.HOME_GENRE_TAB.sectionGaParam,
                                                genreGaValue
                                            )
                                        }
                                        PlayType.Interactive -> {
                                            String.format(
                                                ScreenCoverConfig.INTERACTIVE_GENRE_TAB.sectionGaParam,
                                                genreGaValue
                                            )
                                        }
                                        PlayType.WebNovel -> {
                                            String.format(
                                                ScreenCoverConfig.WEB_NOVEL_GENRE_TAB.sectionGaParam,
                                                genreGaValue
                                            )
                                        }
                                    }
                                }
                            )
                        )
                    } else {
                        // On later pages, even positions, starting with index 0, land here.
                        storyCovers.add(
                            StoryCoverItem.StoryCover(
                                index = oldPageIndex + currentIndex,
                                story = storyCoverMapper.toVerticalCover(
                                    entity = storyCover,
                                    config = playType.let {
                                        when (it) {
                                            PlayType.All, PlayType.StoryGame -> {
                                                ScreenCoverConfig.HOME_GENRE_TAB
                                            }
                                            PlayType.Interactive -> {
                                                ScreenCoverConfig.INTERACTIVE_GENRE_TAB
                                            }
                                            PlayType.WebNovel -> {
                                                ScreenCoverConfig.WEB_NOVEL_GENRE_TAB
                                            }
                                        }

                                    }
                                ),
                                sectionGaParam = playType.let {
                                    val genreGaValue = genreInfo.gaText
                                    when (it) {
                                        PlayType.All, PlayType.StoryGame -> {
                                            String.format(
                                                ScreenCoverConfig.HOME_GENRE_TAB.sectionGaParam,
                                                genreGaValue
                                            )
                                        }
                                        PlayType.Interactive -> {
                                            String.format(
                                                ScreenCoverConfig.INTERACTIVE_GENRE_TAB.sectionGaParam,
                                                genreGaValue
                                            )
                                        }
                                        PlayType.WebNovel -> {
                                            String.format(
                                                ScreenCoverConfig.WEB_NOVEL_GENRE_TAB.sectionGaParam,
                                                genreGaValue
                                            )
                                        }
                                    }
                                }
                            )
                        )
                    }
                } else {
                    // 페이지가 1일 때
                    if (index % 2 == 1) {
                        // On page 1, odd positions go here. Index 1, the second cover, is the one
                        // the ad can follow.
                        storyCovers.add(
                            StoryCoverItem.StoryCover(
                                index = oldPageIndex + currentIndex,
                                story = storyCoverMapper.toVerticalCover(
                                    entity = storyCover,
                                    config = playType.let {
                                        when (it) {
                                            PlayType.All, PlayType.StoryGame -> {
                                                ScreenCoverConfig.HOME_GENRE_TAB
                                            }
                                            PlayType.Interactive -> {
                                                ScreenCoverConfig.INTERACTIVE_GENRE_TAB
                                            }
                                            PlayType.WebNovel -> {
                                                ScreenCoverConfig.WEB_NOVEL_GENRE_TAB
                                            }
                                        }

                                    }
                                ),
                                sectionGaParam = playType.let {
                                    val genreGaValue = genreInfo.gaText
                                    when (it) {
                                        PlayType.All, PlayType.StoryGame -> {
                                            String.format(
                                                ScreenCoverConfig.HOME_GENRE_TAB.sectionGaParam,
                                                genreGaValue
                                            )
                                        }
                                        PlayType.Interactive -> {
                                            String.format(
                                                ScreenCoverConfig.INTERACTIVE_GENRE_TAB.sectionGaParam,
                                                genreGaValue
                                            )
                                        }
                                        PlayType.WebNovel -> {
                                            String.format(
                                                ScreenCoverConfig.WEB_NOVEL_GENRE_TAB.sectionGaParam,
                                                genreGaValue
                                            )
                                        }
                                    }
                                }
                            )
                        )

                        // With showAdmobNative true, page 1 with 20 covers becomes 21 items:
                        // covers 1 and 2, the ad, then covers 3 to 20. With fewer than two covers
                        // on page 1, no ad is added.
                        if (index == 1 && showAdmobNative) {
                            // The ad type follows playType, and its adId is used as the placement
                            // ID for the event parameters.
                            val admobType = playType.toAdmobType()
                            storyCovers.add(
                                StoryCoverItem.AdmobStoryCover(
                                    admobType = admobType,
                                    sectionGaParam = playType.let {
                                        // The ad item carries the same formatted section as the
                                        // covers around it.
                                        val genreGaValue = genreInfo.gaText
                                        when (it) {
                                            PlayType.All, PlayType.StoryGame -> {
                                                String.format(
                                                    ScreenCoverConfig.HOME_GENRE_TAB.sectionGaParam,
                                                    genreGaValue
                                                )
                                            }
                                            PlayType.Interactive -> {
                                                String.format(
                                                    ScreenCoverConfig.INTERACTIVE_GENRE_TAB.sectionGaParam,
                                                    genreGaValue
                                                )
                                            }
                                            PlayType.WebNovel -> {
                                                String.format(
                                                    ScreenCoverConfig.WEB_NOVEL_GENRE_TAB.sectionGaParam,
                                                    genreGaValue
                                                )
                                            }
                                        }
                                    },
                                    solriZoEventParam = solriZoAdmobEventParamMapper.toSolriZoAdmobEventParam(
                                        placementId = admobType.adId,
                                        labelValues = listOf(
                                            playType.let {
                                                // The labels are the tab category for the play type,
                                                // a Genre category built from genreInfo.id, and
                                                // LabelKind.Native.instance, passed in that order.
                                                when (it) {
                                                    PlayType.All, PlayType.StoryGame -> {
                                                        CategoryBase.HomeTab.instance
                                                    }
                                                    PlayType.Interactive -> {
                                                        CategoryBase.InteractiveTab.instance
                                                    }
                                                    PlayType.WebNovel -> {
                                                        CategoryBase.WebNovelTab.instance
                                                    }
                                                }
                                            },
                                            CategoryBase.Genre(
                                                genreInfo
                                                    .id
                                            ),
                                            LabelKind.Native.instance
                                        )
                                    )
                                )
                            )
                        }
                    } else {
                        // On page 1, even positions, index 0 among them, get a cover with no ad
                        // after it.
                        storyCovers.add(
                            StoryCoverItem.StoryCover(
                                index = oldPageIndex + currentIndex,
                                story = storyCoverMapper.toVerticalCover(
                                    entity = storyCover,
                                    config = playType.let {
                                        when (it) {
                                            PlayType.All, PlayType.StoryGame -> {
                                                ScreenCoverConfig.HOME_GENRE_TAB
                                            }
                                            PlayType.Interactive -> {
                                                ScreenCoverConfig.INTERACTIVE_GENRE_TAB
                                            }
                                            PlayType.WebNovel -> {
                                                ScreenCoverConfig.WEB_NOVEL_GENRE_TAB
                                            }
                                        }

                                    }
                                ),
                                sectionGaParam = playType.let {
                                    val genreGaValue = genreInfo.gaText
                                    when (it) {
                                        PlayType.All, PlayType.StoryGame -> {
                                            String.format(
                                                ScreenCoverConfig.HOME_GENRE_TAB.sectionGaParam,
                                                genreGaValue
                                            )
                                        }
                                        PlayType.Interactive -> {
                                            String.format(
                                                ScreenCoverConfig.INTERACTIVE_GENRE_TAB.sectionGaParam,
                                                genreGaValue
                                            )
                                        }
                                        PlayType.WebNovel -> {
                                            String.format(
                                                ScreenCoverConfig.WEB_NOVEL_GENRE_TAB.sectionGaParam,
                                                genreGaValue
                                            )
                                        }
                                    }
                                }
                            )
                        )
                    }
                }
            }

            // prevKey is null, so no page before the first loaded one is ever requested.
            LoadResult.Page(
                data = storyCovers,
                prevKey = null,
                // 로드한 결과 Size가 loadSize보다 작으면 End
                nextKey =
                if (storyListResponse.verticalStoryCoverEntity.size < params.loadSize) {
                    // Worked case: 7 entities against a loadSize of 20 ends paging. When the last
                    // page holds exactly 20, one more request follows, and its empty response
                    // yields an empty page with no next key.
                    null
                } else {
                    // After page 1, for example, the next key is (2, version from page 1's
                    // response).
                    currentPage + 1 to storyListResponse.version
                }
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled load stops its coroutine instead of
            // turning into a load error.
            throw e
        } catch (e: Exception) {
            // Returning Error lets Paging expose the failure in its load state, and a retry asks
            // again with the same key.
            LoadResult.Error(e)
        }
    }
}
