/*
 * Implements StoryApiService by turning each call into one Apollo query or mutation. The result
 * comes back either as a cold Kotlin Flow through query and mutate, or as a one-response RxJava
 * Observable through queryRx and mutateRx. Most responses go to a dedicated mapper or flow
 * wrapper, often together with this instance. Shared state is playTypeState, read when
 * getChapterInfo is subscribed; the adult-certification events; and one PlayScriptManager object
 * under three field names. The synchronous getters read that object and fall back to defaults when
 * it holds nothing for the requested story.
 */
package com.evnetra.welnezo.data.source.remote

import kotlinx.coroutines.rx3.asObservable
import app.graphql.adapter2.AppConfigDto
import app.graphql.adapter2.NoticeDto
import app.graphql.adapter2.DailyRewardDto
import app.graphql.adapter2.ReportingReasonDto
import app.graphql.adapter2.StoryReportReasonDto
import app.graphql.adapter2.StoryRandomCoverDto
import app.graphql.adapter2.StorySquareCoverDto
import app.graphql.adapter2.StoryHorizontalCoverDto
import app.graphql.adapter2.StoryVerticalCoverDto
import app.graphql.adapter2.UserInfoDto
import app.graphql.operation.AcceptTermsMutation
import app.graphql.operation.AdultTabQuery
import app.graphql.operation.GetUserChoiceResultQuery
import app.graphql.operation.ListChapterCommentReportingReasonQuery
import app.graphql.operation.ListStoryReportingReasonQuery
import app.graphql.operation.MainTabGenreSectionQuery
import app.graphql.operation.RandomStoryIdsQuery
import app.graphql.operation.BlockUserMutation
import app.graphql.operation.AppConfigQuery
import app.graphql.operation.CancelLikeChapterCommentMutation
import app.graphql.operation.CancelLikeStoryMutation
import app.graphql.operation.ChallengeBannerListQuery
import app.graphql.operation.ChangeStorySubscriptionMutation
import app.graphql.operation.ChapterListQuery
import app.graphql.operation.CreateChapterCommentMutation
import app.graphql.operation.CreateUserStoryHistoryMutation
import app.graphql.operation.DeleteChapterCommentMutation
import app.graphql.operation.DeleteUserReadingMutation
import app.graphql.operation.DirectAdQuery
import app.graphql.operation.EndingCollectionQuery
import app.graphql.operation.FindPasswordMutation
import app.graphql.operation.GenreTabQuery
import app.graphql.operation.GetCanUserWriteCommentQuery
import app.graphql.operation.GetChapterCommentQuery
import app.graphql.operation.GetCurrentPropsQuery
import app.graphql.operation.EpubChapterFileLinkQuery
import app.graphql.operation.GetEndingStatsQuery
import app.graphql.operation.GetFinishedChapterInfoQuery
import app.graphql.operation.GetItemBasedRecommendationQuery
import app.graphql.operation.GetLastPlayedWebNovelStoryQuery
import app.graphql.operation.GetLatestTermsQuery
import app.graphql.operation.GetPlayedEndingQuery
import app.graphql.operation.GetPresignedUrlQuery
import app.graphql.operation.GetRefreshCountryTokenMutation
import app.graphql.operation.GetSignUpTermsQuery
import app.graphql.operation.GetSplashQuery
import app.graphql.operation.GetTtsUrlMutation
import app.graphql.operation.NoticeListQuery
import app.graphql.operation.UpdateBirthDateTokenMutation
import app.graphql.operation.ReceiveRewardMutation
import app.graphql.operation.CheckRewardCoinMutation
import app.graphql.operation.FetchAllUserItemsQuery
import app.graphql.operation.StoreInfoQuery
import app.graphql.operation.GetStoryBundleLanguagesQuery
import app.graphql.operation.GetUGCContestVersionQuery
import app.graphql.operation.GetUserInputChoiceQuery
import app.graphql.operation.GetUserQuery
import app.graphql.operation.LikeChapterCommentMutation
import app.graphql.operation.SendAppEventMutation
import app.graphql.operation.SubscribeProductMutation
import app.graphql.operation.GetWebNovelStoryInfoQuery
import app.graphql.operation.HomeMetaDataQuery
import app.graphql.operation.HomeRankingListQuery
import app.graphql.operation.HomeSectionStoryGenresQuery
import app.graphql.operation.InitUserSystemLanguageMutation
import app.graphql.operation.InteractiveGenresQuery
import app.graphql.operation.InteractiveMainSectionsQuery
import app.graphql.operation.InteractiveSectionStoryGenresQuery
import app.graphql.operation.LikeStoryMutation
import app.graphql.operation.ListAchievementsQuery
import app.graphql.operation.ListAdultUGCStoryQuery
import app.graphql.operation.ListChapterCommentQuery
import app.graphql.operation.ListCurrentEpubContestStoryQuery
import app.graphql.operation.ListCurrentInteractiveContestStoryQuery
import app.graphql.operation.ListDailyCurrentEpubContestStoryQuery
import app.graphql.operation.ListDailyContestStoryQuery
import app.graphql.operation.ListDailyPopularAdultUGCStoryQuery
import app.graphql.operation.ListDailyPopularUGCStoryQuery
import app.graphql.operation.ListStoryForEpubContestWinnerQuery
import app.graphql.operation.ListUgcStoryQuery
import app.graphql.operation.LoginWithEmailMutation
import app.graphql.operation.LoginWithSsoMutation
import app.graphql.operation.LogoutMutation
import app.graphql.operation.FavoriteVerticalCoverStoryQuery
import app.graphql.operation.GenerationSquareCoverStoryQuery
import app.graphql.operation.FavoriteHorizontalCoverStoryQuery
import app.graphql.operation.GenerationHorizontalCoverStoryQuery
import app.graphql.operation.HomeSectionIdQuery
import app.graphql.operation.MainBannerSectionQuery
import app.graphql.operation.MainSectionQuery
import app.graphql.operation.MakeChoiceMutation
import app.graphql.operation.NotificationsQuery
import app.graphql.operation.PlayInfoQuery
import app.graphql.operation.PurchaseAllChapterMutation
import app.graphql.operation.PurchaseCoinMutation
import app.graphql.operation.ReachedEPUBChapterEndingMutation
import app.graphql.operation.ReachedEndingMutation
import app.graphql.operation.RecommendationQuery
import app.graphql.operation.RecordAchievementEndingPagingQuery
import app.graphql.operation.RegisterAnonymousUserMutation
import app.graphql.operation.RegisterUserWithEmailMutation
import app.graphql.operation.ReportChapterCommentMutation
import app.graphql.operation.ReportStoryMutation
import app.graphql.operation.SignUpWithEmailMutation
import app.graphql.operation.SignUpWithSsoMutation
import app.graphql.operation.StartChapterMutation
import app.graphql.operation.StartEPUBChapterMutation
import app.graphql.operation.StartStoryMutation
import app.graphql.operation.StoryDetailAndChapterQuery
import app.graphql.operation.StoryGenreListQuery
import app.graphql.operation.StoryMetaQuery
import app.graphql.operation.StorySearchQuery
import app.graphql.operation.StorySectionWithOptionQuery
import app.graphql.operation.TodayGenreUgcStoryQuery
import app.graphql.operation.UgcGenreListQuery
import app.graphql.operation.UpdateChapterCommentMutation
import app.graphql.operation.UpdateLanguageMutation
import app.graphql.operation.UpdateNickMutation
import app.graphql.operation.CheckEmailQuery
import com.evnetra.welnezo.data.dto.GetChoiceResultDto
import com.evnetra.welnezo.data.dto.PlayerReportDto
import app.graphql.operation.PlayerReportQuery
import com.evnetra.welnezo.data.dto.ProductDto
import app.graphql.operation.PurchasePremiumStoryMutation
import app.graphql.operation.PurchaseSkipAdsMutation
import app.graphql.operation.AddTicketWithBonusTicketCodeMutation
import app.graphql.operation.AddFCMTokenMutation
import app.graphql.operation.UpdateOSPushEnabledMutation
import app.graphql.operation.UpdatePasswordMutation
import app.graphql.operation.UpdatePushMutation
import app.graphql.operation.UserHistoryListQuery
import app.graphql.operation.UserHistoryMoreListQuery
import app.graphql.operation.VerifyEmailMutation
import app.graphql.operation.WebNovelGenresQuery
import app.graphql.operation.WebNovelGenresQuery2
import app.graphql.operation.WebNovelMainTabStoryQuery
import app.graphql.operation.WeekdayTabQuery
import app.graphql.operation.WithdrawMutation
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import profile.ChapterCommentOrderBy
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.apollographql.apollo3.rx3.Rx3Apollo
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.data.dto.AcceptTermsInputDto
import com.evnetra.welnezo.data.dto.AdsFeatureFlagDto
import com.evnetra.welnezo.data.dto.CommentsDto
import com.evnetra.welnezo.data.dto.FeatureFlagDto
import com.evnetra.welnezo.data.dto.FeaturedStoryDto
import com.evnetra.welnezo.data.dto.HomeMainTabDto
import com.evnetra.welnezo.data.dto.HomeReadingStoryCoverDto
import com.evnetra.welnezo.data.dto.PlayChapterInfoDto
import com.evnetra.welnezo.data.dto.PlayData
import com.evnetra.welnezo.data.dto.StartStoryParams
import com.evnetra.welnezo.data.dto.StoryReadingDto
import com.evnetra.welnezo.data.dto.UploadFileInfoDto
import com.evnetra.welnezo.data.graphql.type.APP_EVENT_TYPE
import com.evnetra.welnezo.data.graphql.type.BANNER_LOCATION
import com.evnetra.welnezo.data.graphql.type.CHALLENGE_STORY_SORTING
import com.evnetra.welnezo.data.graphql.type.CHAPTER_COMMENT_ORDER_FIELD
import com.evnetra.welnezo.data.graphql.type.CHAPTER_COMMENT_TYPE
import com.evnetra.welnezo.data.graphql.type.DIRECT_ADS_TYPE
import com.evnetra.welnezo.data.graphql.type.HOME_SECTION_TYPE
import com.evnetra.welnezo.data.graphql.type.ITEM_BASED_RECOMMENDATION_CASE
import com.evnetra.welnezo.data.graphql.type.OS
import com.evnetra.welnezo.data.graphql.type.SSO_PROVIDER
import com.evnetra.welnezo.data.graphql.type.STORY_HAS_RECOMMENDATION_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_SORTING
import com.evnetra.welnezo.data.graphql.type.STORY_WEEKDAY
import com.evnetra.welnezo.data.graphql.type.Storages
import com.evnetra.welnezo.data.graphql.type.TTS_DPE_ID
import com.evnetra.welnezo.data.graphql.type.TTS_EMOTION
import com.evnetra.welnezo.data.graphql.type.UI_STORY_SECTION_TYPE
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import json.JsonMapParams
import profile.CustomProfileFileInfo
import profile.OtherCharacterInfo
import io.reactivex.rxjava3.core.Observable
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The app's GraphQL client: one Apollo client on the backend setting, over OkHttp with
 * [NetworkClient] adding the token cookie and platform headers. Responses go through
 * [handleFlowErrorOnIO] / [NetworkErrorMapper], so a GraphQL error code becomes the app's exception
 * and a network failure a NetworkException. [cache] (the play-script manager) keeps the user, the
 * feature flags, the app config and the chapters of the story being played.
 */
