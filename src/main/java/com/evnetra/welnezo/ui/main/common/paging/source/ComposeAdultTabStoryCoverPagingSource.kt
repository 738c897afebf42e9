/*
 * Loads the adult tab's story covers page by page for Paging 3. The key is a pair of page number
 * and the version returned with the previous response. Each load calls the adult-tab use case once
 * and turns every returned entity into a numbered StoryCover. Its screen config and analytics
 * section are picked from the play type. On page 1 one native ad item may follow the second cover.
 * The next key comes from the response, and a response shorter than the requested size ends the
 * list. ComposeStoryCoverPagingRepositoryImpl creates a new instance each time the pager needs a
 * source.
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
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import kotlinx.coroutines.flow.first
import kotlin.coroutines.cancellation.CancellationException
import app.mapper2.HomeCoverMapper
import app.home.state.StoryCoverItem
import com.evnetra.welnezo.usecase.AdultTabStoryCoversUseCase

/**
 * 성인탭 스토리 커버 Paging3 소스
 *
 * @property getAdultTabStoryCoversUseCase [AdultTabStoryCoversUseCase] 성인탭 유즈케이스
 * @property storyCoverMapper [HomeCoverMapper] 스토리 커버 데이터 타입 매퍼
 * @property showAdmobNative [Boolean] 어드밥 광고를 보여줄 것인가?. 첫 페이지에 광고가 한번만 보이게 처리
 * @property playType [PlayType] 플레이 타입
 * @property solriZoAdmobEventParamMapper [SolriZoAdmobEventParamMapper] 광고 이벤트 파라미터 매퍼
 */
