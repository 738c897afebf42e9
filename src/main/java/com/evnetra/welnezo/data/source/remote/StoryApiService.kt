package com.evnetra.welnezo.data.source.remote

import app.graphql.adapter2.AppConfigDto
import app.graphql.adapter2.NoticeDto
import app.graphql.adapter2.DailyRewardDto
import app.graphql.adapter2.ReportingReasonDto
import app.graphql.adapter2.StoryReportReasonDto
import app.graphql.operation.FetchAllUserItemsQuery
import app.graphql.adapter2.StoryRandomCoverDto
import app.graphql.adapter2.StorySquareCoverDto
import app.graphql.adapter2.StoryHorizontalCoverDto
import app.graphql.adapter2.StoryVerticalCoverDto
import com.evnetra.welnezo.data.dto.HomeReadingStoryCoverDto
import app.graphql.adapter2.UserInfoDto
import com.evnetra.welnezo.data.dto.AcceptTermsInputDto
import com.evnetra.welnezo.data.dto.AdsFeatureFlagDto
import com.evnetra.welnezo.data.dto.CommentsDto
import com.evnetra.welnezo.data.dto.GetChoiceResultDto
import com.evnetra.welnezo.data.dto.FeatureFlagDto
import com.evnetra.welnezo.data.dto.HomeMainTabDto
import com.evnetra.welnezo.data.dto.PlayChapterInfoDto
import com.evnetra.welnezo.data.dto.PlayData
import com.evnetra.welnezo.data.dto.StartStoryParams
import com.evnetra.welnezo.data.dto.StoryReadingDto
import com.evnetra.welnezo.data.dto.UploadFileInfoDto
import com.evnetra.welnezo.data.graphql.type.BANNER_LOCATION
import com.evnetra.welnezo.data.graphql.type.CHAPTER_COMMENT_ORDER_FIELD
import com.evnetra.welnezo.data.graphql.type.CHAPTER_COMMENT_TYPE
import com.evnetra.welnezo.data.graphql.type.DIRECT_ADS_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_HAS_RECOMMENDATION_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.data.dto.PlayerReportDto
import com.evnetra.welnezo.data.dto.ProductDto
import com.evnetra.welnezo.data.graphql.type.STORY_SORTING
import com.evnetra.welnezo.data.graphql.type.STORY_WEEKDAY
import com.evnetra.welnezo.data.graphql.type.UI_STORY_SECTION_TYPE
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Results take four shapes: Flow, RxJava Observable, suspend functions and plain synchronous
 * calls. Most results are star-projected (Flow<*>, Observable<*>, Any?), so callers cast the
 * emitted value to the type they expect.
 */
interface StoryApiService {
    fun createUserStoryHistory(storyId: Int): Flow<*>

    /**
     * Map values are non-null Any, so an implementation must leave out absent fields rather than
     * store null. getChapterTrackingParams has the same rule.
     */
    fun getStoryTrackingParams(storyId: Int): Map<String, Any>

    fun getWeekDayTabStoryCover(
        size: Int,
        lastId: Int?,
        weekDay: STORY_WEEKDAY?,
        sectionType: UI_STORY_SECTION_TYPE?,
        sorting: STORY_SORTING?,
        genre: String?,
        playType: STORY_PLAY_TYPE
    ): Flow<*>

    /**
     * Returns Any?, so callers must both cast and handle null. The same holds for getStoryBySlug,
     * fetchUserInfo and fetchStoryByType.
     */
    suspend fun fetchStoryPurchase(storyId: Int, chapterId: Int): Any?

    fun checkNicknameAvailability(nickname: String): Observable<*>

    /** Hands an adult-certification outcome (true: certified) to the observers of observeAdultCertification. */
    suspend fun emitAdultCertification(certified: Boolean)

    /** Each adult-certification outcome, as it is emitted. */
    fun observeAdultCertification(): Flow<Boolean>

    /** The player report earned with an ending the user reached. */
    fun getPlayerReport(userHasEndingId: Int): Observable<PlayerReportDto>

    /** The user's coin state and every store listing. */
    fun getStoreInfo(): Observable<ProductDto>