class ApiServiceImpl(private val networkClient: NetworkClient) : StoryApiService {

    /**
     * The client is built once per instance, at construction. OkHttp runs application interceptors
     * in the order they were added, so networkClient changes each request before the logging
     * interceptor sees it. The two custom scalar adapters are registered under the DATE_TIME and
     * JSON_OBJECT objects declared in the companion.
     */
    val apolloClient: ApolloClient = ApolloClient.Builder()
        .serverUrl(ServerSetting.url("https://api.service.example/graphql"))
        .httpEngine(
            DefaultHttpEngine(
                OkHttpClient.Builder()
                    .addInterceptor(networkClient)
                    .addInterceptor(HttpLoggingInterceptor(TimberHttpLogger()).apply {
                        // NONE keeps the interceptor in the chain but makes it log nothing. Raise
                        // the level here to see traffic through TimberHttpLogger.
                        level = HttpLoggingInterceptor.Level.NONE
                    })
                    .build()
            )
        )
        .addCustomScalarAdapter(DATE_TIME, DateTimeAdapter())
        .addCustomScalarAdapter(JSON_OBJECT, VariablesJsonAdapter())
        .build()

    /** The response cache: the user, flags, config and chapters the screens read back. */
    val cache: PlayScriptManager = PlayScriptManager
    /**
     * Same object as cache and playManager, so anything written through one of the three names is
     * seen through the others.
     */
    val playScriptManager: PlayScriptManager = PlayScriptManager
    val playManager: PlayScriptManager = PlayScriptManager

    /**
     * observePlayType overwrites this value and returns the flow itself. getChapterInfo reads its
     * ordinal each time its Observable is subscribed. The value starts at Interactive.
     */
    private val playTypeState = MutableStateFlow(STORY_PLAY_TYPE.Interactive)

    /**
     * Created with default settings, so there is no replay and no buffer. emit suspends until the
     * current collectors take the value, a value emitted while nobody collects is lost, and a late
     * collector never sees earlier events.
     */
    private val adultCertificationEvents = MutableSharedFlow<Boolean>()

    /**
     * Every Flow-based query goes through here. toFlow gives a cold flow: the request goes out
     * only when the flow is collected, and again on each further collection.
     */
    private fun <D : Query.Data> query(query: Query<D>): Flow<ApolloResponse<D>> =
        apolloClient.query(query).toFlow().handleFlowErrorOnIO()

    /**
     * The mutation counterpart of query, with the same cold-flow rule: collecting a returned Flow
     * twice runs the mutation twice.
     */
    private fun <D : Mutation.Data> mutate(mutation: Mutation<D>): Flow<ApolloResponse<D>> =
        apolloClient.mutation(mutation).toFlow().handleFlowErrorOnIO()

    /**
     * Rx3Apollo.single yields one response, so the Observable emits once and completes. Only
     * ApolloNetworkException is swapped by networkError; other errors pass through unchanged.
     * ResponseReporter sees each response before any map a caller adds.
     */
    private fun <D : Query.Data> queryRx(query: Query<D>): Observable<ApolloResponse<D>> =
        Rx3Apollo.single(apolloClient.query(query)).toObservable()
            .onErrorResumeNext { Observable.error(networkError(it)) }
            .doOnNext(ResponseReporter)

    /**
     * Same pipeline as queryRx, for mutations. The mutation is sent on each subscription, so
     * resubscribing or retrying sends it again.
     */
    private fun <D : Mutation.Data> mutateRx(mutation: Mutation<D>): Observable<ApolloResponse<D>> =
        Rx3Apollo.single(apolloClient.mutation(mutation)).toObservable()
            .onErrorResumeNext { Observable.error(networkError(it)) }
            .doOnNext(ResponseReporter)

    /**
     * The replacement is a new NetworkException built without arguments. Any other Throwable is
     * returned as it is.
     */
    private fun networkError(throwable: Throwable): Throwable =
        if (throwable is ApolloNetworkException) WelneZoException.NetworkException() else throwable

    /** The server has no operation for this call. */
    private fun unsupported(name: String) =
        WelneZoException.UnHandlingApiException("$name is not an operation of the server")

    /**
     * Read on every access, not stored. It casts networkClient.tagged.value, so that value must be
     * a SecurePreferenceService, or the cast throws ClassCastException when getRefreshCountryToken
     * saves a token or getIdToken reads one.
     */
    private val tokenStore: SecurePreferenceService
        get() = networkClient.tagged.value as SecurePreferenceService

    // Story covers and sections

    override fun getWeekDayTabStoryCover(
        size: Int,
        lastId: Int?,
        weekDay: STORY_WEEKDAY?,
        sectionType: UI_STORY_SECTION_TYPE?,
        sorting: STORY_SORTING?,
        genre: String?,
        playType: STORY_PLAY_TYPE
    ): Flow<*> = ApiServiceImplWeekDayTabStoryCoverMap(
        query(
            WeekdayTabQuery(
                page = Optional.present(size),
                version = Optional.presentIfNotNull(lastId),
                weekday = Optional.presentIfNotNull(weekDay),
                sectionType = Optional.presentIfNotNull(sectionType),
                sorting = Optional.presentIfNotNull(sorting),
                genre = Optional.presentIfNotNull(genre),
                playType = playTypeFilter(playType),
            )
        ),
        this,
        playType,
    )

    /** A list's play-type filter: All (UNKNOWN__ in the use cases) sends none, so every play type is listed. */
    private fun playTypeFilter(playType: STORY_PLAY_TYPE) = Optional.presentIfNotNull(playType.takeUnless { it == STORY_PLAY_TYPE.UNKNOWN__ })

    /**
     * AdultTabQuery takes size before page, by position. The last id is sent only when non-null,
     * and the play type goes through playTypeFilter, so UNKNOWN__ lists every type.
     */
    override fun getAdultTabStoryCover(page: Int, size: Int, lastId: Int?, playType: STORY_PLAY_TYPE): Flow<*> =
        AdultTabStoryCoverMapFlow(
            query(AdultTabQuery(size, page, Optional.presentIfNotNull(lastId), playTypeFilter(playType)))
        )

    /**
     * A null genre is sent as an empty string, because GenreTabQuery takes a plain String in that
     * position.
     */
    override fun getGenreTabStoryCover(page: Int, size: Int, lastId: Int?, genre: String?, playType: STORY_PLAY_TYPE): Flow<*> =
        GenreTabStoryCoverFlow(
            query(GenreTabQuery(size, page, Optional.presentIfNotNull(lastId), playTypeFilter(playType), genre.orEmpty()))
        )

    /**
     * Pages by size and last id rather than by page number, and always sends sorting. It shares
     * StorySectionWithOptionQuery with getMoreUiSectionStoryCover, but this one filters by genre,
     * which is left out when null.
     */
    override fun getMoreGenreStoryCover(
        size: Int,
        lastId: Int?,
        genre: String?,
        sorting: STORY_SORTING,
        playType: STORY_PLAY_TYPE
    ): Flow<*> = MoreGenreStoryCoverFlow(
        query(
            StorySectionWithOptionQuery(
                page = Optional.present(size),
                version = Optional.presentIfNotNull(lastId),
                genre = Optional.presentIfNotNull(genre),
                sorting = Optional.present(sorting),
                playType = playTypeFilter(playType),
            )
        )
    )

    /**
     * Same query as getMoreGenreStoryCover, but filtered by UI section instead of genre.
     * sectionType and sorting are always sent.
     */
    override fun getMoreUiSectionStoryCover(
        size: Int,
        lastId: Int?,
        sectionType: UI_STORY_SECTION_TYPE,
        sorting: STORY_SORTING,
        playType: STORY_PLAY_TYPE
    ): Flow<*> = MoreUiSectionStoryCoverFlow(
        query(
            StorySectionWithOptionQuery(
                page = Optional.present(size),
                version = Optional.presentIfNotNull(lastId),
                uiSectionType = Optional.present(sectionType),
                sorting = Optional.present(sorting),
                playType = playTypeFilter(playType),
            )
        )
    )

    /**
     * Unlike the cover lists keyed by last id, the reading history is paged by page number and
     * size, with playTypeFilter applied.
     */
    override fun getMoreReadingStoryCover(page: Int, size: Int, playType: STORY_PLAY_TYPE): Flow<*> =
        MoreReadingStoryCoverFlow(
            query(UserHistoryMoreListQuery(Optional.present(page), Optional.present(size), playTypeFilter(playType)))
        )

    /**
     * Unlike playTypeFilter, this wraps the play type with Optional.present. A null play type
     * therefore goes to the server as an explicit null, and UNKNOWN__ is sent as it is.
     */
    override fun getMoreRankingStoryCover(page: Int, playType: STORY_PLAY_TYPE?): Flow<*> =
        MoreRankingStoryCoverFlow(query(HomeRankingListQuery(Optional.present(page), Optional.present(playType))))

    /**
     * Pages the recorded endings by page number and size, both always present.
     */
    override fun getHistoryTabCollectionCover(page: Int, size: Int): Flow<*> =
        HistoryTabCollectionCoverFlow(
            query(RecordAchievementEndingPagingQuery(Optional.present(page), Optional.present(size)))
        )

    /**
     * Hands this instance to InteractiveMainTabFlow together with the response flow.
     */
    override fun getInteractiveMainTabSections(): Flow<*> =
        InteractiveMainTabFlow(query(InteractiveMainSectionsQuery()), this)

    /**
     * Like the interactive tab, gives WebNovelMainTabFlow this instance along with the response
     * flow.
     */
    override fun getWebNovelMainTab(): Flow<*> =
        WebNovelMainTabFlow(query(WebNovelMainTabStoryQuery()), this)

    /**
     * The location is a required argument, so one banner location is asked for per call.
     */
    override fun getMainBannerStories(location: BANNER_LOCATION): Flow<*> =
        MainBannerStoriesMapFlow(query(MainBannerSectionQuery(location)))

    /**
     * The chapter id is optional; when it is null, only the recommendation type and story id are
     * sent.
     */
    override fun getRecommendationSections(type: STORY_HAS_RECOMMENDATION_TYPE, storyId: Int, chapterId: Int?): Flow<*> =
        RecommendationSectionsMapFlow(
            query(RecommendationQuery(type, storyId, Optional.presentIfNotNull(chapterId)))
        )

    /**
     * Parses the type string with safeValueOf: "DetailsMore" gives DetailsMore, and any other
     * text, case included, gives UNKNOWN__, which is still sent.
     */
    override fun getItemBasedRecommendation(storyId: Int, type: String): Flow<*> =
        ItemBasedRecommendationMapFlow(
            query(GetItemBasedRecommendationQuery(ITEM_BASED_RECOMMENDATION_CASE.safeValueOf(type), storyId))
        )

    /**
     * Passes the keyword first, then the page, as StorySearchQuery takes them.
     */
    override fun getSearchResult(page: Int, keyword: String): Flow<*> =
        SearchResultFlow(query(StorySearchQuery(keyword, page)))

