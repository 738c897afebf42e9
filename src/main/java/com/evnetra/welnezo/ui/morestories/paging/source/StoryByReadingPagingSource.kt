package com.evnetra.welnezo.ui.morestories.paging.source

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
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.home.HomeItem
import com.evnetra.welnezo.model.home.ListRenderType
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import com.evnetra.welnezo.usecase.impl.GetMoreReadingStoryCoverUseCaseImpl
import app.request2.PagedPlayParams
import app.home.model.DirectAdEntity
import kotlinx.coroutines.flow.firstOrNull
import app.mapper2.DirectAdMapper
import app.mapper2.HomeCoverMapper

/**
 * 읽기 이력 기반 스토리 커버 데이터를 페이지 단위로 로드하는 PagingSource
 * - 다이렉트 광고 및 AdmobNative 광고 삽입 지원
 */
class StoryByReadingPagingSource(
    private val getMoreReadingStoryCoverUseCase: GetMoreReadingStoryCoverUseCaseImpl,
    private val storyCoverMapper: HomeCoverMapper,
    private val solriZoAdmobEventParamMapper: SolriZoAdmobEventParamMapper,
    private val renderType: ListRenderType,  // 렌더링 타입
    private val directAdInfo: DirectAdEntity?,  // 다이렉트 광고 정보
    private val admobEnabled: Boolean,  // AdmobNative 광고 활성화 여부
    private val analyticsSectionParam: String,  // 분석용 섹션 파라미터
    private val directAdMapper: DirectAdMapper,  // 다이렉트 광고 매퍼
    private val forceAllAdTypes: Boolean?,  // 강제 모든 광고 타입 사용
) : PagingSource<Int, HomeItem>() {

    /**
     * playType never changes, so every branch on playType.ordinal below resolves the same way for
     * every load of this source.
     */
    private val playType = PlayType.All
    /**
     * 새로고침 키 계산
     * - 현재 스크롤 위치에 가장 가까운 페이지의 이전 페이지 키 제공
     */
    override fun getRefreshKey(state: PagingState<Int, HomeItem>): Int? {
        // Without an anchor, this returns null and the refresh starts at page 1. Otherwise the
        // refresh starts one page before the page nearest the anchor. For example, an anchor on
        // page 3 refreshes from page 2. If that page is page 1, it returns null.
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey
        }
    }

    /**
     * 페이지 로드 구현
     * 1단계: 페이지 설정 및 검증
     * 2단계: API를 통한 읽기 이력 기반 스토리 커버 로드
     * 3단계: 스토리 커버를 HomeItem으로 변환
     * 4단계: 다이렉트 광고 삽입 (첫 페이지만)
     * 5단계: AdmobNative 광고 삽입 (2번째 스토리 이후)
     * 6단계: 다음 페이지 존재 여부 판단
     * 
     * 광고 삽입 로직:
     * - 다이렉트 광고: 첫 페이지(현재 페이지가 1번) 첫 번째에만 삽입
     * - AdmobNative 광고: 첫 페이지(현재 페이지가 1번) 2번째 스토리 카드 이후에 삽입
     *   (index == 1인 스토리 다음)
     */
    override suspend fun load(
        params: LoadParams<Int>,
    ): LoadResult<Int, HomeItem> {
        // Every Exception, including the null-response exception thrown below, becomes
        // LoadResult.Error rather than escaping load.
        return try {
            // =======================================================================
            // 1단계: 페이지 설정 및 검증
            // =======================================================================
            val page = params.key ?: 1  // 현재 로드할 페이지 번호 (기본값 1)
            // Pages are 1-based. A null key means page 1, the only page that receives ads.
            val isFirstPage = page == 1  // 첫 번째 페이지 여부
            
            // 이전 페이지 키 계산 (1페이지보다 클 때만 존재)
            val prevKey = if (page > 1) page - 1 else null

            // Items are appended in display order: the banner first, then the covers, with the
            // native ad after the second cover.
            val result = arrayListOf<HomeItem>()

            // =======================================================================
            // 2단계: API를 통한 읽기 이력 기반 스토리 커버 데이터 로드
            // =======================================================================
            val readingTypeEntity = playType.toPlayTypeEntity()
            // size is the requested loadSize and counts reading covers only. Inserted ads do not
            // use any of it.
            val param = PagedPlayParams.Param(
                pageSize = params.loadSize,  // 페이지당 로드 개수
                page = page,       // 페이지 번호
                playType = readingTypeEntity  // 읽기 타입 엔티티
            )
            
            // API 호출하여 읽기 이력 기반 스토리 커버 목록 가져오기
            val responseStories = getMoreReadingStoryCoverUseCase(param).firstOrNull()
            
            // 응답 데이터 검증 (null 응답 처리)
            responseStories ?: throw WelneZoException.UnHandlingApiException("")

            // =======================================================================
            // 3단계: 스토리 커버를 HomeItem.ReadingStoryCover로 변환
            // - 엔티티를 UI 모델로 변환하고 필요한 메타데이터 설정
            // - readingId 포함하여 읽기 이력 정보 유지
            // =======================================================================
            val storyCovers = responseStories.mapIndexed { index, horizontalStoryAndReading ->
                val screenCoverConfig = when (playType.ordinal) {
                    1 -> ScreenCoverConfig.INTERACTIVE_SECTION_MORE
                    2 -> ScreenCoverConfig.WEB_NOVEL_SECTION_MORE
                    else -> ScreenCoverConfig.HOME_SECTION_MORE
                }

                // 커버 데이터 매핑
                val coverVO = storyCoverMapper
                    .toHorizontalCover(
                        entity = horizontalStoryAndReading.storyEntity,
                        config = screenCoverConfig,
                        query = playType,
                    )
                    
                // readingId 추출
                val readingId = horizontalStoryAndReading.readingId
                // False only for the first cover of page 1. For example, page 1 index 0 gives
                // false, and page 2 index 0 gives true.
                val isSpaceShown = !isFirstPage || (isFirstPage && index != 0)  // 상단 간격 표시 여부
                
                // readingId is carried on each item next to the cover.
                HomeItem.ReadingStoryCover(
                    storyCover = coverVO,           // 스토리 커버 데이터
                    readingId = readingId,          // 읽기 ID
                    showTopDivider = isSpaceShown, // 상단 간격 표시 플래그
                    analyticsSectionParam = analyticsSectionParam  // 분석용 섹션 파라미터
                )
            }

            // =======================================================================
            // 4단계: 다이렉트 광고 삽입 (첫 페이지만)
            // - 다이렉트 광고: 첫 페이지(현재 페이지가 1번) 첫 번째에만 삽입
            // - 서버에서 받은 광고 정보를 UI 모델로 변환하여 첫 번째 위치에 삽입
            // =======================================================================
            if (isFirstPage && directAdInfo != null) {  // 첫 페이지에만 삽입
                // The "_더보기" suffix goes only into the direct ad's action value. The items keep
                // the plain analyticsSectionParam.
                val attachActionParam = analyticsSectionParam + "_더보기"  // 더보기 섹션 파라미터 (분석용)
                val tag = when {
                    // Only an explicit true forces AllTypes; null behaves like false.
                    forceAllAdTypes == true -> CategoryBase.HistoryTab.instance
                    else -> when (playType.ordinal) {
                        1 -> CategoryBase.Interactive.instance
                        2 -> CategoryBase.WebNovel.instance
                        else -> CategoryBase.Home.instance
                    }
                }
                // Labels run in the order section, content tag, format, the same order used for
                // the native ad.
                val labels = listOf(
                    CategoryBase.SectionMore.instance,
                    tag,
                    LabelKind.Banner.instance
                )
                val directAd = directAdMapper.toDirectAd(
                    entity = directAdInfo,
                    deprecatedQuataTra = attachActionParam,
                    adLocs = labels
                )
                val bannerAdItem = HomeItem.DirectAdBanner(
                    directAd = directAd,
                    adPopcornType = AdPopcornType.BannerAdPopcornSectionMore,  // 더보기 섹션 광고 타입
                    renderType = renderType,  // 렌더링 타입
                    analyticsSectionParam = analyticsSectionParam,  // 분석용 섹션 파라미터
                )
                // The banner is added before any cover, so it always takes index 0 of page 1.
                result.add(bannerAdItem)
            }

            // =======================================================================
            // 5단계: AdmobNative 광고 삽입 (2번째 스토리 이후)
            // - AdmobNative 광고: 첫 페이지(현재 페이지가 1번) 2번째 스토리 카드 이후에 삽입
            // =======================================================================
            storyCovers.forEachIndexed { index, storyCover ->
                result.add(storyCover)  // 스토리 커버 추가

                val type = playType.toAdmobType()  // 재생 타입에 맞는 AdmobType
                // The ad is inserted after the cover at index 1. If page 1 has fewer than two
                // covers, no native ad is added.
                if (isFirstPage && index == 1 && admobEnabled) {
                    val adType = type.adId  // SolriZo AdMob 이벤트용 광고 ID
                    
                    val tag = when {
                        forceAllAdTypes == true -> CategoryBase.HistoryTab.instance
                        else -> when (playType.ordinal) {
                            1 -> CategoryBase.Interactive.instance
                            2 -> CategoryBase.WebNovel.instance
                            else -> CategoryBase.Home.instance
                        }
                    }

                    val labels = listOf(
                        CategoryBase.SectionMore.instance,
                        tag,
                        LabelKind.Native.instance
                    )

                    // The native ad carries the same content tag as the banner, with Native as its
                    // format label.
                    result += HomeItem.AdmobNative(
                        admobType = type,  // AdMob 광고 타입
                        analyticsSectionParam = analyticsSectionParam,  // 분석용 섹션 파라미터
                        solriZoEventParam = solriZoAdmobEventParamMapper.toSolriZoAdmobEventParam(adType, labels)  // 광고 이벤트 액션 파라미터
                    )
                }
            }

            // =======================================================================
            // 6단계: 다음 페이지 존재 여부 판단
            // =======================================================================
            val selectedLoadSize = params.loadSize  // 페이지당 로드할 아이템 수
            val srcSize = storyCovers.size  // 읽기 이력 스토리 커버 수
            // This is counted on covers, not on result, so inserted ads never make a short page
            // look full. With loadSize 20, 20 covers means another page is requested and 19 means
            // the list ends. An exactly full last page costs one extra request that comes back
            // short or empty.
            val isFullLoad = srcSize >= selectedLoadSize  // 로드 완료 여부
            val nextKey = if (isFullLoad) page + 1 else null  // nextKey 설정 (로드된 수가 loadSize 이상이어야 다음 페이지 존재)

            // =======================================================================
            // 페이지 결과 반환
            // =======================================================================
            LoadResult.Page(
                data = result,               // HomeItem 목록 (스토리 커버 + 광고)
                prevKey = prevKey,           // 이전 페이지 키
                nextKey = nextKey,           // 다음 페이지 키
            )
        } catch (exception: Exception) {
            // 에러 처리
            LoadResult.Error(exception)
        }
    }
}