    /** Buys a premium story at the price shown to the user, in coins. */
    fun purchaseStory(storyId: Int, price: Int): Observable<*>

    /** Buys an ad-free period with coins at its listed price; emits the UserPurchasedSkipAdsDto. */
    fun purchaseSkipAds(skipAdsId: Int, price: Int): Observable<*>

    /** Grants the coin of attendance coinId after a watched ad; emits how many were rewarded today. */
    fun addCoinWithAdsReward(coinId: Int): Observable<Int>

    /** Registers this device's push token for the user. */
    fun addFcmToken(token: String): Observable<*>

    /** Whether an account already uses this e-mail address. */
    fun checkEmail(email: String): Observable<Boolean>

    fun getNotifications(page: Int, size: Int): Flow<*>

    fun updateOSPushEnabled(osPushAgree: Boolean): Flow<*>

    fun requestPasswordReset(email: String): Observable<*>

    fun getUgcStories(
        page: Int,
        size: Int,
        lastId: Int?,
        genre: String?,
        sortBy: String?,
        playType: STORY_PLAY_TYPE
    ): Flow<*>

    fun sendPaymentResult(storyId: Int, productId: String, purchaseToken: String, orderId: String): Observable<*>

    fun getNotices(): Observable<List<NoticeDto>>

    /** The reasons a user can pick when reporting. */
    fun fetchProfileSettings(): Observable<List<app.graphql.adapter2.ReportingReasonDto>>

    fun checkDailyReward(): Observable<DailyRewardDto>

    fun receiveDailyReward(): Observable<UserInfoDto>

    fun updateBirthDate(birthDateToken: String): Observable<UserInfoDto>

    fun getStoryItems(storyId: Int, chapterId: Int): Observable<List<FetchAllUserItemsQuery.FetchAllUserItem>>

    fun getTtsUrl(speakerId: Int, text: String, emotion: String, dpeId: String, accessToken: String?): Observable<String>

    fun getEndingStat(chapterId: Int): Flow<*>

    fun getTodayGenreUgcStory(): Flow<*>

    fun startStory(params: StartStoryParams): Observable<*>

    fun getAdultTabStoryCover(page: Int, size: Int, lastId: Int?, playType: STORY_PLAY_TYPE): Flow<*>

    /**
     * The star-projected Map, List and Triple accept contents of any type. Nothing in this
     * signature checks what props, choiceHistory, userProps, chapterProps or ending hold.
     */
    fun updateChapterProgress(
        storyId: Int,
        chapterId: Int,
        blockName: String,
        messageIndex: Int,
        props: Map<*, *>,
        choiceHistory: List<*>,
        userProps: Map<*, *>,
        chapterProps: Map<*, *>,
        ending: Triple<*, *, *>,
        isFinished: Boolean,
        lastMessage: String?,
        background: String?
    ): Observable<*>

    /**
     * modules must be an ArrayList specifically. A caller holding another List type has to copy it
     * into an ArrayList first.
     */
    fun getRemoteScript(
        osType: String,
        version: Int,
        platform: String,
        environment: String,
        modules: ArrayList<*>,
        release: String?,
        stage: String?
    ): Flow<*>

    fun getWebNovelMainTab(): Flow<*>

    fun requestAccountLink(email: String, password: String, verificationCode: String): Observable<*>

    fun getComment(commentId: Int): Flow<*>

    fun getStoryDetailAndChapter(storyId: Int): Flow<*>

    fun updateAccountEmail(email: String, password: String, verificationCode: String): Observable<*>

    fun getLoginUser(): Observable<*>

    /**
     * This is a suspend call with a non-null result, so a failure can only surface as a thrown
     * exception, never as null.
     */
    suspend fun getHomeMainTab(): HomeMainTabDto

    suspend fun getUserGenerationSectionId(): String?

    fun requestSmsCode(phoneNumber: String): Observable<*>

    fun getWebNovelGenres(): Flow<*>

    /**
     * Takes a bundle id, not the storyId used by most calls here.
     */
    fun getStoryBundleLanguages(storyBundleId: Int): Flow<*>

    fun loginWithSso(socialType: String, token: String): Flow<*>

    fun getChapterAccessState(chapterId: Int): Observable<*>