    override fun getTodayGenreUgcStory(): Flow<*> = TodayGenreUgcStoryFlow(query(TodayGenreUgcStoryQuery()))

    /**
     * sortBy picks the sorting. null falls back to LATEST_UPDATED and "POPULAR" gives POPULAR. An
     * unrecognised string such as "popular" becomes UNKNOWN__ rather than the default, because
     * safeValueOf never returns null.
     */
    override fun getUgcStories(
        page: Int,
        size: Int,
        lastId: Int?,
        genre: String?,
        sortBy: String?,
        playType: STORY_PLAY_TYPE
    ): Flow<*> = UgcStoriesMapFlow(
        query(
            ListUgcStoryQuery(
                size,
                page,
                playTypeFilter(playType),
                Optional.presentIfNotNull(lastId),
                Optional.presentIfNotNull(genre),
                sortBy?.let { CHALLENGE_STORY_SORTING.safeValueOf(it) } ?: CHALLENGE_STORY_SORTING.LATEST_UPDATED,
            )
        )
    )

    /**
     * The daily-popular list takes no sorting. Genre and last id are left out of the variables
     * when null.
     */
    override fun getUgcStoriesByMostPopular(
        page: Int,
        size: Int,
        lastId: Int?,
        genre: String?,
        playType: STORY_PLAY_TYPE
    ): Flow<*> = MostPopularStoriesFlow(
        query(
            ListDailyPopularUGCStoryQuery(
                size,
                page,
                playTypeFilter(playType),
                Optional.presentIfNotNull(lastId),
                Optional.presentIfNotNull(genre),
            )
        )
    )

    /**
     * Always sorted by LATEST_UPDATED; this method has no sorting argument.
     */
    override fun getAdultUgcStories(page: Int, size: Int, lastId: Int?, genre: String?, playType: STORY_PLAY_TYPE): Flow<*> =
        AdultUgcStoriesMapFlow(
            query(
                ListAdultUGCStoryQuery(
                    size,
                    page,
                    playTypeFilter(playType),
                    Optional.presentIfNotNull(lastId),
                    CHALLENGE_STORY_SORTING.LATEST_UPDATED,
                )
            )
        )

    /**
     * The daily-popular adult list takes no genre; only size, page, play type and last id are
     * sent.
     */
    override fun getAdultUgcStoriesByMostPopular(page: Int, size: Int, lastId: Int?, playType: STORY_PLAY_TYPE): Flow<*> =
        AdultUgcStoriesByMostPopularMapFlow(
            query(ListDailyPopularAdultUGCStoryQuery(size, page, playTypeFilter(playType), Optional.presentIfNotNull(lastId)))
        )

    /**
     * Lists current interactive contest entries, always sorted by LATEST_UPDATED.
     */
    override fun getUgcInteractiveContestStories(page: Int, size: Int, lastId: Int?, genre: String?): Flow<*> =
        CurrentContestStoriesMapFlow(
            query(
                ListCurrentInteractiveContestStoryQuery(
                    size,
                    page,
                    Optional.presentIfNotNull(lastId),
                    CHALLENGE_STORY_SORTING.LATEST_UPDATED,
                )
            )
        )

    /**
     * The page argument is always 1; only size and lastId vary between calls.
     */
    override fun getUgcInteractiveContestStoriesByMostPopular(size: Int, lastId: Int?, contestId: Int): Flow<*> =
        MostPopularContestStoriesMapFlow(
            query(ListDailyContestStoryQuery(size, 1, Optional.presentIfNotNull(lastId)))
        )

    /**
     * The EPUB counterpart of getUgcInteractiveContestStories, likewise always sorted by
     * LATEST_UPDATED.
     */
    override fun getUgcWebNovelContestStories(page: Int, size: Int, lastId: Int?, genre: String?): Flow<*> =
        WebNovelContestStoriesFlow(
            query(
                ListCurrentEpubContestStoryQuery(
                    size,
                    page,
                    Optional.presentIfNotNull(lastId),
                    CHALLENGE_STORY_SORTING.LATEST_UPDATED,
                )
            )
        )

    /**
     * Like its interactive counterpart, always asks for page 1; only size and lastId vary.
     */
    override fun getUgcWebNovelContestStoriesByMostPopular(size: Int, lastId: Int?, contestId: Int): Flow<*> =
        WebNovelContestStoriesByMostPopularFlow(
            query(ListDailyCurrentEpubContestStoryQuery(size, 1, Optional.presentIfNotNull(lastId)))
        )

    /**
     * Size is always sent, lastId only when non-null.
     */
    override fun getMoreWebNovelContestWinnerStories(size: Int, lastId: Int?): Flow<*> =
        MoreWebNovelContestWinnerStoriesFlow(
            query(ListStoryForEpubContestWinnerQuery(Optional.present(size), Optional.presentIfNotNull(lastId)))
        )

    override fun getUgcBannerNotices(): Flow<*> = UgcBannerNoticesFlow(query(ChallengeBannerListQuery()))

    /**
     * Takes no arguments; the response goes to UgcContestVersionFlow.
     */
    override fun getUgcContestVersion(): Flow<*> = UgcContestVersionFlow(query(GetUGCContestVersionQuery()))

    override fun getUgcGenres(): Flow<*> = UgcGenresFlow(query(UgcGenreListQuery()))

    /**
     * The plain genre list; section genres come from getHomeSectionGenres through a separate
     * operation.
     */
    override fun getHomeGenre(): Flow<*> = HomeGenreFlow(query(StoryGenreListQuery()))

    override fun getHomeSectionGenres(): Flow<*> = HomeSectionGenresFlow(query(HomeSectionStoryGenresQuery()))

    override fun getInteractiveGenres(): Flow<*> = InteractiveGenresFlow(query(InteractiveGenresQuery()))

    override fun getInteractiveSectionGenres(): Flow<*> =
        InteractiveSectionGenresMapFlow(query(InteractiveSectionStoryGenresQuery()))

    /**
     * Uses WebNovelGenresQuery, while getWebNovelSectionGenres uses the separate
     * WebNovelGenresQuery2.
     */
    override fun getWebNovelGenres(): Flow<*> = WebNovelGenresFlow(query(WebNovelGenresQuery()))

    override fun getWebNovelSectionGenres(): Flow<*> = WebNovelSectionGenresFlow(query(WebNovelGenresQuery2()))

    override fun getHomeMetadata(): Flow<*> = HomeMetadataFlow(query(HomeMetaDataQuery()))

    /**
     * NotificationsQuery takes size before page.
     */
    override fun getNotifications(page: Int, size: Int): Flow<*> =
        NotificationsMapFlow(query(NotificationsQuery(size, page)))

    /**
     * getDirectAds and getDefaultDirectAds both route here, and each call builds a new cold flow.
     */
    override fun getDirectAdFlow(type: DIRECT_ADS_TYPE): Flow<*> = DirectAdFlowMap(query(DirectAdQuery(type)))

    override fun getDirectAds(page: DIRECT_ADS_TYPE): Flow<*> = getDirectAdFlow(page)

    /**
     * Splash is the slot used when no page is given.
     */
    override fun getDefaultDirectAds(): Flow<*> = getDirectAdFlow(DIRECT_ADS_TYPE.Splash)

    /**
     * Answered from the cache without a request, so it reflects only what the cache currently
     * holds.
     */
    override fun getTotalCount(playType: STORY_PLAY_TYPE?): Int = cache.getTotalCount(playType)

    /**
     * The home tab: the main sections in one query, with the user's favourites, reading history
     * and age recommendations fetched beside it.
     */
    override suspend fun getHomeMainTab(): HomeMainTabDto = coroutineScope {
        // Started concurrently with the main query below. coroutineScope waits for it, and a
        // failure here or in the main query cancels the other children.
        val favorites = async { FavoriteStoriesLambda(this@ApiServiceImpl).invoke(this) }
        // Not wrapped in async here; invoke receives the scope, and its result is awaited below
        // along with the other two.
        val ageStories = UserAgeRecommendStoriesLambda(this@ApiServiceImpl).invoke(this)
        // Like favorites, runs in async so it overlaps the main query. It is awaited only when the
        // DTO is built.
        val readingStories = async { UserHistoryStoriesLambda(this@ApiServiceImpl).invoke(this) }
        // Runs while the async fetches proceed. A response without data throws
        // IllegalStateException through checkNotNull, which fails the whole home tab.
        val main = checkNotNull(query(MainSectionQuery()).first().data)
        // The new, monthly, ranking, adult, finished, original and contest-winner lists are read
        // without null checks. Only featured is treated as nullable.
        HomeMainTabDto(
            newStories = main.new.list.map { it.storyVerticalCoverDto },
            monthlyStories = main.monthly.list.map { it.storyVerticalCoverDto },
            readingStories = readingStories.await(),
            favoriteStories = favorites.await(),
            rankingStories = main.ranking.list.map { it.storyRankingCoverDto },
            adultStories = main.adult.list.map { it.storyVerticalCoverDto },
            finishedStories = main.finished.list.map { it.storyVerticalCoverDto },
            originalStories = main.original.list.map { it.storyVerticalCoverDto },
            featuredStory = main.featured?.featuredCoverDto?.let {
                // Built only when the response carries a featured cover; otherwise featuredStory
                // is null. coverImageFile is null when the cover has no image file.
                FeaturedStoryDto(
                    storyId = it.storyId,
                    storyName = it.story.name,
                    coverImageFile = it.coverImageFile?.link,
                    onHiatus = it.story.onHiatus,
                    isFinished = it.story.isFinished,
                    playType = it.story.playType,
                )
            },
            ageStories = ageStories.await(),
            webNovelContestWinner = main.contestWinner.list.map { it.storyVerticalCoverDto },
        )
    }

    /**
     * A null play type is sent as Absent, so the history covers every play type.
     */
    override suspend fun getReadingStoryCovers(): List<HomeReadingStoryCoverDto> = getHomeMainTabReadingSection(null)

    /**
     * Same request as getReadingStoryCovers.
     */
    override suspend fun getReadingStories(): List<HomeReadingStoryCoverDto> = getHomeMainTabReadingSection(null)

    /**
     * Delegates to the favourite section: page 1, HOME_SECTION_SIZE items.
     */
    override suspend fun getFavoriteStories(): List<StoryVerticalCoverDto> = getHomeMainTabFavoriteSection()

    /**
     * Delegates to the generation section, which makes two requests in sequence.
     */
    override suspend fun getGenerationStoryCovers(): List<StorySquareCoverDto> = getHomeMainTabGenerationSection()

    /**
     * The query takes page before page size. Missing data, bundle or list yields an empty list
     * rather than an error.
     */
    override suspend fun getFavoriteHorizontalStoryCovers(pageSize: Int, page: Int): List<StoryHorizontalCoverDto> =
        query(FavoriteHorizontalCoverStoryQuery(Optional.present(page), Optional.present(pageSize))).first().data
            ?.listUserLikeStoryBundle?.list?.map { it.storyHorizontalCoverDto }
            .orEmpty()

