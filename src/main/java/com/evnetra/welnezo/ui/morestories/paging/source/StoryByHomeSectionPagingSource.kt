package com.evnetra.welnezo.ui.morestories.paging.source

import quatatra.CategoryBase
import quatatra.LabelKind
import solrizo.SolriZoAdmobEventParamMapper
import com.evnetra.welnezo.model.types.toAdmobType
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.home.HomeItem
import com.evnetra.welnezo.model.home.HomeSortTypeModel
import com.evnetra.welnezo.model.home.ListRenderType
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import com.evnetra.welnezo.usecase.entities.HomeUserSectionTypeEntity
import com.evnetra.welnezo.usecase.impl.GetMoreHomeSectionStoryCoverUseCaseImpl
import app.request2.HomeUserSectionParams
import app.home.model.DirectAdEntity
import com.evnetra.welnezo.usecase.entities.home.HomeSortTypeEntity
import kotlinx.coroutines.flow.firstOrNull
import app.mapper2.DirectAdMapper
import app.mapper2.HomeCoverMapper

/**
 * 홈 섹션별 스토리 커버 데이터를 페이지 단위로 로드하는 PagingSource
 * - 사용자 생성 콘텐츠 또는 즐겨찾기 섹션 콘텐츠 로드
 * - 다이렉트 광고 및 AdmobNative 광고 삽입 지원
 */