    fun getConfig(): Observable<*>

    fun observeFeatureFlags(): Flow<FeatureFlagDto>

    fun cancelLikeStory(storyId: Int): Flow<*>

    fun getPresignedUrl(fileName: String): Flow<*>

    fun getStoryContestEntry(storyId: Int): Observable<*>

    fun getMoreGenreStoryCover(
        size: Int,
        lastId: Int?,
        genre: String?,
        sorting: STORY_SORTING,
        playType: STORY_PLAY_TYPE
    ): Flow<*>

    suspend fun getStoryBySlug(slug: String, playType: STORY_PLAY_TYPE?): Any?

    fun getHomeSectionGenres(): Flow<*>

    fun getMoreReadingStoryCover(page: Int, size: Int, playType: STORY_PLAY_TYPE): Flow<*>

    fun likeStory(storyId: Int): Flow<*>

    fun updateNickname(nickname: String): Observable<*>

    fun getAppConfig(): Flow<AppConfigDto>

    fun reportComment(chapterId: Int, commentId: Int, reason: String): Observable<*>

    fun reportComment(storyId: Int, chapterIndex: Int, text: String, userChoiceId: Int): Observable<*>

    fun registerAnonymousUserFlow(): Flow<*>

    /**
     * Completes once with a single Result instead of emitting a stream.
     * updateMarketingAgreement works the same way.
     */
    suspend fun deleteStoryHistory(storyId: Int): Result<Unit>

    fun getInteractiveSkipInfo(storyId: Int, chapterId: Int): Observable<*>

    fun sendRestoreResult(storyId: Int, productId: String, purchaseToken: String, orderId: String): Observable<*>

    fun getUgcWebNovelContestStories(page: Int, size: Int, lastId: Int?, genre: String?): Flow<*>

    fun sendChoice(storyId: Int, chapterId: Int, choice: String, index: Int, event: String? = null): Observable<*>

    /** Sends a script's achievement event; emits the badges it earned (BadgeDto list). */
    fun sendAchievementEvent(storyId: Int, event: String): Observable<*>

    /** Tells the server the chapter's items after an item statement; emits the changed item's ItemDto. */
    fun updateUserItems(storyId: Int, chapterId: Int, itemName: String, items: Map<String, Any>): Observable<*>

    /** Tells the server the chapter's properties after a property statement. */
    fun updateUserProps(storyId: Int, chapterId: Int, props: Map<String, Any>): Observable<*>

    fun getGenreTabStoryCover(page: Int, size: Int, lastId: Int?, genre: String?, playType: STORY_PLAY_TYPE): Flow<*>

    /**
     * Synchronous and keyed on both storyId and chapterId. getScriptCacheKey takes the same pair
     * and must be used with the same ids.
     */
    fun getChapterCacheKey(storyId: Int, chapterId: Int): String

    fun agreeTerms(input: AcceptTermsInputDto): Flow<*>

    fun getStoryStats(storyId: Int): Observable<*>

    fun getUserUpdates(): Flow<*>

    fun registerWithEmail(email: String, password: String, country: String, pushMarketingAgree: Boolean): Flow<*>

    fun getAppVersion(): Observable<*>

    /**
     * Yields one value, the whole chapter list, unlike the Flow and Observable calls.
     */
    fun getStoryChapters(storyId: Int, chapterId: Int): Observable<List<*>>

    fun finishWebNovelChapter(storyId: Int, chapterId: Int): Flow<*>

    fun getChapterTrackingParams(storyId: Int, chapterId: Int): Map<String, Any>

    suspend fun loadChapterSummary(storyId: Int, chapterId: Int): String?

    fun getInteractiveMainTabSections(): Flow<*>

    fun getMoreUiSectionStoryCover(
        size: Int,
        lastId: Int?,
        sectionType: UI_STORY_SECTION_TYPE,
        sorting: STORY_SORTING,
        playType: STORY_PLAY_TYPE
    ): Flow<*>

    fun sendChapterFeedback(storyId: Int, chapterId: Int, title: String, content: String): Observable<*>

    fun getAdultUgcStories(page: Int, size: Int, lastId: Int?, genre: String?, playType: STORY_PLAY_TYPE): Flow<*>