    /**
     * Makes two requests in sequence: first the id of the UserGeneration home section, then that
     * section's stories.
     */
    override suspend fun getGenerationHorizontalStoryCovers(pageSize: Int, page: Int): List<StoryHorizontalCoverDto> {
        // Uses only the first section returned. If there is none, the method returns an empty list
        // without making the second request.
        val sectionId = query(HomeSectionIdQuery(HOME_SECTION_TYPE.UserGeneration)).first().data
            ?.getHomeSections?.firstOrNull()?.sectionId ?: return emptyList()
        return query(GenerationHorizontalCoverStoryQuery(Optional.present(page), Optional.present(pageSize), sectionId))
            .first().data?.listHomeSectionStory?.list?.map { it.storyHorizontalCoverDto }
            .orEmpty()
    }

    /**
     * Fetches the first page of HOME_SECTION_SIZE (10) favourites. mapNotNull drops null entries,
     * so the result can hold fewer than 10.
     */
    suspend fun getHomeMainTabFavoriteSection(): List<StoryVerticalCoverDto> =
        query(FavoriteVerticalCoverStoryQuery(Optional.present(1), Optional.present(HOME_SECTION_SIZE))).first().data
            ?.listUserLikeStoryBundle?.list?.mapNotNull { it?.storyVerticalCoverDto }
            .orEmpty()

    /**
     * Square-cover version of getGenerationHorizontalStoryCovers, fixed at page 1 and
     * HOME_SECTION_SIZE items.
     */
    suspend fun getHomeMainTabGenerationSection(): List<StorySquareCoverDto> {
        // With no UserGeneration section, returns an empty list and skips the second query.
        val sectionId = query(HomeSectionIdQuery(HOME_SECTION_TYPE.UserGeneration)).first().data
            ?.getHomeSections?.firstOrNull()?.sectionId ?: return emptyList()
        return query(GenerationSquareCoverStoryQuery(Optional.present(1), Optional.present(HOME_SECTION_SIZE), sectionId))
            .first().data?.listHomeSectionStory?.list?.mapNotNull { it?.storySquareCoverDto }
            .orEmpty()
    }

    /**
     * Each history entry becomes a cover paired with its userStoryHistoryId. A null play type
     * leaves the filter out, so every type comes back; a response without data gives an empty
     * list.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getHomeMainTabReadingSection(playType: STORY_PLAY_TYPE?): List<HomeReadingStoryCoverDto> =
        query(UserHistoryListQuery(Optional.presentIfNotNull(playType))).first().data
            ?.listUserStoryHistoryV3?.list
            ?.map { HomeReadingStoryCoverDto(it.userStoryHistoryId, it.story.storyVerticalCoverDto) }
            .orEmpty()

    /**
     * Same request as getReadingStories: the history of every play type.
     */
    suspend fun loadUserHistoryStories(): List<HomeReadingStoryCoverDto> = getHomeMainTabReadingSection(null)

    /**
     * Returns null without any request.
     */
    override suspend fun getUserGenerationSectionId(): String? = null

    /**
     * Random covers of one play type (Interactive or EPUB) from RandomStoryIds; any other play type
     * gets both lists.
     */
    override suspend fun fetchStoryTabs(playType: STORY_PLAY_TYPE): List<StoryRandomCoverDto> {
        // Both lists come from one RandomStoryIdsQuery and are both mapped even when only one is
        // returned. Missing data throws IllegalStateException.
        val data = checkNotNull(query(RandomStoryIdsQuery()).first().data)
        val interactive = data.normalInterative.list.map { it.storyRandomCoverDto }
        val webNovel = data.normalWebNovel.list.map { it.storyRandomCoverDto }
        // Storygame and UNKNOWN__ fall to else and get the interactive covers followed by the
        // web-novel ones; for example, 3 interactive and 2 EPUB covers give 5.
        return when (playType) {
            STORY_PLAY_TYPE.Interactive -> interactive
            STORY_PLAY_TYPE.EPUB -> webNovel
            else -> interactive + webNovel
        }
    }

    /**
     * The stories of one play type the user is reading, for the main tabs' continue section.
     */
    override suspend fun fetchStoryByType(playType: STORY_PLAY_TYPE): Any? = getHomeMainTabReadingSection(playType)

    /** The first stories of one genre (slug) and play type, for a main tab's genre section. */
    override suspend fun getStoryBySlug(slug: String, playType: STORY_PLAY_TYPE?): Any? =
        query(MainTabGenreSectionQuery(Optional.present(slug), Optional.presentIfNotNull(playType))).first().data
            ?.listStoryByAppV3?.list?.map { it.storyVerticalCoverDto }
            .orEmpty()

    /**
     * Each call overwrites the shared value for every collector and returns the same StateFlow.
     * Two callers with different initial types both end up seeing whichever was written last.
     */
    override fun observePlayType(initialPlayType: STORY_PLAY_TYPE): StateFlow<*> {
        playTypeState.value = initialPlayType
        return playTypeState
    }

    // Story details, play and endings

    override fun getStoryDetailAndChapter(storyId: Int): Flow<*> =
        StoryDetailAndChapterFlow(query(StoryDetailAndChapterQuery(storyId)))

    override fun getStoryBundleLanguages(storyBundleId: Int): Flow<*> =
        StoryBundleLanguagesFlow(query(GetStoryBundleLanguagesQuery(storyBundleId)))

    /**
     * Returns the raw StoryMetaQuery data, which is null when the response carries none.
     */
    override suspend fun fetchStoryPurchase(storyId: Int, chapterId: Int): Any? =
        query(StoryMetaQuery(storyId)).first().data

    /**
     * Returns a cold flow, so the history entry is created only when the flow is collected.
     */
    override fun createUserStoryHistory(storyId: Int): Flow<*> =
        CreateUserStoryHistoryMap(mutate(CreateUserStoryHistoryMutation(storyId)))

    override fun likeStory(storyId: Int): Flow<*> = ApiServiceImplLikeStoryMap(mutate(LikeStoryMutation(storyId)))

    override fun cancelLikeStory(storyId: Int): Flow<*> = CancelLikeStoryMap(mutate(CancelLikeStoryMutation(storyId)))

    /**
     * Sends isSubscribe exactly as given through ChangeStorySubscriptionMutation.
     */
    override fun subscribe(storyId: Int, isSubscribe: Boolean): Flow<*> =
        ApiServiceImplSubscribeMap(mutate(ChangeStorySubscriptionMutation(storyId, isSubscribe)))

    /**
     * Always sends true, unlike subscribe, which passes the flag through.
     */
    override fun subscribeFlow(storyId: Int): Flow<*> =
        ApiServiceImplSubscribeFlowMap(mutate(ChangeStorySubscriptionMutation(storyId, true)))

    /**
     * Zips the StartStory mutation with the story's achievements. zip emits once both one-response
     * streams have emitted, and an error in either fails the call. AchievementCacheWriter sees the
     * achievements response before it is paired with its badges. Null optional inputs are left
     * out, while popupProps and the other-character list are always sent, possibly empty.
     * ChapterInfoMapper then gets the pair together with this service and params.
     */
    override fun startStory(params: StartStoryParams): Observable<*> =
        Observable.zip(
            mutateRx(StartStoryMutation(
                storyId = params.storyId,
                isRestarting = params.isRestarting,
                firstName = params.firstName,
                lastName = Optional.presentIfNotNull(params.lastName),
                willUseCoin = params.willUseCoin,
                profileImageId = Optional.presentIfNotNull(params.profileImageId),
                customProfileFileInfo = Optional.presentIfNotNull(params.customProfileFileInfo?.toInput()),
                popupProps = Optional.present(JsonMapParams(params.popupProps)),
                otherCharacterInfoList = Optional.present(
                    params.otherCharacterInfoList.map {
                        // Only originName is required; each custom name, image id and custom
                        // profile file is sent only when set.
                        OtherCharacterInfo(
                            it.originName,
                            Optional.presentIfNotNull(it.customFirstName),
                            Optional.presentIfNotNull(it.customLastName),
                            Optional.presentIfNotNull(it.profileImageFileId),
                            Optional.presentIfNotNull(it.customProfileFileInfo?.toInput()),
                        )
                    }
                ),
                playerClassId = Optional.presentIfNotNull(params.playerClassId),
            )),
            queryRx(ListAchievementsQuery(params.storyId)).doOnNext(AchievementCacheWriter)
                .map { Pair(it, it.data?.listAchievements?.list?.map { item -> item.badgeDto }.orEmpty()) },
        ) { action, achievements -> Pair(action, achievements) }.map(ChapterInfoMapper(this, params))

    /**
     * Parses the storageType string with Storages.safeValueOf: "StoryFiles" gives StoryFiles, and
     * any unrecognised string gives UNKNOWN__.
     */
    private fun UploadFileInfoDto.toInput() =
        CustomProfileFileInfo(hashId, isTemp, fileName, Storages.safeValueOf(storageType))

    /**
     * Starts the chapter on the server (spending coins when asked), then loads its play info into
     * the cache.
     */
    override fun startChapterFlow(storyId: Int, chapterId: Int, forcePlay: Boolean, discardResume: Boolean): Flow<*> =
        ApiServiceImplStartChapterFlowMap(
            mutate(StartChapterMutation(storyId, chapterId, forcePlay, discardResume)),
            discardResume,
            this,
        )

    /**
     * defer reads playTypeState when the Observable is subscribed, not when this method is called.
     * The ordinal follows STORY_PLAY_TYPE's declaration order (Interactive 0, EPUB 1, Storygame 2,
     * UNKNOWN__ 3), so reordering that enum changes what ObservableZipSupplier receives.
     */
    override fun getChapterInfo(chapterId: Int): Observable<*> =
        Observable.defer { ObservableZipSupplier(true, this, playTypeState.value.ordinal, chapterId).get() as Observable<*> }

    /**
     * PlayInfo of the story zipped with its achievements; the combiner builds the chapters into
     * the cache.
     */
    fun zipWithSections(playInfo: Observable<ApolloResponse<PlayInfoQuery.PlayInfoData>>, storyId: Int, chapterIndex: Int): Observable<Unit> =
        Observable.zip(
            playInfo,
            queryRx(ListAchievementsQuery(storyId)).doOnNext(AchievementCacheWriter)
                .map { Pair(it, it.data?.listAchievements?.list?.map { item -> item.badgeDto }.orEmpty()) },
            PlayProgressCombiner(this, storyId, chapterIndex),
        )

    /**
     * Read straight from the cache; no request is built.
     */
    override fun getPlayChapterInfo(chapterId: Int): PlayChapterInfoDto = cache.getChapterDto(chapterId)

    override fun getCurrentPlayData(): PlayData? = cache.getCurrentPlayData()

    /**
     * Delegates to the cache; this method builds no operation of its own.
     */
    override fun savePlayData(storyId: Int, chapterId: Int, playData: PlayData) =
        cache.updatePlayData(storyId, chapterId, playData)

    /**
     * Evaluated on each subscription. It returns the cached play data only when the cache holds
     * this story and this chapter. Otherwise, or when that chapter has no play data, it emits a
     * new PlayData() instead of an error.
     */
    override fun getPlayData(storyId: Int, chapterId: Int): Observable<PlayData> =
        Observable.fromCallable { cache.playInfo?.takeIf { it.storyId == storyId }?.chapterDtoWithId?.get(chapterId)?.playData ?: PlayData() }