class StoryByHomeSectionPagingSource(
    private val getMoreHomeSectionStoryCoverUseCase: GetMoreHomeSectionStoryCoverUseCaseImpl,
    private val storyCoverMapper: HomeCoverMapper,
    private val homeSectionId: String,  // 홈 섹션 ID
    private val sortType: HomeSortTypeModel,  // 정렬 타입
    private val renderType: ListRenderType,  // 렌더링 타입
    private val directAdInfo: DirectAdEntity?,  // 다이렉트 광고 정보
    private val admobEnabled: Boolean,  // AdmobNative 광고 활성화 여부
    private val analyticsSectionParam: String,  // 분석용 섹션 파라미터
    private val directAdMapper: DirectAdMapper,  // 다이렉트 광고 매퍼
    private val solriZoAdmobEventParamMapper: SolriZoAdmobEventParamMapper,  // 광고 액션 매퍼
    private val forceAllAdTypes: Boolean?,  // 강제 모든 광고 타입 사용
) : PagingSource<Int, HomeItem>() {

    /**
     * playType never changes, so every branch on playType.ordinal below resolves the same way for
     * every load of this source.
     */
    private val playType = PlayType.All
    /**
     * 새로고침 키 계산
     * - 현재 스크롤 위치 기준으로 적절한 페이지 키 제공
     * - 이전 페이지 우선, 없으면 다음 페이지 역산
     */
    override fun getRefreshKey(state: PagingState<Int, HomeItem>): Int? {
        // With no anchorPosition yet, this returns null and the refresh loads page 1. Otherwise it
        // rebuilds the anchor page's own key. If prevKey is 2, then 2 + 1 = 3. On page 1, prevKey
        // is null, so nextKey 2 - 1 = 1. If both keys are null, it returns null.
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // 이전 페이지가 있으면 해당 페이지 반환, 없으면 다음 페이지에서 역산
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    /**
     * 페이지 로드 구현
     * 1단계: 페이지 설정 및 검증
     * 2단계: API를 통한 스토리 커버 데이터 로드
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
        // Every Exception, including the null-response exception thrown below, is turned into
        // LoadResult.Error, so a failed page shows as a paging error instead of escaping load.
        return try {
            // =======================================================================
            // 1단계: 페이지 설정 및 검증
            // =======================================================================
            val currentPage = params.key ?: 1  // 현재 로드할 페이지 번호 (기본값 1)
            // Pages are 1-based. The initial load and a null refresh key both arrive with a null
            // key and are treated as page 1, which is the only page that gets ads.
            val isFirstPage = currentPage == 1  // 첫 번째 페이지 여부
            
            // 이전 페이지 키 계산 (1페이지보다 클 때만 존재)
            val prevKey = if (currentPage > 1) currentPage - 1 else null

            // Order of insertion is display order: the direct banner first, then the covers, with
            // the native ad placed right after the second cover.
            val resultItems = arrayListOf<HomeItem>()

            // =======================================================================
            // 2단계: API를 통한 스토리 커버 데이터 로드
            // - 섹션 타입별 분기 (즐겨찾기 vs 사용자 생성)
            // =======================================================================
            val sectionType = when (homeSectionId) {
                // Only an exact match with the FAVORITE type id selects favorites. Any other
                // homeSectionId, including an unknown one, is loaded as USERGENERATION.
                HomeUserSectionTypeEntity.FAVORITE.homeSectionTypeId -> HomeUserSectionTypeEntity.FAVORITE  // 즐겨찾기 섹션
                else -> {
                    HomeUserSectionTypeEntity.USERGENERATION  // 사용자 생성 콘텐츠
                }
            }

            // 정렬 타입 변환 (Model -> Entity)
            val sortTypeEntity = HomeSortTypeEntity.valueOf(sortType.name)
            // size is the requested loadSize and counts story covers only. Ads added later do not
            // use up any of it.
            val homeUserSectionParam = HomeUserSectionParams.Param(
                pageSize = params.loadSize,  // 페이지당 로드 개수
                page = currentPage,      // 현재 페이지 번호
                sortTypeId = sortTypeEntity,  // 정렬 타입
                userSectionType = sectionType,  // 스토리 섹션 타입
            )

            // API 호출하여 스토리 커버 목록 가져오기
            val responseStories = getMoreHomeSectionStoryCoverUseCase(homeUserSectionParam).firstOrNull()

            // 응답 데이터 검증 (null 응답 처리)
            responseStories ?: throw WelneZoException.UnHandlingApiException("")

            // =======================================================================
            // 3단계: 스토리 커버를 HomeItem.StoryCover로 변환
            // - 엔티티를 UI 모델로 변환하고 필요한 메타데이터 설정
            // =======================================================================
            val storyCovers = responseStories.mapIndexed { index, entity ->
            val screenCoverConfig = when (playType.ordinal) {
                1 -> ScreenCoverConfig.INTERACTIVE_SECTION_MORE
                2 -> ScreenCoverConfig.WEB_NOVEL_SECTION_MORE
                else -> ScreenCoverConfig.HOME_SECTION_MORE  // 전체 콘텐츠 (현재는 All만 사용)
            }

                // 커버 데이터 매핑
                val coverVO =
                    storyCoverMapper.toHorizontalCover(
                        entity = entity,
                        config = screenCoverConfig,
                        query = playType,
                    )
                    // False only for the first cover of page 1. For example, page 1 index 0 gives
                    // false, page 1 index 1 gives true, and page 2 index 0 gives true. This holds
                    // even when a banner sits above that cover.
                    val isSpaceShown = !isFirstPage || (isFirstPage && index != 0)  // 상단 간격 표시 여부
                    HomeItem.StoryCover(
                        storyCover = coverVO,           // 스토리 커버 데이터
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
                // The "_더보기" suffix is applied only to the action value passed to the direct ad
                // mapper. The items keep the plain analyticsSectionParam.
                val attachActionParam = analyticsSectionParam + "_더보기"  // 더보기 섹션 파라미터 (분석용)
                val tag = when {
                    // forceAllAdTypes is nullable. Only an explicit true forces AllTypes; null
                    // behaves like false.
                    forceAllAdTypes == true -> CategoryBase.HistoryTab.instance
                    else -> when (playType.ordinal) {
                        1 -> CategoryBase.Interactive.instance
                        2 -> CategoryBase.WebNovel.instance
                        else -> CategoryBase.Home.instance
                    }
                }
                // Labels run in the order section, content tag, format. The native ad below uses
                // the same order with Native in place of Banner.
                val labels = listOf(
                    CategoryBase.SectionMore.instance,
                    tag,
                    LabelKind.Banner.instance
                )
                val directAd = directAdMapper.toDirectAd(directAdInfo, attachActionParam, labels)
                // The banner is added before the covers, so it always takes index 0 of page 1.
                resultItems.add(
                    HomeItem.DirectAdBanner(
                        directAd = directAd,
                        adPopcornType = AdPopcornType.BannerAdPopcornSectionMore,  // 더보기 섹션 광고 타입
                        renderType = renderType,  // 렌더링 타입
                        analyticsSectionParam = analyticsSectionParam,  // 분석용 섹션 파라미터
                    )
                )
            }
            
            // =======================================================================
            // 5단계: AdmobNative 광고 삽입 (2번째 스토리 이후)
            // - AdmobNative 광고: 첫 페이지(현재 페이지가 1번) 2번째 스토리 카드 이후에 삽입
            // =======================================================================
            storyCovers.forEachIndexed { index, storyCover ->
                
                resultItems.add(storyCover)  // 스토리 커버 추가
                
                // 첫 페이지 2번째 스토리 이후에 AdmobNative 광고 삽입
                if (isFirstPage && index == 1 && admobEnabled) {
                    val admobType = playType.toAdmobType()  // 재생 타입에 맞는 AdmobType
                    // SolriZo AdMob 이벤트용 광고 ID
                    val adType = admobType.adId
                    
                    // This follows the same tag rule as the banner, so both ad kinds on page 1
                    // carry the same content tag.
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
                    
                    // The ad is inserted after the cover at index 1, so page 1 with a banner reads
                    // banner, cover, cover, native ad, and so on. With fewer than two covers, no
                    // native ad is added.
                    resultItems.add(
                        HomeItem.AdmobNative(
                            admobType = admobType,  // AdMob 광고 타입
                            analyticsSectionParam = analyticsSectionParam,  // 분석용 섹션 파라미터
                            solriZoEventParam = solriZoAdmobEventParamMapper.toSolriZoAdmobEventParam(adType, labels)  // 광고 이벤트 액션 파라미터
                        )
                    )
                }
            }

            // =======================================================================
            // 6단계: 다음 페이지 존재 여부 판단
            // =======================================================================
            val selectedLoadSize = params.loadSize  // 페이지당 로드할 아이템 수
            // This is counted on storyCovers, not resultItems, so ads never make a short page look
            // full. With loadSize 20, 20 covers gives nextKey = page + 1 and 19 gives null. A last
            // page that is exactly full costs one more request, and that request returns a short
            // or empty list.
            val isFullLoad = storyCovers.size >= selectedLoadSize  // 로드 완료 여부 (마지막 페이지 판단)
            
            // nextKey 설정 (로드된 수가 loadSize보다 적으면 더 이상 페이지 없음)
            val nextKey = if (isFullLoad) currentPage + 1 else null

            // =======================================================================
            // 페이지 결과 반환
            // =======================================================================
            LoadResult.Page(
                data = resultItems,          // HomeItem 목록
                prevKey = prevKey,           // 이전 페이지 키
                nextKey = nextKey,           // 다음 페이지 키
            )
        } catch (exception: Exception) {
            // 에러 처리
            LoadResult.Error(exception)
        }
    }
}