    fun requestPasswordChange(oldPassword: String, newPassword: String): Observable<*>

    fun updateChapterAlertSetting(storyId: Int, chapterId: Int, isOn: Boolean, pushAlertAgree: Boolean): Observable<*>

    fun getUgcStoriesByMostPopular(
        page: Int,
        size: Int,
        lastId: Int?,
        genre: String?,
        playType: STORY_PLAY_TYPE
    ): Flow<*>

    /**
     * Synchronous and non-null, unlike getChapterInfo, which returns an Observable.
     */
    fun getPlayChapterInfo(chapterId: Int): PlayChapterInfoDto

    fun rateChapter(storyId: Int, chapterId: Int, rating: String): Observable<*>

    fun getMetadata(): Observable<*>

    fun getUgcInteractiveContestStoriesByMostPopular(size: Int, lastId: Int?, contestId: Int): Flow<*>

    fun getSessionEvents(): Flow<*>

    /**
     * params is nullable here, while agreeTerms requires a non-null AcceptTermsInputDto.
     */
    fun signUpWithSso(
        socialType: String,
        token: String,
        pushMarketingAgree: Boolean,
        referralUserId: String?,
        params: AcceptTermsInputDto?
    ): Flow<*>

    fun getStoryRankings(size: Int): Observable<*>

    fun getUgcInteractiveContestStories(page: Int, size: Int, lastId: Int?, genre: String?): Flow<*>

    fun redeemCoupon(code: String): Observable<*>

    fun deleteComment(commentId: Int): Observable<*>

    fun blockUser(userId: Int): Observable<*>

    fun updateDetailPushInfoCommentLike(chapterId: Int, ccId: Int): Observable<*>

    fun getWebNovelSectionGenres(): Flow<*>

    fun updateComment(commentId: Int, content: String, isSpoiler: Boolean): Observable<*>

    /**
     * Each locale key maps to a pair of Strings. getDefaultLocale returns the same Pair shape, so
     * callers can compare it against these entries.
     */
    fun getSupportedLocales(): Map<String, Pair<String, String>>

    fun postComment(
        storyId: Int,
        chapterId: Int,
        content: String,
        isSpoiler: Boolean,
        parentId: Int?,
        image: UploadFileInfoDto?,
        type: CHAPTER_COMMENT_TYPE,
        choiceId: Int?,
    ): Flow<*>

    fun getWebNovelDetail(storyId: Int): Flow<*>

    fun getHomeGenre(): Flow<*>

    fun getDefaultLocale(): Pair<String, String>

    /**
     * The other characters' names in the chapter being played; null when none is loaded.
     */
    fun getStringResources(): Map<String, Pair<String, String>>?

    fun resetPassword(email: String, verificationCode: String, newPassword: String): Observable<*>

    fun getRecommendationSections(type: STORY_HAS_RECOMMENDATION_TYPE, storyId: Int, chapterId: Int?): Flow<*>

    fun reachEnding(storyId: Int, chapterId: Int, endingId: String, endingTitle: String, endingDescription: String): Flow<*>

    fun subscribe(storyId: Int, isSubscribe: Boolean): Flow<*>

    suspend fun updateMarketingAgreement(agree: Boolean): Result<Unit>

    fun getPlayData(storyId: Int, chapterId: Int): Observable<PlayData>

    /**
     * The story's properties with the current values of its last play: a Pair of the property
     * DTOs and the current values by raw property name. A story never played fails with
     * NoPlayedInfo.
     */
    fun getStoryProperties(storyId: Int): Observable<*>

    fun getScriptCacheKey(storyId: Int, chapterId: Int): String

    /**
     * A StateFlow always holds a value, so every collector receives the current play type
     * immediately. The caller supplies initialPlayType.
     */
    fun observePlayType(initialPlayType: STORY_PLAY_TYPE): StateFlow<*>

    fun initUserSystemLanguage(systemLanguage: String): Flow<*>

    fun getCountryCode(): Observable<*>

    fun getUgcContestVersion(): Flow<*>

    fun getWritableComments(chapterId: Int, page: Int?, size: Int?, countOnly: Boolean): Flow<*>