    /**
     * Fails with NoPlayedInfo when the story has no last play. Otherwise it emits the story's
     * property definitions paired with the current chapter's props parsed from JSON, and a null
     * parse result becomes an empty map.
     */
    override fun getStoryProperties(storyId: Int): Observable<*> =
        queryRx(PlayInfoQuery(storyId)).map { response ->
            val playInfoDto = response.data?.getStoryV3?.lastPlay?.playInfoDto ?: throw WelneZoException.NoPlayedInfo()
            Pair(
                playInfoDto.story.propertiesDto.properties,
                cache.propMapAdapter.fromJson(playInfoDto.currentPlayingChapter.playChapterDto.currentProps).orEmpty()
            )
        }

    /**
     * Story 12, chapter 34 gives "12-34". getScriptCacheKey builds "script-12-34" from the same
     * pair, so a script key never equals a chapter key.
     */
    override fun getChapterCacheKey(storyId: Int, chapterId: Int): String = "$storyId-$chapterId"

    override fun getScriptCacheKey(storyId: Int, chapterId: Int): String = "script-$storyId-$chapterId"

    /**
     * buildMap keeps insertion order: story_id comes first, then story_name, but only when the
     * cache holds the same story.
     */
    override fun getStoryTrackingParams(storyId: Int): Map<String, Any> =
        buildMap {
            put("story_id", storyId)
            cache.playInfo?.takeIf { it.storyId == storyId }?.let { put("story_name", it.storyName) }
        }

    /**
     * Extends the story parameters with chapter_id. Story 12 with chapter 34 gives story_id 12,
     * story_name when cached, and chapter_id 34.
     */
    override fun getChapterTrackingParams(storyId: Int, chapterId: Int): Map<String, Any> =
        buildMap {
            putAll(getStoryTrackingParams(storyId))
            put("chapter_id", chapterId)
        }

    /**
     * Sends GetCurrentPropsQuery for the story; the response goes to
     * ApiServiceImplUpdateCurrentPropsMap.
     */
    override fun updateCurrentProps(storyId: Int): Flow<*> =
        ApiServiceImplUpdateCurrentPropsMap(query(GetCurrentPropsQuery(storyId)))

    /**
     * flow is cold, so calling this raises nothing. The UnHandlingApiException is thrown into the
     * collector when collection starts.
     */
    override fun getRemoteScript(
        osType: String,
        version: Int,
        platform: String,
        environment: String,
        modules: ArrayList<*>,
        release: String?,
        stage: String?
    ): Flow<*> = flow<Unit> { throw unsupported("getRemoteScript") }

    /**
     * index goes as choice and the text as choiceName. Each Optional.Absent field is left out of
     * the variables entirely, and the event is sent only when non-null.
     */
    override fun sendChoice(storyId: Int, chapterId: Int, choice: String, index: Int, event: String?): Observable<*> =
        mutateRx(
            MakeChoiceMutation(
                storyId = storyId,
                chapterId = chapterId,
                choiceName = choice,
                choice = index,
                showStatistics = Optional.Absent,
                updateUserProps = Optional.Absent,
                updatedItems = Optional.Absent,
                updatedUserItems = Optional.Absent,
                event = Optional.presentIfNotNull(event),
                numParam1 = Optional.Absent,
                numParam2 = Optional.Absent,
                leftUserInputText = Optional.Absent,
                rightUserInputText = Optional.Absent,
            )
        )

    /**
     * ProfileListMapper maps each response before it reaches the caller.
     */
    override fun sendAchievementEvent(storyId: Int, event: String): Observable<*> =
        mutateRx(app.graphql.operation.SendAchievementEventMutation(storyId, event)).map(ProfileListMapper)

    /**
     * The cache's prop adapter serialises the items map to JSON before it is sent, and the
     * response goes through ExtractNestedDataMapper.
     */
    override fun updateUserItems(storyId: Int, chapterId: Int, itemName: String, items: Map<String, Any>): Observable<*> =
        mutateRx(app.graphql.operation.UpdateUserItemsMutation(storyId, chapterId, itemName, cache.propMapAdapter.toJson(items))).map(ExtractNestedDataMapper)

    /**
     * Serialises to JSON as updateUserItems does, but emits the raw response with no mapper.
     */
    override fun updateUserProps(storyId: Int, chapterId: Int, props: Map<String, Any>): Observable<*> =
        mutateRx(app.graphql.operation.UpdateUserPropsMutation(storyId, chapterId, cache.propMapAdapter.toJson(props)))

    /**
     * Title and description are always sent as present values. The story id also goes to
     * ReachEndingMapFlow with the response flow.
     */
    override fun reachEnding(storyId: Int, chapterId: Int, endingId: String, endingTitle: String, endingDescription: String): Flow<*> =
        ReachEndingMapFlow(
            mutate(ReachedEndingMutation(storyId, chapterId, endingId, Optional.present(endingTitle), Optional.present(endingDescription))),
            storyId,
        )

    override fun getEndingStat(chapterId: Int): Flow<*> = EndingStatFlowMap(query(GetEndingStatsQuery(chapterId)))

    /**
     * Queries by story only; the chapter id and story id are handed to PlayedEndingMapFlow.
     */
    override fun getPlayedEnding(storyId: Int, chapterId: Int): Flow<*> =
        PlayedEndingMapFlow(query(GetPlayedEndingQuery(storyId)), chapterId, storyId)

    /**
     * Emits the raw EndingCollectionQuery response.
     */
    override fun getStoryEndings(storyId: Int): Observable<*> = queryRx(EndingCollectionQuery(storyId))

    /**
     * Emits the badge list paired with the total count. Missing data gives an empty list and a
     * count of 0.
     */
    override fun getAchievements(storyId: Int): Observable<*> = queryRx(ListAchievementsQuery(storyId))
        .map { Pair(it.data?.listAchievements?.list?.map { item -> item.badgeDto }.orEmpty(), it.data?.listAchievements?.totalCount ?: 0) }

    override fun getFinishedChapterInfo(storyId: Int, chapterId: Int): Flow<*> =
        FinishedChapterInfoFlowMap(query(GetFinishedChapterInfoQuery(storyId, chapterId)))

    // Web novels

    override fun getWebNovelDetail(storyId: Int): Flow<*> = WebNovelDetailFlow(query(GetWebNovelStoryInfoQuery(storyId)))

    override fun getWebNovelLastPlayed(storyId: Int): Flow<*> =
        WebNovelLastPlayedFlow(query(GetLastPlayedWebNovelStoryQuery(storyId)))

    /**
     * ChapterListQuery takes the story id, page and size, in that order.
     */
    override fun getWebNovelChapters(storyId: Int, page: Int, size: Int): Flow<*> =
        WebNovelChaptersMapFlow(query(ChapterListQuery(storyId, page, size)))

    /**
     * Requests page 1 with a page size of 1 and hands the response to ChapterTotalCountFlow.
     */
    override fun getWebNovelChaptersTotalCount(storyId: Int): Flow<*> =
        ChapterTotalCountFlow(query(ChapterListQuery(storyId, 1, 1)))

    override fun getWebNovelChapterFileLink(chapterId: Int): Flow<*> =
        FileLinkMapFlow(query(EpubChapterFileLinkQuery(chapterId)))

    /**
     * useTicket is passed to the mutation as given.
     */
    override fun startWebNovelChapter(storyId: Int, chapterId: Int, useTicket: Boolean): Flow<*> =
        ApiServiceImplStartWebNovelChapterMap(mutate(StartEPUBChapterMutation(storyId, chapterId, useTicket)))

    override fun finishWebNovelChapter(storyId: Int, chapterId: Int): Flow<*> =
        FinishWebNovelChapterMap(mutate(ReachedEPUBChapterEndingMutation(storyId, chapterId)))

    override fun purchaseAllNovelChapter(storyId: Int): Flow<*> =
        PurchaseAllNovelChapterMapFlow(mutate(PurchaseAllChapterMutation(storyId)))

    /**
     * Same request as purchaseAllNovelChapter.
     */
    override fun purchaseAllWebNovelChapter(storyId: Int): Flow<*> = purchaseAllNovelChapter(storyId)

    // Comments

    override fun getComment(commentId: Int): Flow<*> = CommentMapFlow(query(GetChapterCommentQuery(commentId)))

    /**
     * Converts offset paging to pages: page = offset / size + 1 in integer division. Offset 40 or
     * 45 with size 20 gives page 3, a null offset gives page 1, and size must not be 0. The story
     * id falls back to the cached story, then to 0. The chapter index falls back to the cached
     * chapter's index, then to chapterId itself.
     */
    private fun listComments(
        chapterId: Int,
        parentId: Int?,
        offset: Int?,
        size: Int,
        storyId: Int?,
        chapterIndex: Int?,
    ) = ListChapterCommentQuery(
        storyId = storyId ?: cache.playInfo?.storyId ?: 0,
        chapterIndex = Optional.present(chapterIndex ?: cache.playInfo?.chapterDtoWithId?.get(chapterId)?.chapterIndex ?: chapterId),
        parentId = Optional.presentIfNotNull(parentId),
        choiceId = Optional.Absent,
        page = (offset ?: 0) / size + 1,
        pageSize = Optional.present(size),
        exceptHidden = Optional.Absent,
        exceptDeleted = Optional.Absent,
        orderBy = Optional.Absent,
        onlySystemLanguageMatched = Optional.Absent,
    )

    /**
     * Builds the query through listComments and hands it to CommentsMapFlow.
     */
    override fun getCommentsFlow(
        chapterId: Int,
        parentId: Int?,
        commentId: Int?,
        prevId: Int?,
        nextId: Int?,
        offset: Int?,
        size: Int,
        orderField: CHAPTER_COMMENT_ORDER_FIELD,
        orderDesc: Boolean,
        isMine: Boolean,
        storyId: Int?,
        chapterIndex: Int?,
        onlyBest: Boolean?
    ): Flow<CommentsDto> = CommentsMapFlow(query(listComments(chapterId, parentId, offset, size, storyId, chapterIndex)))

    /**
     * Rx bridge over getCommentsFlow: rxSingle runs the coroutine on each subscription and emits
     * one CommentsDto.
     */
    override fun getComments(
        chapterId: Int,
        parentId: Int?,
        commentId: Int?,
        prevId: Int?,
        nextId: Int?,
        offset: Int?,
        size: Int,
        orderField: CHAPTER_COMMENT_ORDER_FIELD,
        orderDesc: Boolean,
        isMine: Boolean,
        storyId: Int?,
        chapterIndex: Int?,
        onlyBest: Boolean?
    ): Observable<CommentsDto> =
        kotlinx.coroutines.rx3.rxSingle {
            // first() cancels the flow after its first value and throws NoSuchElementException if
            // the flow completes without one.
            getCommentsFlow(chapterId, parentId, commentId, prevId, nextId, offset, size, orderField, orderDesc, isMine, storyId, chapterIndex, onlyBest).first()
        }.toObservable()