internal class ComposeAdultTabStoryCoverPagingSource(
    private val getAdultTabStoryCoversUseCase: AdultTabStoryCoversUseCase,
    private val storyCoverMapper: HomeCoverMapper,
    private val showAdmobNative: Boolean,
    private val playType: PlayType,
    private val solriZoAdmobEventParamMapper: SolriZoAdmobEventParamMapper
) : PagingSource<Pair<Int, Int?>, StoryCoverItem>() {

    /**
     * Pages cannot be loaded backward, so null is always returned and a refresh starts again at
     * page 1 with no version.
     */
    override fun getRefreshKey(state: PagingState<Pair<Int, Int?>, StoryCoverItem>): Pair<Int, Int?>? {
        return null
    }

    /**
     * The key is split into page and version; a missing key means page 1 with no version. The
     * version from one response goes unchanged into the next request, so each later page is
     * requested with the version the previous page returned.
     */
    override suspend fun load(params: LoadParams<Pair<Int, Int?>>): LoadResult<Pair<Int, Int?>, StoryCoverItem> {
        // Any exception other than cancellation from the use case or the mapper, including the one thrown for a null
        // response, is returned as LoadResult.Error instead of propagating. Paging then reports
        // the load as failed.
        return try {
            // 현재 페이지와 시작 인덱스
            val (currentPage, startIndex) = params.key ?: Pair(1, null)
            // 어드밥 페이지 노출을 위함
            val pageIndex = currentPage == 1
            // Items are added in response order, plus at most one ad. A page can therefore hold
            // loadSize + 1 items, while nextKey is still judged on the entity count alone.
            val storyCovers = mutableListOf<StoryCoverItem>()

            // Only the first emission of the use case flow is used. A null emission becomes an
            // exception with an empty message. With the repository's config, loadSize is 20 on
            // every load.
            val storyListResponse = getAdultTabStoryCoversUseCase(
                AdultTabStoryCoversUseCase.AdultTabStoryCoversParams(
                    pageSize = params.loadSize,
                    page = currentPage,
                    version = startIndex,
                    playType = playType.toPlayTypeEntity()
                )
            ).first()
                ?: throw WelneZoException.UnHandlingApiException("")

            // Covers are numbered 1 upward within the page, offset by (page - 1) times the page
            // size. The ad item takes no number.
            storyListResponse.verticalStoryCoverEntity.forEachIndexed { index, storyCover ->
                val startIndexBase = 1
                // Worked case: on page 3 with loadSize 20 the offset is 40. The entity at index 4
                // gets currentIndex 5 and item index 45; page 1 runs from 1 to 20.
                val currentIndex = index + startIndexBase

                // Paging3 페이지에서 기존에 있는 페이지 인덱스
                val oldPageIndex = (currentPage - 1) * params.loadSize

                // pageIndex is true only for page 1, and only that branch can add an ad item.
                if (!pageIndex) {
                    // Odd and even positions add the same kind of StoryCover, with its config and
                    // section picked from playType.
                    if (index % 2 == 1) {
                        storyCovers.add(
                            StoryCoverItem.StoryCover(
                                index = oldPageIndex + currentIndex,
                                story = storyCoverMapper.toVerticalCover(
                                    entity = storyCover,
                                    config = playType.let {
                                        // This when has no else branch, so it compiles only while
                                        // it covers every PlayType. A new PlayType value has to be
                                        // added to each when in this file.
                                        when (it) {
                                            // All and StoryGame share the home tab's adult config.
                                            PlayType.All, PlayType.StoryGame -> {
                                                ScreenCoverConfig.HOME_TAB_ADULT_TAB
                                            }

                                            PlayType.Interactive -> {
                                                ScreenCoverConfig.INTERACTIVE_TAB_ADULT_TAB
                                            }

                                            PlayType.WebNovel -> {
                                                ScreenCoverConfig.WEB_NOVEL_TAB_ADULT_TAB
                                            }
                                        }
                                    }
                                ),
                                sectionGaParam = playType.let {
                                    // The section parameter comes from the same config used for
                                    // story just above. If the mapping changes, the two must stay
                                    // paired.
                                    when (it) {
                                        PlayType.All, PlayType.StoryGame -> {
                                            ScreenCoverConfig.HOME_TAB_ADULT_TAB.sectionGaParam
                                        }

                                        PlayType.Interactive -> {
                                            ScreenCoverConfig.INTERACTIVE_TAB_ADULT_TAB.sectionGaParam
                                        }

                                        PlayType.WebNovel -> {
                                            ScreenCoverConfig.WEB_NOVEL_TAB_ADULT_TAB.sectionGaParam
                                        }
                                    }
                                }
                            )
                        )
                    } else {
                        // On later pages, even positions, including the first cover at index 0,
                        // take this branch.
                        storyCovers.add(
                            StoryCoverItem.StoryCover(
                                index = oldPageIndex + currentIndex,
                                story = storyCoverMapper.toVerticalCover(
                                    entity = storyCover,
                                    config = playType.let {
                                        when (it) {
                                            PlayType.All, PlayType.StoryGame -> {
                                                ScreenCoverConfig.HOME_TAB_ADULT_TAB
                                            }

                                            PlayType.Interactive -> {
                                                ScreenCoverConfig.INTERACTIVE_TAB_ADULT_TAB
                                            }

                                            PlayType.WebNovel -> {
                                                ScreenCoverConfig.WEB_NOVEL_TAB_ADULT_TAB
                                            }
                                        }
                                    }
                                ),
                                sectionGaParam = playType.let {
                                    when (it) {
                                        PlayType.All, PlayType.StoryGame -> {
                                            ScreenCoverConfig.HOME_TAB_ADULT_TAB.sectionGaParam
                                        }

                                        PlayType.Interactive -> {
                                            ScreenCoverConfig.INTERACTIVE_TAB_ADULT_TAB.sectionGaParam
                                        }

                                        PlayType.WebNovel -> {
                                            ScreenCoverConfig.WEB_NOVEL_TAB_ADULT_TAB.sectionGaParam
                                        }
                                    }
                                }
                            )
                        )
                    }
                } else {
                    // 페이지가 1일 때
                    if (index % 2 == 1) {
                        // On page 1, odd positions go here. Index 1, the second cover, is the only
                        // one that can be followed by the ad.
                        storyCovers.add(
                            StoryCoverItem.StoryCover(
                                index = oldPageIndex + currentIndex,
                                story = storyCoverMapper.toVerticalCover(
                                    entity = storyCover,
                                    config = playType.let {
                                        when (it) {
                                            PlayType.All, PlayType.StoryGame -> {
                                                ScreenCoverConfig.HOME_TAB_ADULT_TAB
                                            }

                                            PlayType.Interactive -> {
                                                ScreenCoverConfig.INTERACTIVE_TAB_ADULT_TAB
                                            }

                                            PlayType.WebNovel -> {
                                                ScreenCoverConfig.WEB_NOVEL_TAB_ADULT_TAB
                                            }
                                        }
                                    }
                                ),
                                sectionGaParam = playType.let {
                                    when (it) {
                                        PlayType.All, PlayType.StoryGame -> {
                                            ScreenCoverConfig.HOME_TAB_ADULT_TAB.sectionGaParam
                                        }

                                        PlayType.Interactive -> {
                                            ScreenCoverConfig.INTERACTIVE_TAB_ADULT_TAB.sectionGaParam
                                        }

                                        PlayType.WebNovel -> {
                                            ScreenCoverConfig.WEB_NOVEL_TAB_ADULT_TAB.sectionGaParam
                                        }
                                    }
                                }
                            )
                        )

                        // With showAdmobNative true, a page 1 of 20 covers yields 21 items: covers
                        // 1 and 2, the ad, then covers 3 to 20. A page 1 with fewer than two
                        // covers gets no ad, and later pages never get one.
                        if (index == 1 && showAdmobNative) {
                            // The ad type comes from playType, and its adId becomes the placement
                            // ID in the event parameters.
                            val admobType = playType.toAdmobType()
                            storyCovers.add(
                                StoryCoverItem.AdmobStoryCover(
                                    admobType = admobType,
                                    sectionGaParam = playType.let {
                                        // The ad carries the same section parameter as the covers
                                        // around it.
                                        when (it) {
                                            PlayType.All, PlayType.StoryGame -> {
                                                ScreenCoverConfig.HOME_TAB_ADULT_TAB.sectionGaParam
                                            }

                                            PlayType.Interactive -> {
                                                ScreenCoverConfig.INTERACTIVE_TAB_ADULT_TAB.sectionGaParam
                                            }

                                            PlayType.WebNovel -> {
                                                ScreenCoverConfig.WEB_NOVEL_TAB_ADULT_TAB.sectionGaParam
                                            }
                                        }
                                    },
                                    solriZoEventParam = solriZoAdmobEventParamMapper.toSolriZoAdmobEventParam(
                                        placementId = admobType.adId,
                                        labelValues = listOf(
                                            playType.let {
                                                // The labels are passed in this order: the tab
                                                // category for the play type, then
                                                // CategoryBase.RearCaution.instance, then
                                                // LabelKind.Native.instance.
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
                                            CategoryBase.RearCaution.instance,
                                            LabelKind.Native.instance
                                        )
                                    )
                                )
                            )
                        }
                    } else {
                        // On page 1, even positions, index 0 among them, add a cover with no ad
                        // after it.
                        storyCovers.add(
                            StoryCoverItem.StoryCover(
                                index = oldPageIndex + currentIndex,
                                story = storyCoverMapper.toVerticalCover(
                                    entity = storyCover,
                                    config = playType.let {
                                        when (it) {
                                            PlayType.All, PlayType.StoryGame -> {
                                                ScreenCoverConfig.HOME_TAB_ADULT_TAB
                                            }

                                            PlayType.Interactive -> {
                                                ScreenCoverConfig.INTERACTIVE_TAB_ADULT_TAB
                                            }

                                            PlayType.WebNovel -> {
                                                ScreenCoverConfig.WEB_NOVEL_TAB_ADULT_TAB
                                            }
                                        }
                                    }
                                ),
                                sectionGaParam = playType.let {
                                    when (it) {
                                        PlayType.All, PlayType.StoryGame -> {
                                            ScreenCoverConfig.HOME_TAB_ADULT_TAB.sectionGaParam
                                        }

                                        PlayType.Interactive -> {
                                            ScreenCoverConfig.INTERACTIVE_TAB_ADULT_TAB.sectionGaParam
                                        }

                                        PlayType.WebNovel -> {
                                            ScreenCoverConfig.WEB_NOVEL_TAB_ADULT_TAB.sectionGaParam
                                        }
                                    }
                                }
                            )
                        )
                    }
                }
            }

            // prevKey is null, so Paging never asks for a page before the first one it loaded.
            LoadResult.Page(
                data = storyCovers,
                prevKey = null,

                // 로드한 결과 Size가 loadSize보다 작으면 End
                nextKey =
                if (storyListResponse.verticalStoryCoverEntity.size < params.loadSize) {
                    // Worked case: 13 entities against a loadSize of 20 ends the list. If the last
                    // page holds exactly 20, one more request follows, and its empty response
                    // gives an empty page with no next key.
                    null
                } else {
                    // After page 1, for example, the next key is (2, version from page 1's
                    // response).
                    currentPage + 1 to storyListResponse.version
                }
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the general catch, so a cancelled load stops its
            // coroutine instead of being reported as a failed load.
            throw e
        } catch (e: Exception) {
            // Mapping failures are caught here along with network errors, and all
            // of them are returned as the same error result.
            LoadResult.Error(e)
        }
    }
}