    fun loginWithEmail(email: String, password: String): Flow<*>

    fun getStoryRatings(storyId: Int): Observable<*>

    fun getWebNovelChapterFileLink(chapterId: Int): Flow<*>

    fun logout(): Flow<*>

    fun getMainBannerStories(location: BANNER_LOCATION): Flow<*>

    fun getInteractiveGenres(): Flow<*>

    fun getMoreWebNovelContestWinnerStories(size: Int, lastId: Int?): Flow<*>

    fun getWebNovelLastPlayed(storyId: Int): Flow<*>

    fun updateChapterBookmark(storyId: Int, chapterId: Int, bookmark: Int): Observable<*>

    fun getWebNovelChaptersTotalCount(storyId: Int): Flow<*>

    fun getUgcBannerNotices(): Flow<*>

    fun signUpWithEmail(
        email: String,
        password: String,
        country: String,
        pushMarketingAgree: Boolean,
        verificationCode: String,
        params: AcceptTermsInputDto?
    ): Flow<*>

    fun refreshUser(): Observable<*>

    /**
     * Kotlin does not let an override restate these defaults, so every implementation uses them.
     * Unless the caller passes values, the call uses UserLikes, orderDesc false, isMine false and
     * onlyBest null. size has no default and comes after defaulted parameters, so callers usually
     * pass it by name.
     */
    fun getCommentsFlow(
        chapterId: Int,
        parentId: Int? = null,
        commentId: Int? = null,
        prevId: Int? = null,
        nextId: Int? = null,
        offset: Int? = null,
        size: Int,
        orderField: CHAPTER_COMMENT_ORDER_FIELD = CHAPTER_COMMENT_ORDER_FIELD.UserLikes,
        orderDesc: Boolean = false,
        isMine: Boolean = false,
        storyId: Int? = null, chapterIndex: Int? = null, // the chapter's story and index (else the play cache's)
        onlyBest: Boolean? = null
    ): Flow<CommentsDto>

    /**
     * Nullable, so callers must handle the case where no play data is held.
     */
    fun getCurrentPlayData(): PlayData?

    fun getInteractiveSectionGenres(): Flow<*>

    fun fetchCurrentUser(refresh: Boolean): Flow<UserInfoDto>

    /**
     * The logged-in user: the cached one unless forceRefresh, then whenever it changes.
     */
    fun observeLoginUser(forceRefresh: Boolean = false): Flow<UserInfoDto>

    fun sendChapterEvent(storyId: Int, chapterId: Int, eventName: String): Observable<*>

    fun withdraw(reason: String): Flow<*>

    fun getWebNovelChapters(storyId: Int, page: Int, size: Int): Flow<*>

    fun getSearchResult(page: Int, keyword: String): Flow<*>

    fun getRefreshCountryToken(): Flow<*>

    fun updateDetailPushInfo(
        chatAlertAgree: Boolean,
        eventAlertAgree: Boolean,
        storyAlertAgree: Boolean,
        commentAlertAgree: Boolean,
        replyAlertAgree: Boolean,
        likeAlertAgree: Boolean,
        nightAlertAgree: Boolean
    ): Flow<*>

    /**
     * Takes bundle ids, not storyId/chapterId. getChapterReadCount does the same, so passing plain
     * ids would mix up two id spaces.
     */
    fun getChapterLikeCount(storyBundleId: Int, chapterBundleId: Int): Observable<*>

    /**
     * Same parameters and defaults as getCommentsFlow, but it yields a single Observable value.
     * Keep the two parameter lists in step.
     */
    fun getComments(
        chapterId: Int,
        parentId: Int? = null,
        commentId: Int? = null,
        prevId: Int? = null,
        nextId: Int? = null,
        offset: Int? = null,
        size: Int,
        orderField: CHAPTER_COMMENT_ORDER_FIELD = CHAPTER_COMMENT_ORDER_FIELD.UserLikes,
        orderDesc: Boolean = false,
        isMine: Boolean = false,
        storyId: Int? = null, chapterIndex: Int? = null, // the chapter's story and index (else the play cache's)
        onlyBest: Boolean? = null
    ): Observable<CommentsDto>