    /**
     * Comments of one choice across the story; the chapter index is left out.
     */
    override fun getComments(
        storyId: Int,
        choiceId: Int,
        isLanguageFilterOn: Boolean,
        sortBy: CHAPTER_COMMENT_ORDER_FIELD,
        before: Int?,
        after: Int?,
        limit: Int,
        exceptNonFriends: Boolean,
        exceptVIPTalking: Boolean,
    ): Observable<CommentsDto> =
        storyComments(storyId, null, choiceId, isLanguageFilterOn, sortBy, before, after, limit, exceptNonFriends, exceptVIPTalking)

    /**
     * Comments of one chapter index, with no choice filter.
     */
    override fun getComments(
        storyId: Int,
        chapterIndex: Int,
        sortBy: CHAPTER_COMMENT_ORDER_FIELD,
        isLanguageFilterOn: Boolean,
        before: Int?,
        after: Int?,
        limit: Int,
        exceptNonFriends: Boolean,
        exceptVIPTalking: Boolean,
    ): Observable<CommentsDto> =
        storyComments(storyId, chapterIndex, null, isLanguageFilterOn, sortBy, before, after, limit, exceptNonFriends, exceptVIPTalking)

    /**
     * Story-wide comments with neither a chapter nor a choice filter; both except flags are left
     * out.
     */
    override fun getComments(
        storyId: Int,
        isLanguageFilterOn: Boolean,
        sortBy: CHAPTER_COMMENT_ORDER_FIELD,
        before: Int?,
        after: Int?,
        limit: Int,
    ): Observable<CommentsDto> =
        storyComments(storyId, null, null, isLanguageFilterOn, sortBy, before, after, limit, null, null)

    /**
     * One page of listChapterCommentV3: page after, else page before, else page 1.
     */
    private fun storyComments(
        storyId: Int,
        chapterIndex: Int?,
        choiceId: Int?,
        isLanguageFilterOn: Boolean,
        sortBy: CHAPTER_COMMENT_ORDER_FIELD,
        before: Int?,
        after: Int?,
        limit: Int,
        exceptDeleted: Boolean?,
        exceptHidden: Boolean?,
    ): Observable<CommentsDto> =
        queryRx(
            ListChapterCommentQuery(
                storyId = storyId,
                chapterIndex = Optional.presentIfNotNull(chapterIndex),
                parentId = Optional.Absent,
                choiceId = Optional.presentIfNotNull(choiceId),
                page = after ?: before ?: 1,
                pageSize = Optional.present(limit),
                exceptHidden = Optional.presentIfNotNull(exceptHidden),
                exceptDeleted = Optional.presentIfNotNull(exceptDeleted),
                orderBy = Optional.present(listOf(ChapterCommentOrderBy(sortBy))),
                onlySystemLanguageMatched = Optional.present(isLanguageFilterOn),
            )
        ).map(CommentsMapper)

    // The interface's parameter names are the compiled ones; they carry the query's variables in this order.
    @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    override fun getWritableComments(storyId: Int, chapterIndex: Int?, parentId: Int?, onlySystemLanguageMatched: Boolean): Flow<*> =
        ApiServiceImplWritableCommentsMap(
            query(
                GetCanUserWriteCommentQuery(
                    storyId,
                    Optional.presentIfNotNull(chapterIndex),
                    Optional.presentIfNotNull(parentId),
                    Optional.present(onlySystemLanguageMatched),
                )
            )
        )

    /**
     * When an image is given, it is converted with its storage type parsed by
     * Storages.safeValueOf. The spoiler flag and type are always sent, the parent and choice only
     * when set.
     */
    override fun postComment(
        storyId: Int,
        chapterId: Int,
        content: String,
        isSpoiler: Boolean,
        parentId: Int?,
        image: UploadFileInfoDto?,
        type: CHAPTER_COMMENT_TYPE,
        choiceId: Int?,
    ): Flow<*> = PostCommentFlow(
        mutate(
            CreateChapterCommentMutation(
                storyId = storyId,
                chapterId = chapterId,
                parentId = Optional.presentIfNotNull(parentId),
                isSpoiler = Optional.present(isSpoiler),
                content = content,
                choiceId = Optional.presentIfNotNull(choiceId),
                commentImageFile = Optional.presentIfNotNull(image?.let {
                    // Unlike toInput, the file name is wrapped in Optional.present here; an
                    // unrecognised storage type goes as UNKNOWN__.
                    profile.ChapterCommentImageFileInfo(it.hashId, it.isTemp, Optional.present(it.fileName), Storages.safeValueOf(it.storageType))
                }),
                type = Optional.present(type),
            )
        )
    )

    /**
     * The story id comes from the cache, and is 0 when no story is cached. The parent id is always
     * sent.
     */
    override fun postReply(chapterId: Int, commentId: Int, content: String, parentId: Int, isSpoiler: Boolean): Flow<*> =
        PostReplyFlow(
            mutate(
                CreateChapterCommentMutation(
                    storyId = cache.playInfo?.storyId ?: 0,
                    chapterId = chapterId,
                    parentId = Optional.present(parentId),
                    isSpoiler = Optional.present(isSpoiler),
                    content = content,
                )
            )
        )

    /**
     * The spoiler flag is always sent as a present value.
     */
    override fun updateComment(commentId: Int, content: String, isSpoiler: Boolean): Observable<*> =
        mutateRx(UpdateChapterCommentMutation(commentId, content, Optional.present(isSpoiler)))

    override fun deleteComment(commentId: Int): Observable<*> = mutateRx(DeleteChapterCommentMutation(commentId))

    override fun blockUser(userId: Int): Observable<*> = mutateRx(BlockUserMutation(userId))

    /**
     * reason serves as both the reason id and the custom text. "12" sends id 12, while text such
     * as "spam" sends id 0; in both cases the full string goes as the custom reason.
     */
    override fun reportComment(chapterId: Int, commentId: Int, reason: String): Observable<*> =
        mutateRx(ReportChapterCommentMutation(commentId, reason.toIntOrNull() ?: 0, Optional.present(reason)))

    /**
     * Parses the reason as reportComment does, so a non-numeric reason gives id 0; content is sent
     * as the custom text.
     */
    override fun sendReport(targetId: Int, type: String, reason: String, content: String, email: String): Observable<*> =
        mutateRx(ReportStoryMutation(targetId, reason.toIntOrNull() ?: 0, Optional.present(content)))

    // Account

    override fun registerAnonymousUserFlow(): Flow<*> = RegisterAnonymousUserFlow(mutate(RegisterAnonymousUserMutation()))

    override fun loginWithEmail(email: String, password: String): Flow<*> =
        LoginWithEmailFlow(mutate(LoginWithEmailMutation(email, password)))

    /**
     * safeValueOf compares exactly against the raw values. "GOOGLE" gives GOOGLE, but "google"
     * gives UNKNOWN__, which is still sent.
     */
    override fun loginWithSso(socialType: String, token: String): Flow<*> =
        LoginWithSsoFlow(mutate(LoginWithSsoMutation(SSO_PROVIDER.safeValueOf(socialType), token)))

    override fun registerWithEmail(email: String, password: String, country: String, pushMarketingAgree: Boolean): Flow<*> =
        RegisterWithEmailFlow(mutate(RegisterUserWithEmailMutation(email, password, country, pushMarketingAgree)))

    /**
     * Without params, tosId is sent as 0 and both privacy ids are left out.
     */
    override fun signUpWithEmail(
        email: String,
        password: String,
        country: String,
        pushMarketingAgree: Boolean,
        verificationCode: String,
        params: AcceptTermsInputDto?
    ): Flow<*> = SignUpWithEmailFlow(
        mutate(
            SignUpWithEmailMutation(
                email,
                password,
                country,
                pushMarketingAgree,
                verificationCode,
                params?.tosId ?: 0,
                Optional.presentIfNotNull(params?.collectionAndUseOfPrivacyId),
                Optional.presentIfNotNull(params?.ppId),
            )
        )
    )

    /**
     * Parses the provider and falls back on the terms as the email sign-up does. The response is
     * reduced to its token, and a response without data throws IllegalStateException.
     */
    override fun signUpWithSso(
        socialType: String,
        token: String,
        pushMarketingAgree: Boolean,
        referralUserId: String?,
        params: AcceptTermsInputDto?
    ): Flow<*> = mutate(
        SignUpWithSsoMutation(
            ssoProvider = SSO_PROVIDER.safeValueOf(socialType),
            token = token,
            birthDateToken = referralUserId.orEmpty(),
            tosId = params?.tosId ?: 0,
            collectionAndUseOfPrivacyId = Optional.presentIfNotNull(params?.collectionAndUseOfPrivacyId),
            ppId = Optional.presentIfNotNull(params?.ppId),
            marketingPushEnabled = pushMarketingAgree,
        )
    ).map { checkNotNull(it.data).data.token }

    /**
     * LogoutFlow receives this instance along with the mutation's flow.
     */
    override fun logout(): Flow<*> = LogoutFlow(mutate(LogoutMutation()), this)

    /**
     * collect with an empty body drives the logout flow to completion. The call suspends until it
     * finishes and rethrows its errors to the caller.
     */
    override suspend fun requestLogout() = logout().collect {}

    /**
     * Like logout, hands this instance to WithdrawFlow along with the mutation's flow.
     */
    override fun withdraw(reason: String): Flow<*> = WithdrawFlow(mutate(WithdrawMutation(reason)), this)

    /**
     * onEach saves each emitted token before it reaches the collector, so nothing is stored unless
     * the returned flow is collected.
     */
    override fun getRefreshCountryToken(): Flow<*> =
        RefreshCountryTokenMapFlow(mutate(GetRefreshCountryTokenMutation()))
            .onEach { tokenStore.saveUserToken(it) }

    /**
     * ApiServiceImplInitUserSystemLanguageMap gets this instance too; updateLanguageFlow's wrapper
     * does not.
     */
    override fun initUserSystemLanguage(systemLanguage: String): Flow<*> =
        ApiServiceImplInitUserSystemLanguageMap(mutate(InitUserSystemLanguageMutation(systemLanguage)), this)

    override fun updateLanguageFlow(language: String): Flow<*> =
        ApiServiceImplUpdateLanguageMap(mutate(UpdateLanguageMutation(language)))

    /**
     * tosId is required; the two privacy ids are sent only when set.
     */
    override fun agreeTerms(input: AcceptTermsInputDto): Flow<*> =
        AgreeTermsMap(
            mutate(
                AcceptTermsMutation(
                    input.tosId,
                    Optional.presentIfNotNull(input.collectionAndUseOfPrivacyId),
                    Optional.presentIfNotNull(input.ppId),
                )
            )
        )

    override fun getLatestTerms(): Flow<*> = LatestTermsMapFlow(query(GetLatestTermsQuery()))

    override fun getSignUpTerms(): Flow<*> = SignUpTermsFlow(query(GetSignUpTermsQuery()))

    override fun updateNickname(nickname: String): Observable<*> = mutateRx(UpdateNickMutation(nickname))

    /**
     * Delivers through adultCertificationEvents, so delivery depends on who is collecting at the
     * moment of the call.
     */
    override suspend fun emitAdultCertification(certified: Boolean) = adultCertificationEvents.emit(certified)

    /**
     * Returns the shared flow itself, so collectors see only values emitted after they start.
     */
    override fun observeAdultCertification(): Flow<Boolean> = adultCertificationEvents

    /**
     * !! throws NullPointerException when the response has no data.
     */
    override fun getPlayerReport(userHasEndingId: Int): Observable<PlayerReportDto> =
        queryRx(PlayerReportQuery(userHasEndingId)).map { response ->
            response.data!!.getUserPlayerReport.let {
                // A missing url becomes an empty string; the other fields are copied as they are.
                PlayerReportDto(it.reportId, it.storyId, it.storyName, it.url.orEmpty(), it.endingId)
            }
        }

    override fun getStoreInfo(): Observable<ProductDto> = queryRx(StoreInfoQuery()).map(ProductDtoMapper)

    override fun purchaseStory(storyId: Int, price: Int): Observable<*> = mutateRx(PurchasePremiumStoryMutation(storyId, price))

    /**
     * ResponseFieldMapper reduces the response before it reaches the caller.
     */
    override fun purchaseSkipAds(skipAdsId: Int, price: Int): Observable<*> =
        mutateRx(PurchaseSkipAdsMutation(skipAdsId, price)).map(ResponseFieldMapper)

    /**
     * Emits the number of coins rewarded. A response without data throws NullPointerException
     * through !!.
     */
    override fun addCoinWithAdsReward(coinId: Int): Observable<Int> =
        mutateRx(app.graphql.operation.AddCoinWithAdsRewardMutation(coinId)).map { it.data!!.addCoinWithAdsReward.numRewarded }

    override fun addFcmToken(token: String): Observable<*> = mutateRx(AddFCMTokenMutation(token))

    /**
     * Emits the server's emailExists flag; a response without data throws NullPointerException.
     */
    override fun checkEmail(email: String): Observable<Boolean> =
        queryRx(CheckEmailQuery(email)).map { it.data!!.checkEmail.emailExists }

    override fun requestPasswordReset(email: String): Observable<*> = mutateRx(FindPasswordMutation(email))

    /**
     * Emits the updated user; a response without data throws IllegalStateException.
     */
    override fun requestPasswordChange(oldPassword: String, newPassword: String): Observable<*> =
        mutateRx(UpdatePasswordMutation(oldPassword, newPassword)).map { checkNotNull(it.data).updateUser.userInfoDto }

    override fun verifyEmail(email: String, verificationCode: String, type: String): Observable<*> =
        mutateRx(VerifyEmailMutation())

    /**
     * OS push consent is always sent as a present value, and UpdateOSPushEnabledFlow receives this
     * instance.
     */
    override fun updateOSPushEnabled(osPushAgree: Boolean): Flow<*> =
        UpdateOSPushEnabledFlow(mutate(UpdateOSPushEnabledMutation(Optional.present(osPushAgree))), this)

    /**
     * Each flag fills one field: chat goes to pushEnabled, comment to commentLikePushEnabled,
     * reply to nestedCommentPushEnabled, like to likeStoryPushEnabled, story to
     * authorUpdatePushEnabled, event to eventPushEnabled and night to nightPushEnabled.
     */
    override fun updateDetailPushInfo(
        chatAlertAgree: Boolean,
        eventAlertAgree: Boolean,
        storyAlertAgree: Boolean,
        commentAlertAgree: Boolean,
        replyAlertAgree: Boolean,
        likeAlertAgree: Boolean,
        nightAlertAgree: Boolean
    ): Flow<*> = ApiServiceImplUpdateDetailPushInfoMap(
        mutate(
            UpdatePushMutation(
                pushEnabled = Optional.present(chatAlertAgree),
                nightPushEnabled = Optional.present(nightAlertAgree),
                likeStoryPushEnabled = Optional.present(likeAlertAgree),
                nestedCommentPushEnabled = Optional.present(replyAlertAgree),
                commentLikePushEnabled = Optional.present(commentAlertAgree),
                eventPushEnabled = Optional.present(eventAlertAgree),
                authorUpdatePushEnabled = Optional.present(storyAlertAgree),
            )
        ),
        this,
    )

    // The user, the app config and the flags

    override fun fetchCurrentUser(refresh: Boolean): Flow<UserInfoDto> {
        // Read once, so the null check and the emitted value are the same snapshot.
        val cached = cache.currentUser
        // Returns the cached user as a one-value flow unless refresh is asked for or nothing is
        // cached. In that case GetUserQuery goes out and UserFlowMapFlow gets this service with
        // it.
        return if (!refresh && cached != null) flowOf(cached) else UserFlowMapFlow(query(GetUserQuery()), this)
    }

    /**
     * forceRefresh maps straight onto refresh.
     */
    override fun observeLoginUser(forceRefresh: Boolean): Flow<UserInfoDto> = fetchCurrentUser(forceRefresh)

    /**
     * Always refreshes, then takes the first user emitted.
     */
    override suspend fun fetchUserInfo(): Any? = fetchCurrentUser(true).first()

    /**
     * CachedQuerySupplier is built on each subscription; getLoginUser passes true and refreshUser
     * passes false.
     */
    override fun getLoginUser(): Observable<*> = Observable.defer { CachedQuerySupplier(true, this).get() as Observable<*> }

    override fun refreshUser(): Observable<*> = Observable.defer { CachedQuerySupplier(false, this).get() as Observable<*> }

    /**
     * Exposes the cache's user flow directly, without a request.
     */
    override fun getUserUpdates(): Flow<*> = cache.userFlow

    override fun getAppConfig(): Flow<AppConfigDto> = AppConfigMapFlow(query(AppConfigQuery()), this)

    /**
     * Emits the raw AppConfigQuery response, unlike getAppConfig, which maps it.
     */
    override fun getConfig(): Observable<*> = queryRx(AppConfigQuery())

    override fun getSplash(): Flow<*> = SplashFlow(query(GetSplashQuery()))

    /**
     * Splash, feature flags and ads flags each send their own GetSplashQuery when collected; they
     * share the operation, not the response.
     */
    override fun observeFeatureFlags(): Flow<FeatureFlagDto> = FeatureFlagFlowMap(query(GetSplashQuery()), this)

    override fun observeAdsFeatureFlags(): Flow<AdsFeatureFlagDto> = AdsFeatureFlagMapFlow(query(GetSplashQuery()), this)

    /**
     * Same flow as observeAdsFeatureFlags.
     */
    override fun getAdsFeatureFlags(): Flow<AdsFeatureFlagDto> = observeAdsFeatureFlags()

    override fun getMetadata(): Observable<*> = queryRx(HomeMetaDataQuery())

    /**
     * Emits the app config data; a response without data throws IllegalStateException.
     */
    override fun getAppVersion(): Observable<*> = queryRx(AppConfigQuery()).map { checkNotNull(it.data) }

    /**
     * Returns the chapter the cache marks as current. It is null when no story is cached or when
     * that chapter id has no entry.
     */
    private fun currentChapter(): PlayChapterInfoDto? =
        cache.playInfo?.let { it.chapterDtoWithId[it.currentPlayingChapterId] }

    /**
     * The player's name (first, last) in the chapter being played, filled into script templates.
     */
    override fun getDefaultLocale(): Pair<String, String> =
        currentChapter()?.let { it.firstName to it.lastName } ?: ("" to "")

    /**
     * The names the player gave the other characters, by character.
     */
    override fun getSupportedLocales(): Map<String, Pair<String, String>> =
        currentChapter()?.otherNames.orEmpty()

    /**
     * Same map as getSupportedLocales, but null rather than empty when no chapter is current.
     */
    override fun getStringResources(): Map<String, Pair<String, String>>? = currentChapter()?.otherNames

    /**
     * Reads the country of the device's default locale when subscribed, not when called.
     */
    override fun getCountryCode(): Observable<*> = Observable.fromCallable { Locale.getDefault().country }

    /**
     * Exposes the cache's event flow directly.
     */
    override fun getSessionEvents(): Flow<*> = cache.eventSharedFlow

    override fun sendEvent(eventName: String, properties: Map<*, *>): Observable<*> = trackEvent(eventName, properties)

    /**
     * The cast is unchecked, so callers must pass String keys. eventName is parsed with
     * APP_EVENT_TYPE.safeValueOf: "LeaveChatroom" gives LeaveChatroom, and any other name gives
     * UNKNOWN__.
     */
    @Suppress("UNCHECKED_CAST")
    override fun trackEvent(eventName: String, properties: Map<*, *>): Observable<*> =
        mutateRx(SendAppEventMutation(APP_EVENT_TYPE.safeValueOf(eventName), Optional.present(JsonMapParams(properties as Map<String, Any>))))

    /**
     * Sends GetUserInputChoiceQuery with the four arguments in order and emits the raw response.
     */
    override fun reportStory(
        chapterId: Int,
        userOrSystemChoiceId: String,
        userInputLeftImageMediaId: String,
        userInputRightImageMediaId: String,
    ): Observable<*> = queryRx(GetUserInputChoiceQuery(chapterId, userOrSystemChoiceId, userInputLeftImageMediaId, userInputRightImageMediaId))

    /**
     * Sends LikeChapterCommentMutation for the chapter and comment ids.
     */
    override fun getWelneZoCount(chapterId: Int, ccId: Int): Observable<*> = mutateRx(LikeChapterCommentMutation(chapterId, ccId))

    /**
     * Sends CancelLikeChapterCommentMutation for the same pair of ids.
     */
    override fun updateDetailPushInfoCommentLike(chapterId: Int, ccId: Int): Observable<*> =
        mutateRx(CancelLikeChapterCommentMutation(chapterId, ccId))

    /**
     * Sends PurchaseCoinMutation for Android, with the signature in the optional last argument.
     */
    override fun registerDevice(sku: String, purchaseToken: String, signature: String): Observable<*> =
        mutateRx(PurchaseCoinMutation(sku, OS.ANDROID, purchaseToken, Optional.present(signature)))

    /**
     * Sends SubscribeProductMutation with the three values in order.
     */
    override fun requestVerificationCode(sku: String, purchaseToken: String, signature: String): Observable<*> =
        mutateRx(SubscribeProductMutation(sku, purchaseToken, signature))

    /**
     * Same mutation as registerDevice, with originalJson in the purchase-token position.
     */
    override fun verifyPurchase(productId: String, originalJson: String, signature: String): Observable<*> =
        mutateRx(PurchaseCoinMutation(productId, OS.ANDROID, originalJson, Optional.present(signature)))

    /**
     * Reads the title from the cached chapter when subscribed.
     */
    override fun getChapterTitle(storyId: Int, chapterId: Int): Observable<*> =
        Observable.fromCallable { cache.getChapterDto(chapterId).chapterTitle }

    /**
     * Same as getChapterInfo for the chapter id.
     */
    override fun getPlayingChapter(storyId: Int, chapterId: Int): Observable<*> = getChapterInfo(chapterId)

    /**
     * Always asks for a ChapterCommentImageFile location.
     */
    override fun getPresignedUrl(fileName: String): Flow<*> =
        PresignedUrlMapFlow(query(GetPresignedUrlQuery(Storages.ChapterCommentImageFile)))

    // Purchases

    override fun sendPaymentResult(storyId: Int, productId: String, purchaseToken: String, orderId: String): Observable<*> =
        mutateRx(PurchaseCoinMutation(productId, OS.ANDROID, purchaseToken, Optional.present(orderId)))