    /**
     * The comments under one choice. before and after are page numbers (the paging keys of a
     * prepend or an append); with neither, page 1 is loaded.
     */
    fun getComments(
        storyId: Int,
        choiceId: Int,
        isLanguageFilterOn: Boolean,
        sortBy: CHAPTER_COMMENT_ORDER_FIELD,
        before: Int?,
        after: Int?,
        limit: Int,
        exceptNonFriends: Boolean,
        exceptVIPTalking: Boolean,
    ): Observable<CommentsDto>

    /**
     * The comments of one chapter, by index; pages as the choice overload.
     */
    fun getComments(
        storyId: Int,
        chapterIndex: Int,
        sortBy: CHAPTER_COMMENT_ORDER_FIELD,
        isLanguageFilterOn: Boolean,
        before: Int?,
        after: Int?,
        limit: Int,
        exceptNonFriends: Boolean,
        exceptVIPTalking: Boolean,
    ): Observable<CommentsDto>

    /**
     * The comments of the whole story; pages as the choice overload.
     */
    fun getComments(
        storyId: Int,
        isLanguageFilterOn: Boolean,
        sortBy: CHAPTER_COMMENT_ORDER_FIELD,
        before: Int?,
        after: Int?,
        limit: Int,
    ): Observable<CommentsDto>

    fun updateCountryCode(countryCode: String): Observable<*>

    fun getStoryReading(): StoryReadingDto

    fun updateAdultMode(enabled: Boolean): Observable<*>

    fun sendEvent(eventName: String, properties: Map<*, *>): Observable<*>

    fun getChapterPurchaseInfo(storyId: Int): Observable<*>

    fun unlockChapter(chapterId: Int): Observable<*>

    fun getUgcGenres(): Flow<*>

    fun getLatestTerms(): Flow<*>

    fun getRateGuideInfo(): Observable<*>

    fun getStoryEndings(storyId: Int): Observable<*>

    suspend fun fetchUserInfo(): Any?

    fun getMoreRankingStoryCover(page: Int, playType: STORY_PLAY_TYPE?): Flow<*>

    fun getChapterInfo(chapterId: Int): Observable<*>

    fun getFinishedChapterInfo(storyId: Int, chapterId: Int): Flow<*>

    fun startChapterFlow(storyId: Int, chapterId: Int, forcePlay: Boolean, discardResume: Boolean): Flow<*>

    fun getPlayHistoryCount(size: Int, page: Int): Observable<*>

    /** The statistics of one choice, with the chapter state of chapterIndex (names, props, items). */
    fun getChoiceResult(storyId: Int, chapterId: Int, chapterIndex: Int, choiceId: Int): Observable<GetChoiceResultDto>

    fun getAdultUgcStoriesByMostPopular(page: Int, size: Int, lastId: Int?, playType: STORY_PLAY_TYPE): Flow<*>

    fun getIdToken(): Observable<*>

    fun getHomeMetadata(): Flow<*>

    fun getUgcWebNovelContestStoriesByMostPopular(size: Int, lastId: Int?, contestId: Int): Flow<*>

    fun updateStoryNote(storyId: Int, note: String): Observable<*>

    /**
     * The story's achievements for the current user: a Pair of the badge DTOs and the total count
     * the achievement screen shows.
     */
    fun getAchievements(storyId: Int): Observable<*>

    fun verifyEmail(email: String, verificationCode: String, type: String): Observable<*>

    /**
     * Returns nothing, so the caller gets no result or stream to confirm the save.
     */
    fun savePlayData(storyId: Int, chapterId: Int, playData: PlayData)

    fun getItemBasedRecommendation(storyId: Int, type: String): Flow<*>

    suspend fun fetchStoryByType(playType: STORY_PLAY_TYPE): Any?

    fun getChapterReadCount(storyBundleId: Int, chapterBundleId: Int): Observable<*>

    fun updateLanguageFlow(language: String): Flow<*>

    fun getSplash(): Flow<*>

    fun getPlayedEnding(storyId: Int, chapterId: Int): Flow<*>

    fun getDirectAdFlow(type: DIRECT_ADS_TYPE): Flow<*>

    fun subscribeFlow(storyId: Int): Flow<*>