    /**
     * SectionItemsMapper maps the response to the chapter-comment reporting reasons.
     */
    override fun fetchProfileSettings(): Observable<List<app.graphql.adapter2.ReportingReasonDto>> =
        queryRx(app.graphql.operation.ListChapterCommentReportingReasonQuery()).map(SectionItemsMapper)

    /**
     * Null notices in the list are dropped; a response without data throws IllegalStateException.
     */
    override fun getNotices(): Observable<List<NoticeDto>> =
        queryRx(NoticeListQuery()).map { response -> checkNotNull(response.data).listNotice.list.mapNotNull { it?.noticeDto } }

    override fun checkDailyReward(): Observable<DailyRewardDto> =
        mutateRx(CheckRewardCoinMutation()).map { checkNotNull(it.data).checkDailyRewardCoin.dailyRewardDto }

    /**
     * Both the data and requestDailyRewardCoin must be present, or IllegalStateException is
     * thrown.
     */
    override fun receiveDailyReward(): Observable<UserInfoDto> =
        mutateRx(ReceiveRewardMutation()).map { checkNotNull(checkNotNull(it.data).requestDailyRewardCoin).user.userInfoDto }

    override fun updateBirthDate(birthDateToken: String): Observable<UserInfoDto> =
        mutateRx(UpdateBirthDateTokenMutation(birthDateToken)).map { checkNotNull(it.data).updateUser.userInfoDto }

    override fun getStoryItems(storyId: Int, chapterId: Int): Observable<List<FetchAllUserItemsQuery.FetchAllUserItem>> =
        queryRx(FetchAllUserItemsQuery(storyId, chapterId)).map { checkNotNull(it.data).fetchAllUserItems }

    /**
     * emotion and dpeId are parsed with safeValueOf, and the access token is sent only when
     * non-null. The result is the returned url.
     */
    override fun getTtsUrl(speakerId: Int, text: String, emotion: String, dpeId: String, accessToken: String?): Observable<String> =
        mutateRx(
            GetTtsUrlMutation(
                text, TTS_EMOTION.safeValueOf(emotion), speakerId, TTS_DPE_ID.safeValueOf(dpeId),
                Optional.presentIfNotNull(accessToken)
            )
        ).map { checkNotNull(it.data).getTtsUrl.url }

    /**
     * Same mutation as sendPaymentResult.
     */
    override fun sendRestoreResult(storyId: Int, productId: String, purchaseToken: String, orderId: String): Observable<*> =
        sendPaymentResult(storyId, productId, purchaseToken, orderId)

    /**
     * Returns an empty reading DTO without a request.
     */
    override fun getStoryReading(): StoryReadingDto = StoryReadingDto.empty()

    // Calls the server has no operation for

    override fun checkNicknameAvailability(nickname: String): Observable<*> = Observable.error<Unit>(unsupported("checkNicknameAvailability"))
    /**
     * Like each method here built on Observable.error, this sends nothing and fails every
     * subscriber with the UnHandlingApiException from unsupported, so a retry fails the same way.
     */
    override fun updateChapterProgress(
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
    ): Observable<*> = Observable.error<Unit>(unsupported("updateChapterProgress"))
    override fun requestAccountLink(email: String, password: String, verificationCode: String): Observable<*> = Observable.error<Unit>(unsupported("requestAccountLink"))
    override fun updateAccountEmail(email: String, password: String, verificationCode: String): Observable<*> = Observable.error<Unit>(unsupported("updateAccountEmail"))
    override fun requestSmsCode(phoneNumber: String): Observable<*> = Observable.error<Unit>(unsupported("requestSmsCode"))
    override fun getChapterAccessState(chapterId: Int): Observable<*> = Observable.error<Unit>(unsupported("getChapterAccessState"))
    override fun getStoryContestEntry(storyId: Int): Observable<*> = Observable.error<Unit>(unsupported("getStoryContestEntry"))
    /**
     * runCatching turns any exception from the mutation, cancellation included, into
     * Result.failure. Success means the first response arrived.
     */
    override suspend fun deleteStoryHistory(storyId: Int): Result<Unit> =
        runCatching { mutate(DeleteUserReadingMutation(storyId)).first(); Unit }
    override fun getInteractiveSkipInfo(storyId: Int, chapterId: Int): Observable<*> = Observable.error<Unit>(unsupported("getInteractiveSkipInfo"))
    /**
     * ResponseBlockMapper maps the StoryMetaQuery response before it is emitted.
     */
    override fun getStoryStats(storyId: Int): Observable<*> = queryRx(StoryMetaQuery(storyId)).map(ResponseBlockMapper)
    override fun getStoryChapters(storyId: Int, chapterId: Int): Observable<List<*>> = Observable.error(unsupported("getStoryChapters"))
    /**
     * Returns null without a request.
     */
    override suspend fun loadChapterSummary(storyId: Int, chapterId: Int): String? = null
    override fun sendChapterFeedback(storyId: Int, chapterId: Int, title: String, content: String): Observable<*> = Observable.error<Unit>(unsupported("sendChapterFeedback"))
    override fun updateChapterAlertSetting(storyId: Int, chapterId: Int, isOn: Boolean, pushAlertAgree: Boolean): Observable<*> = Observable.error<Unit>(unsupported("updateChapterAlertSetting"))
    override fun rateChapter(storyId: Int, chapterId: Int, rating: String): Observable<*> = Observable.error<Unit>(unsupported("rateChapter"))
    /**
     * Always asks for page 1.
     */
    override fun getStoryRankings(size: Int): Observable<*> = queryRx(HomeRankingListQuery(Optional.present(1)))
    /**
     * Emits the ticket amount; a response without data throws NullPointerException.
     */
    override fun redeemCoupon(code: String): Observable<*> =
        mutateRx(AddTicketWithBonusTicketCodeMutation(code)).map { it.data!!.addTicketWithBonusTicketCode.ticketAmount }
    override fun resetPassword(email: String, verificationCode: String, newPassword: String): Observable<*> = Observable.error<Unit>(unsupported("resetPassword"))
    /**
     * Returns a failed Result directly rather than throwing.
     */
    override suspend fun updateMarketingAgreement(agree: Boolean): Result<Unit> = Result.failure(unsupported("updateMarketingAgreement"))
    override fun getStoryRatings(storyId: Int): Observable<*> = Observable.error<Unit>(unsupported("getStoryRatings"))
    override fun updateChapterBookmark(storyId: Int, chapterId: Int, bookmark: Int): Observable<*> = Observable.error<Unit>(unsupported("updateChapterBookmark"))
    override fun getChapterLikeCount(storyBundleId: Int, chapterBundleId: Int): Observable<*> = Observable.error<Unit>(unsupported("getChapterLikeCount"))
    override fun updateCountryCode(countryCode: String): Observable<*> = Observable.error<Unit>(unsupported("updateCountryCode"))
    override fun updateAdultMode(enabled: Boolean): Observable<*> = Observable.error<Unit>(unsupported("updateAdultMode"))
    override fun getChapterPurchaseInfo(storyId: Int): Observable<*> = Observable.error<Unit>(unsupported("getChapterPurchaseInfo"))
    override fun unlockChapter(chapterId: Int): Observable<*> = Observable.error<Unit>(unsupported("unlockChapter"))
    override fun getRateGuideInfo(): Observable<*> = Observable.error<Unit>(unsupported("getRateGuideInfo"))
    /**
     * Sends UserHistoryListQuery with its default arguments.
     */
    override fun getPlayHistoryCount(size: Int, page: Int): Observable<*> = queryRx(UserHistoryListQuery())

    /**
     * ChoiceResultMapper receives this service and the chapter id along with each response.
     */
    override fun getChoiceResult(storyId: Int, chapterId: Int, chapterIndex: Int, choiceId: Int): Observable<GetChoiceResultDto> =
        queryRx(GetUserChoiceResultQuery(storyId, chapterId, choiceId)).map(ChoiceResultMapper(this, chapterId))
    /**
     * Reads the stored token through tokenStore at subscription time.
     */
    override fun getIdToken(): Observable<*> = Observable.fromCallable { tokenStore.getToken() }
    override fun updateStoryNote(storyId: Int, note: String): Observable<*> = Observable.error<Unit>(unsupported("updateStoryNote"))
    override fun getChapterReadCount(storyBundleId: Int, chapterBundleId: Int): Observable<*> = Observable.error<Unit>(unsupported("getChapterReadCount"))
    override fun updateChapterLike(storyId: Int, chapterId: Int, liked: Boolean): Observable<*> = Observable.error<Unit>(unsupported("updateChapterLike"))
    override fun sendChapterEvent(storyId: Int, chapterId: Int, eventName: String): Observable<*> = Observable.error<Unit>(unsupported("sendChapterEvent"))
    override fun getCurrentPurchasableChapter(storyId: Int, chapterId: Int): Observable<*> = Observable.error<Unit>(unsupported("getCurrentPurchasableChapter"))
    override fun reportComment(storyId: Int, chapterIndex: Int, text: String, userChoiceId: Int): Observable<*> = Observable.error<Unit>(unsupported("reportComment"))
    override fun getDetail(id: Int): Observable<Any> = Observable.error(unsupported("getDetail"))
    override fun getStoryIdFromUrl(url: String): Observable<*> = Observable.error<Unit>(unsupported("getStoryIdFromUrl"))
    override fun updateLanguage(userId: Int): Observable<*> = Observable.error<Unit>(unsupported("updateLanguage"))
    /**
     * If usingCache is true, the cached user is served when there is one; if false, the user is
     * always queried. asObservable turns the flow into an Observable.
     */
    override fun setAutoPlay(usingCache: Boolean): Observable<UserInfoDto> = fetchCurrentUser(!usingCache).asObservable()
    override fun getChapterNavigation(storyId: Int, playStoryId: Int, playType: STORY_PLAY_TYPE): Observable<*> = Observable.error<Unit>(unsupported("getChapterNavigation"))

    /**
     * A response without data throws IllegalStateException.
     */
    override fun getStoryReportReasons(): Observable<List<StoryReportReasonDto>> =
        queryRx(ListStoryReportingReasonQuery()).map { response ->
            checkNotNull(response.data).listChallengeStoryReportingReason.list.map { it.storyReportReasonDto }
        }

    /**
     * Emits the report's urccId; customReason is sent only when non-null.
     */
    override fun reportChapterComment(commentId: Int, reasonId: Int, customReason: String?): Observable<Int> =
        mutateRx(ReportChapterCommentMutation(commentId, reasonId, Optional.presentIfNotNull(customReason)))
            .map { checkNotNull(it.data).reportChapterComment.urccId }

    /**
     * The names registered with the client's custom scalar adapters.
     */
    companion object {
        /** The custom scalars of the schema, with the adapters every client registers. */
        val DATE_TIME = CustomScalarType("DateTime", "org.joda.time.DateTime")
        /**
         * Registered with VariablesJsonAdapter, while DATE_TIME uses DateTimeAdapter.
         */
        val JSON_OBJECT = CustomScalarType("JSONObject", "json.JsonMapParams")

        /**
         * The page size of the home favourite and generation sections.
         */
        private const val HOME_SECTION_SIZE = 10
    }
}