    fun getHistoryTabCollectionCover(page: Int, size: Int): Flow<*>

    fun purchaseAllNovelChapter(storyId: Int): Flow<*>

    fun updateChapterLike(storyId: Int, chapterId: Int, liked: Boolean): Observable<*>

    fun updateCurrentProps(storyId: Int): Flow<*>

    fun startWebNovelChapter(storyId: Int, chapterId: Int, useTicket: Boolean): Flow<*>

    fun postReply(chapterId: Int, commentId: Int, content: String, parentId: Int, isSpoiler: Boolean): Flow<*>

    suspend fun fetchStoryTabs(playType: STORY_PLAY_TYPE): List<StoryRandomCoverDto>

    fun sendReport(targetId: Int, type: String, reason: String, content: String, email: String): Observable<*>

    fun getCurrentPurchasableChapter(storyId: Int, chapterId: Int): Observable<*>

    fun observeAdsFeatureFlags(): Flow<AdsFeatureFlagDto>

    fun getAdsFeatureFlags(): Flow<AdsFeatureFlagDto>

    fun getSignUpTerms(): Flow<*>

    suspend fun getReadingStoryCovers(): List<HomeReadingStoryCoverDto>

    suspend fun getReadingStories(): List<HomeReadingStoryCoverDto>

    suspend fun getFavoriteStories(): List<StoryVerticalCoverDto>

    suspend fun getGenerationStoryCovers(): List<StorySquareCoverDto>

    /** One page of the liked stories, for the favorite section's more list. */
    suspend fun getFavoriteHorizontalStoryCovers(pageSize: Int, page: Int): List<StoryHorizontalCoverDto>

    /** One page of the user-generation home section, for its more list. */
    suspend fun getGenerationHorizontalStoryCovers(pageSize: Int, page: Int): List<StoryHorizontalCoverDto>

    fun getDirectAds(page: DIRECT_ADS_TYPE): Flow<*>

    /**
     * The ads shown where no page-specific ad is set (the splash ads).
     */
    fun getDefaultDirectAds(): Flow<*>

    fun purchaseAllWebNovelChapter(storyId: Int): Flow<*>

    suspend fun requestLogout()

    fun trackEvent(eventName: String, properties: Map<*, *>): Observable<*>

    /**
     * The choice the server picks for the texts the player typed in a user-input choice.
     */
    fun reportStory(
        chapterId: Int,
        userOrSystemChoiceId: String,
        userInputLeftImageMediaId: String,
        userInputRightImageMediaId: String,
    ): Observable<*>

    /**
     * Likes a chapter comment.
     */
    fun getWelneZoCount(chapterId: Int, ccId: Int): Observable<*>

    /**
     * Sends a coin purchase (product, receipt, signature) for the server to verify.
     */
    fun registerDevice(sku: String, purchaseToken: String, signature: String): Observable<*>

    /**
     * Sends a subscription purchase for the server to verify.
     */
    fun requestVerificationCode(sku: String, purchaseToken: String, signature: String): Observable<*>

    fun verifyPurchase(productId: String, originalJson: String, signature: String): Observable<*>

    fun getChapterTitle(storyId: Int, chapterId: Int): Observable<*>

    fun getPlayingChapter(storyId: Int, chapterId: Int): Observable<*>

    fun getTotalCount(playType: STORY_PLAY_TYPE?): Int

    fun getDetail(id: Int): Observable<Any>

    fun getStoryIdFromUrl(url: String): Observable<*>

    fun updateLanguage(userId: Int): Observable<*>

    fun setAutoPlay(usingCache: Boolean): Observable<UserInfoDto>

    fun getChapterNavigation(storyId: Int, playStoryId: Int, playType: STORY_PLAY_TYPE): Observable<*>

    /** The reasons a story can be reported for (ListStoryReportingReason). */
    fun getStoryReportReasons(): Observable<List<StoryReportReasonDto>>

    /**
     * Reports a chapter comment (ReportChapterComment) with a reason and, where given, the typed
     * reason; gives the report id.
     */
    fun reportChapterComment(commentId: Int, reasonId: Int, customReason: String?): Observable<Int>
}
