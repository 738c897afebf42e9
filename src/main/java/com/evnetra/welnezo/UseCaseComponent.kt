/*
 * Builds the use cases, paging repositories, mappers and trackers that view models receive, each
 * by calling a constructor with values read from the parent ApplicationComponentImpl's providers.
 * Member methods make shared building blocks such as ChoiceApplier, ItemUpdater, AnalyticsTracker,
 * HomeCoverMapper and WebNovelMapper. The companion's static factories combine those blocks with
 * provider values, and the provide methods further down either call one of those factories or
 * construct their object themselves. Apart from provideContent, chatTestLoggerProvider and
 * provideSecurePreferenceService, each method constructs new objects on every call, so instances
 * are shared only when a parent provider or an object referenced by name hands out the same one.
 * The two DoubleCheck-wrapped fields are the only memoized values here, and each SwitchingProvider
 * id picks which object its wrapped provider creates.
 */
package com.evnetra.welnezo

import android.app.Application
import solrizo.SolriZoAdmobEventParamMapper
import analytics.AnalyticsLogger
import com.evnetra.welnezo.ui.notification.paging.NotificationMapper
import chapter.mapper.ChapterEntityMapper
import com.evnetra.welnezo.data.source.remote.FeedbackSource
import com.evnetra.welnezo.data.source.remote.RemoteConfigSource
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.mapper.CoverGaParameterMapper
import com.evnetra.welnezo.test.ChatTestLogger
import com.evnetra.welnezo.ui.comment.paging.CommentsPagingRepositoryImpl
import com.evnetra.welnezo.ui.comment.paging.RepliesPagingRepositoryImpl
import com.evnetra.welnezo.ui.main.common.paging.ComposeStoryCoverPagingRepositoryImpl
import com.evnetra.welnezo.ui.main.history.paging.repository.HistoryEndingCollectionPagingRepositoryImpl
import com.evnetra.welnezo.ui.main.home.list.paging.repository.HomeStoryCoverPagingRepositoryImpl
import com.evnetra.welnezo.ui.morestories.paging.repository.MoreStoriesPagingRepositoryImpl
import com.evnetra.welnezo.ui.notification.paging.NotificationPagingRepositoryImpl
import com.evnetra.welnezo.ui.ranking.paging.RankingStoriesPagingRepositoryImpl
import com.evnetra.welnezo.ui.search.paging.StorySearchPagingRepositoryImpl
import com.evnetra.welnezo.usecase.impl.UpdateOsPushUseCaseImpl
import com.evnetra.welnezo.usecase.impl.AdultTabStoryCoversUseCaseImpl
import com.evnetra.welnezo.usecase.impl.BillingHistoryUseCaseImpl
import com.evnetra.welnezo.usecase.impl.BillingPurchaseUseCaseImpl
import com.evnetra.welnezo.usecase.impl.BillingVerifyUseCaseImpl
import com.evnetra.welnezo.usecase.impl.DeleteAccountUseCaseImpl
import com.evnetra.welnezo.usecase.impl.DeleteCommentUseCaseImpl
import com.evnetra.welnezo.usecase.impl.DeleteReadingStoryUseCaseImpl
import com.evnetra.welnezo.usecase.impl.DisableAchievementMarksUseCaseImpl
import com.evnetra.welnezo.usecase.impl.DisableItemMarksUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GenreTabStoryCoversUseCaseImpl
import com.evnetra.welnezo.usecase.impl.AppNoticeUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetChapterCommentCountUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ChapterListUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetCommentUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetCommentsUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetCreditRecommendStoriesUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetEndingDetailUseCaseImpl
import com.evnetra.welnezo.usecase.impl.EndingStatUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetFinalEndingUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetHomeCoverListUseCaseImpl
import com.evnetra.welnezo.usecase.impl.InteractiveBottomTabUseCaseImpl
import com.evnetra.welnezo.usecase.impl.RecommendationSectionsUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ReachEndingUseCaseImpl
import com.evnetra.welnezo.usecase.impl.FetchNoticeUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UserActionUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetHomeUseCaseImpl
import mapper.HomeMapper
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import com.evnetra.welnezo.usecase.impl.HomeMainTabUseCaseImpl
import com.evnetra.welnezo.usecase.impl.SentryConfigLoader
import com.evnetra.welnezo.usecase.impl.MappedResponseUseCaseImpl
import com.evnetra.welnezo.usecase.impl.MainStateUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ApiObservableUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ReportReasonMapper
import com.evnetra.welnezo.usecase.impl.GetInteractiveMainTabUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ListingUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ObservableMapUseCaseImpl
import com.evnetra.welnezo.usecase.impl.InstantTestUseCaseImpl
import com.google.gson.Gson
import io.sentry.NoOpLogger
import com.evnetra.welnezo.usecase.impl.GetHomeMainTabGenerationStoryCoverUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetHomeMainTabReadingStoryCoverUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ItemsUseCaseImpl
import com.evnetra.welnezo.usecase.impl.MainTabGenreSectionUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetMoreGenreStoryCoverUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetMoreHomeSectionStoryCoverUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetMoreRankingStoryCoverUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetMoreReadingStoryCoverUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetMoreUiSectionStoryCoverUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetMoreWebContestWinnerStoryCoverUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetMyPageUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetNotificationsUseCaseFlowImpl
import com.evnetra.welnezo.usecase.impl.GetPlayDataUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetProductsUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetRandomStoryIdUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetRankingTabsUseCaseImpl
import com.evnetra.welnezo.usecase.impl.CommentsQueryUseCaseImpl
import com.evnetra.welnezo.usecase.impl.CurrentUserUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ScriptUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetStoryBundleUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetStoryDetailUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetStoryInfoUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetWelneZoUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UserFlowUseCaseImpl
import com.evnetra.welnezo.usecase.impl.FetchByArgsUseCaseImpl
import com.evnetra.welnezo.usecase.impl.FetchPlayDataUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetUserProfileUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetUserUseCaseImpl
import com.evnetra.welnezo.usecase.impl.HistoryCollectionUseCaseImpl
import com.evnetra.welnezo.usecase.impl.InstantTestNextChatUseCaseImpl
import com.evnetra.welnezo.usecase.impl.InstantTestProcChoiceUseCaseImpl
import com.evnetra.welnezo.usecase.impl.InstantTestProcConditionUseCaseImpl
import com.evnetra.welnezo.usecase.impl.InstantTestPropertiesUseCaseImpl
import com.evnetra.welnezo.usecase.impl.LikeCommentUseCaseImpl
import com.evnetra.welnezo.usecase.impl.LoadChapterUseCaseImpl
import com.evnetra.welnezo.usecase.impl.LoginWithEmailUseCaseImpl
import com.evnetra.welnezo.usecase.impl.LoginWithGuestUseCaseImpl
import com.evnetra.welnezo.usecase.impl.LoginWithSsoUseCaseImpl
import com.evnetra.welnezo.usecase.impl.LogoutUseCaseImpl
import com.evnetra.welnezo.usecase.impl.NextChatUseCaseImpl
import com.evnetra.welnezo.usecase.impl.PostAchievementMarkUseCaseImpl
import com.evnetra.welnezo.usecase.impl.PostCommentUseCaseImpl
import com.evnetra.welnezo.usecase.impl.PostItemMarkUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ProcChoiceUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ProcConditionUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ProcItemUpdateUseCaseImpl
import com.evnetra.welnezo.usecase.impl.RefreshUserUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ReportCommentUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ReportPlayerUseCaseImpl
import com.evnetra.welnezo.usecase.impl.RestartChapterUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ResumeChapterUseCaseImpl
import com.evnetra.welnezo.usecase.impl.SaveUserUseCaseImpl
import com.evnetra.welnezo.usecase.impl.SearchStoriesUseCaseImpl
import com.evnetra.welnezo.usecase.impl.SendFeedbackUseCaseImpl
import com.evnetra.welnezo.usecase.impl.SendInquiryUseCaseImpl
import com.evnetra.welnezo.usecase.impl.SendRequestUseCaseImpl
import com.evnetra.welnezo.usecase.impl.SignUpWithEmailUseCaseImpl
import com.evnetra.welnezo.usecase.impl.SignUpWithSsoUseCaseImpl
import com.evnetra.welnezo.usecase.impl.StartChapterUseCaseImpl
import com.evnetra.welnezo.usecase.impl.StartStoryUseCaseImpl
import com.evnetra.welnezo.usecase.impl.StoryFlagUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UpdateEmailUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UpdateNicknameUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UpdateUserProfileUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UploadProfileImageUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UserGenreUseCaseImpl
import com.evnetra.welnezo.usecase.impl.WeekDayTabStoryCoversUseCaseImpl
import com.evnetra.welnezo.usecase.impl.WithdrawUseCaseImpl
import com.evnetra.welnezo.usecase.impl.terms.AcceptTermsUseCaseImpl
import com.evnetra.welnezo.usecase.impl.tester.SetCountryForTesterUseCaseImpl
import com.evnetra.welnezo.usecase.impl.webnovel.GetFinishedWebNovelChapterInfoUseCaseImpl
import com.evnetra.welnezo.usecase.impl.webnovel.GetWebNovelChapterFileLinkUseCaseImpl
import com.evnetra.welnezo.usecase.impl.webnovel.GetWebNovelChapterUseCaseImpl
import com.evnetra.welnezo.usecase.impl.webnovel.StartWebNovelChapterUseCaseImpl
import com.evnetra.welnezo.usecase.mapper.ProductEntityMapper
import com.evnetra.welnezo.usecase.mapper.ScriptEntityMapper
import com.evnetra.welnezo.utils.SchedulerProvider
import app.mapper2.DirectAdMapper
import app.mapper2.HomeCoverMapper
import app.genre.GenreTextMapper
import com.evnetra.welnezo.ui.search.paging.SearchSourceMapper
import dagger.internal.Provider
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import app.mapper.AchievementMapper
import app.mapper.ChapterMapper
import app.mapper.ChoiceStatisticsMapper
import app.mapper.EndingDetailMapper
import app.mapper.EndingRateMapper
import app.mapper.PlayChapterLoader
import app.mapper.CardMapper
import app.mapper.CommentsMapper
import com.evnetra.welnezo.usecase.impl.AchievementMarkUseCaseImpl
import com.evnetra.welnezo.usecase.impl.SendEmailVerifyUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ApiLookupUseCaseImpl
import com.evnetra.welnezo.usecase.impl.AppMainBannerStoriesUseCaseImpl
import com.evnetra.welnezo.usecase.impl.BillingPurchaseUseCaseImpl2
import com.evnetra.welnezo.usecase.impl.BillingUseCaseImpl
import com.evnetra.welnezo.usecase.impl.DeleteReplyUseCaseImpl
import com.evnetra.welnezo.usecase.impl.DirectAdUseCaseImpl
import com.evnetra.welnezo.usecase.impl.FeedStreamUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetHistoryTabUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetMainTabFavoriteStoryCoverUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ItemMarkUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ObservableRequestUseCase
import com.evnetra.welnezo.usecase.impl.ProductUseCaseImpl
import com.evnetra.welnezo.usecase.impl.RequestPageUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ServiceUseCaseImpl
import com.evnetra.welnezo.usecase.impl.SingleUseCaseImpl
import com.evnetra.welnezo.usecase.impl.StartChapterFlowUseCaseImpl
import com.evnetra.welnezo.usecase.impl.StoryDetailUseCaseImpl
import mappers.SearchResultMapper
import app.mapper.StoryCoverMapper
import app.mapper.StoryItemUpdateMapper
import app.mapper.UserMapper
import app.mapper.WebNovelMapper
import dagger.hilt.android.ActivityRetainedLifecycle
import app.story.state.ChoiceApplier
import app.story.state.ConditionEvaluator
import app.story.state.ItemUpdater
import analytics.AnalyticsTracker
import com.evnetra.welnezo.usecase.impl.GetStoryDetailsUseCaseImpl
import com.evnetra.welnezo.usecase.impl.InstantTestChoiceStatisticsUseCaseImpl
import com.evnetra.welnezo.usecase.impl.InstantTestItemsUseCaseImpl
import com.evnetra.welnezo.usecase.impl.InstantTestSelectChoiceUseCaseImpl
import com.evnetra.welnezo.usecase.impl.InstantTestEndingUseCaseImpl
import com.evnetra.welnezo.usecase.impl.InstantTestProcItemUpdateUseCaseImpl
import com.evnetra.welnezo.usecase.impl.InstantTestProcPropUpdateUseCaseImpl
import com.evnetra.welnezo.usecase.impl.InstantTestScriptHolder
import com.evnetra.welnezo.usecase.impl.PlayerReportUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UpdateDetailPushInfoUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ServiceHolder
import app.mapper.MapperHolder
import app.mapper.StoryBundleLanguagesMapper

/**
 * Holds the parent component and reads every shared dependency through its providers, such as
 * apiServiceProvider, configRemoteProvider and localDataProvider. The only stored state is parent,
 * self and the two wrapped providers. No built use case is kept, so a factory's result lives
 * exactly as long as the caller holds it.
 */
class UseCaseComponent(
    @JvmField val parent: ApplicationComponentImpl
) : BaseWelneZoActivity() {

    /**
     * Reference to this instance, passed to ActivityModuleHolder in createActivityComponent so the
     * child holder gets this component alongside the parent. It is the first field initialised,
     * ahead of both wrapped providers.
     */
    @JvmField
    val self: UseCaseComponent = this

    /**
     * The lifecycle is reached through this provider instead of a direct constructor call.
     * provideContent() therefore gets whatever the wrapped provider returns. The id selects the
     * branch in SwitchingProvider.get() and must match ActivityRetainedLifecycle.
     */
    @JvmField
    val contentProvider: Provider<ActivityRetainedLifecycle> =
        DoubleCheck.provider(SwitchingProvider(0))

    /**
     * DoubleCheck.provider, from Dagger, makes the first get() call SwitchingProvider(1).get(),
     * which builds a ChatTestLogger, and returns that stored instance on every later get(). The id
     * 1 must stay paired with the ChatTestLogger branch in SwitchingProvider.get(), or callers
     * receive an object of the wrong type.
     */
    @JvmField
    val testProvider: Provider<ChatTestLogger> =
        DoubleCheck.provider(SwitchingProvider(1))

    /**
     * Builds a new ActivityModuleHolder on each call. Nothing is cached here, so two calls give
     * two holders that share only what parent and self hold.
     */
    override fun createActivityComponent(): ActivityModuleHolder {
        // The locals shadow the fields only for the constructor call below, which takes the parent
        // first and this component second.
        val self = self
        val parent = parent
        return ActivityModuleHolder(parent, self)
    }

    /**
     * Going through contentProvider keeps every reader on the same wrapped provider. Calling
     * RetainedLifecycleImpl() directly here would bypass it.
     */
    override fun provideContent(): ActivityRetainedLifecycle = contentProvider.get()

    /**
     * A fresh WebNovelMapper is built on every call, including a new AnalyticsTracker from
     * createAnalyticsTracker(). localFileProvider and loggerProvider are read again each time.
     * getFinishedWebNovelChapterInfoUseCaseImpl and provideWebnovelChapterUseCase never share an
     * instance.
     */
    fun provideWebNovelMapper(): WebNovelMapper = WebNovelMapper(
        ChapterMapper(EndingRateMapper()),
        UserMapper,
        parent.localFileProvider.get(),
        createAnalyticsTracker(),
        parent.loggerProvider.get()
    )

    /**
     * getRankingTabsUseCaseImpl builds the ranking tabs use case through this member. Each call
     * makes a new instance.
     */
    fun getRankingTabsUseCase(): GetRankingTabsUseCaseImpl =
        GetRankingTabsUseCaseImpl(parent.apiServiceProvider.get())

    /**
     * Builds a new ItemUpdater around the value configRemoteProvider returns on this call.
     * procItemUpdateUseCaseImpl and instantTestProcItemUpdateUseCaseImpl call this twice each. The
     * ItemUpdater they pass directly and the one wrapped in StoryItemUpdateMapper are therefore
     * two separate instances.
     */
    fun provideDataMapper(): ItemUpdater {
        val d = parent.configRemoteProvider.get()
        return ItemUpdater(d)
    }

    /**
     * Builds a new ChoiceApplier each call from configRemoteProvider. scriptEntityMapper calls
     * this too, so a PlayChapterLoader ends up holding two ChoiceApplier instances: one inside its
     * ScriptEntityMapper and one passed to it directly.
     */
    fun provideChoiceApplier(): ChoiceApplier {
        val cr = parent.configRemoteProvider.get()
        return ChoiceApplier(cr)
    }

    /**
     * The service is assigned before the tracker is returned, so no caller of this method gets a
     * tracker with remoteConfigService unset. Every call makes a new tracker. analyticsTracker()
     * and provideWebNovelMapper() therefore never share one.
     */
    fun createAnalyticsTracker(): AnalyticsTracker {
        // modelRemoteProvider is the RemoteConfigSource here.
        val configDataSource: RemoteConfigSource = parent.modelRemoteProvider.get()
        val tracker = AnalyticsTracker()
        tracker.remoteConfigService = configDataSource
        return tracker
    }

    /**
     * Each call builds a new HomeCoverMapper over the CoverGaParameterMapper object. The ranking,
     * history, compose, home and more-stories paging repositories each receive a separate one.
     */
    fun provideGaParameterRepository(): HomeCoverMapper {
        // CoverGaParameterMapper is referenced by name without a constructor call, so every
        // HomeCoverMapper built here points at that same object. Only the GenreTextMapper and the
        // HomeCoverMapper itself are new on each call.
        val mapper = CoverGaParameterMapper
        val genreTextMapper = GenreTextMapper()
        // The arguments go in the order CoverGaParameterMapper, GenreTextMapper, then the value of
        // loggerProvider. The logger is read from the parent again on every call.
        return HomeCoverMapper(
            mapper,
            genreTextMapper,
            parent.loggerProvider.get()
        )
    }

    companion object {

        /**
         * configRemoteProvider is read three times per call: twice inside scriptEntityMapper, for
         * its ChoiceApplier and its ConditionEvaluator, and once more for the last argument.
         * Unlike restartChapterUseCaseImpl, this constructor also takes the user repository value
         * in third position.
         */
        @JvmStatic
        fun resumeChapterUseCaseImpl(component: UseCaseComponent): ResumeChapterUseCaseImpl {
            val parent = component.parent
            return ResumeChapterUseCaseImpl(
                parent.apiServiceProvider.get(),
                scriptEntityMapper(component),
                parent.userRepositoryProvider.get(),
                parent.configRemoteProvider.get()
            )
        }

        /**
         * CommentsMapper is passed by reference, so this use case, both comment paging
         * repositories and the send-request use case all point at the same mapper object.
         * provideGetCommentUseCase delegates here.
         */
        @JvmStatic
        fun getCommentUseCaseImpl(component: UseCaseComponent): GetCommentUseCaseImpl =
            GetCommentUseCaseImpl(component.parent.apiServiceProvider.get(), CommentsMapper)

        /**
         * The notification use case is built inline and handed straight to the repository. No
         * other method here constructs GetNotificationsUseCaseFlowImpl, so it is reachable only
         * through this repository. provideNotificationPagingRepository delegates here.
         */
        @JvmStatic
        fun notificationPagingRepositoryImpl(component: UseCaseComponent): NotificationPagingRepositoryImpl =
            NotificationPagingRepositoryImpl(
                GetNotificationsUseCaseFlowImpl(component.parent.apiServiceProvider.get()),
                NotificationMapper
            )

        /**
         * provideGetCreditRecommendStoriesUseCase delegates here, so changing this constructor
         * call also changes what that provider returns.
         */
        @JvmStatic
        fun getCreditRecommendStoriesUseCaseImpl(component: UseCaseComponent): GetCreditRecommendStoriesUseCaseImpl =
            GetCreditRecommendStoriesUseCaseImpl(component.parent.apiServiceProvider.get(), StoryCoverMapper)

        @JvmStatic
        fun getUserUseCaseImpl(component: UseCaseComponent): GetUserUseCaseImpl =
            GetUserUseCaseImpl(component.parent.apiServiceProvider.get(), UserMapper)

        /**
         * Delegates to the member getRankingTabsUseCase, so the construction lives in one place
         * and any change there reaches this factory as well.
         */
        @JvmStatic
        fun getRankingTabsUseCaseImpl(component: UseCaseComponent): GetRankingTabsUseCaseImpl =
            component.getRankingTabsUseCase()

        @JvmStatic
        fun sendInquiryUseCaseImpl(component: UseCaseComponent): SendInquiryUseCaseImpl {
            val parent = component.parent
            // The check on the next line runs before apiServiceProvider or remoteDataSourceProvider
            // is read. If it throws, neither provider is touched.
            val application: Application =
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(parent.appContextModule)
            Preconditions.checkNotNullFromProvides(application)
            // The API service is read before the feedback source, following the constructor's
            // argument order.
            val apiService: StoryApiService = parent.apiServiceProvider.get()
            val feedbackSource: FeedbackSource = parent.remoteDataSourceProvider.get()
            // The application, API service and feedback source reach the constructor in that
            // order. sendFeedbackUseCaseImpl passes the same three values in the same order to its
            // own type.
            return SendInquiryUseCaseImpl(application, apiService, feedbackSource)
        }

        @JvmStatic
        fun getEndingDetailUseCaseImpl(component: UseCaseComponent): GetEndingDetailUseCaseImpl =
            GetEndingDetailUseCaseImpl(component.parent.apiServiceProvider.get())

        /**
         * provideEndingStatUseCase delegates here, so both paths build the same type from
         * apiServiceProvider alone.
         */
        @JvmStatic
        fun getEndingStatUseCaseImpl(component: UseCaseComponent): EndingStatUseCaseImpl =
            EndingStatUseCaseImpl(component.parent.apiServiceProvider.get())

        /**
         * Takes the application from provideApplication, then the API service, then the feedback
         * source, in the same order as sendInquiryUseCaseImpl. Here the application goes to the
         * constructor directly, without a Preconditions call before it. providePostCommentUseCase
         * delegates here.
         */
        @JvmStatic
        fun postCommentUseCaseImpl(component: UseCaseComponent): PostCommentUseCaseImpl {
            val parent = component.parent
            return PostCommentUseCaseImpl(
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(parent.appContextModule),
                parent.apiServiceProvider.get(),
                parent.remoteDataSourceProvider.get()
            )
        }

        /**
         * EndingDetailMapper receives its own new EndingRateMapper. provideFetchPlayDataUseCase
         * builds the same mapper pair separately, so the final-ending use case and the play-data
         * use case never share either mapper. provideGetFinalEndingUseCase delegates here.
         */
        @JvmStatic
        fun getFinalEndingUseCaseImpl(component: UseCaseComponent): GetFinalEndingUseCaseImpl =
            GetFinalEndingUseCaseImpl(
                component.parent.apiServiceProvider.get(),
                EndingDetailMapper(EndingRateMapper())
            )

        /**
         * Only the ConditionEvaluator is built here, not a full ScriptEntityMapper, so
         * configRemoteProvider is read once per call. instantTestProcConditionUseCaseImpl builds
         * the same evaluator but takes its first argument from userRepositoryProvider.
         */
        @JvmStatic
        fun procConditionUseCaseImpl(component: UseCaseComponent): ProcConditionUseCaseImpl =
            ProcConditionUseCaseImpl(
                component.parent.apiServiceProvider.get(),
                ConditionEvaluator(component.parent.configRemoteProvider.get())
            )

        /**
         * provideGetWebNovelChapterUseCase repeats this constructor call instead of delegating. A
         * change to these arguments must therefore be made in both places.
         */
        @JvmStatic
        fun getWebNovelChapterUseCaseImpl(component: UseCaseComponent): GetWebNovelChapterUseCaseImpl =
            GetWebNovelChapterUseCaseImpl(component.parent.apiServiceProvider.get())

        /**
         * Takes six arguments in this order: the API service, the local cache, secure preferences,
         * local data, local store, and finally UserMapper. withdrawUseCaseImpl passes the same six
         * values in the same order to a different type. provideLogoutUseCase delegates here.
         */
        @JvmStatic
        fun logoutUseCaseImpl(component: UseCaseComponent): LogoutUseCaseImpl =
            LogoutUseCaseImpl(component.parent.apiServiceProvider.get(), component.parent.localCacheProvider.get(), component.parent.securePrefsProvider.get(), component.parent.localDataProvider.get(), component.parent.localStoreProvider.get(), UserMapper)

        /**
         * provideBannerUseCase builds the same type from the same two arguments without calling
         * this factory.
         */
        @JvmStatic
        fun getHomeCoverListUseCaseImpl(component: UseCaseComponent): GetHomeCoverListUseCaseImpl =
            GetHomeCoverListUseCaseImpl(component.parent.apiServiceProvider.get(), UserMapper)

        /**
         * Only the billing service is passed here. provideDiscountUseCase builds the second
         * purchase type, which also takes the API service. provideEventUseCase delegates to this
         * factory.
         */
        @JvmStatic
        fun billingPurchaseUseCaseImpl(component: UseCaseComponent): BillingPurchaseUseCaseImpl =
            BillingPurchaseUseCaseImpl(component.parent.billingServiceProvider.get())

        @JvmStatic
        fun getHomeMainTabGenerationStoryCoverUseCaseImpl(
            component: UseCaseComponent
        ): GetHomeMainTabGenerationStoryCoverUseCaseImpl =
            GetHomeMainTabGenerationStoryCoverUseCaseImpl(component.parent.apiServiceProvider.get(), StoryCoverMapper)

        /**
         * apiServiceProvider is read twice per call, once for the ranking cover use case and once
         * for the direct-ad use case. DirectAdMapper wraps the AnalyticsLogger object passed by
         * name. The last argument is a new HomeCoverMapper from provideGaParameterRepository.
         */
        @JvmStatic
        fun rankingStoriesPagingRepositoryImpl(component: UseCaseComponent): RankingStoriesPagingRepositoryImpl =
            RankingStoriesPagingRepositoryImpl(
                GetMoreRankingStoryCoverUseCaseImpl(component.parent.apiServiceProvider.get(), StoryCoverMapper),
                DirectAdUseCaseImpl(component.parent.apiServiceProvider.get(), CardMapper),
                DirectAdMapper(AnalyticsLogger),
                component.provideGaParameterRepository()
            )

        /**
         * provideGenreUseCase and provideGetHomeMainTabReadingStoryCoverUseCase each build this
         * same type from the same two arguments, as separate instances.
         */
        @JvmStatic
        fun getHomeMainTabReadingStoryCoverUseCaseImpl(
            component: UseCaseComponent
        ): GetHomeMainTabReadingStoryCoverUseCaseImpl =
            GetHomeMainTabReadingStoryCoverUseCaseImpl(component.parent.apiServiceProvider.get(), StoryCoverMapper)

        /**
         * The remote config is wrapped in a Kotlin lazy, so modelRemoteProvider.get() runs only
         * when the use case first reads the lazy's value, and at most once after that. If the
         * value is never read, the provider is never touched. Kotlin's default lazy is
         * synchronized, so concurrent first reads still call get() once.
         */
        @JvmStatic
        fun reportPlayerUseCaseImpl(component: UseCaseComponent): ReportPlayerUseCaseImpl =
            ReportPlayerUseCaseImpl(component.parent.apiServiceProvider.get(), lazy { component.parent.modelRemoteProvider.get() })

        /**
         * Differs from secondaryStoryFlagUseCaseImpl only in the integer passed as the second
         * argument, 0 here and 1 there. Both use the same class and the same API service source.
         */
        @JvmStatic
        fun primaryStoryFlagUseCaseImpl(component: UseCaseComponent): StoryFlagUseCaseImpl =
            StoryFlagUseCaseImpl(component.parent.apiServiceProvider.get(), 0)

        /**
         * Builds the story-detail use case around a new PlayChapterLoader. startStoryUseCaseImpl
         * passes the same four arguments in the same order. startChapterUseCaseImpl puts the user
         * repository value where this factory has local data.
         */
        @JvmStatic
        fun getStoryDetailUseCaseImpl(component: UseCaseComponent): GetStoryDetailUseCaseImpl {
            val parent = component.parent
            // configRemoteProvider is read seven times per call, in Kotlin's left-to-right
            // argument order. There is one read for the second argument, two inside
            // scriptEntityMapper, and one each in provideChoiceApplier and provideDataMapper. The
            // last two are for the ConditionEvaluator and for PlayChapterLoader's final argument.
            return GetStoryDetailUseCaseImpl(
                parent.apiServiceProvider.get(),
                parent.configRemoteProvider.get(),
                parent.localDataProvider.get(),
                PlayChapterLoader(
                    scriptEntityMapper(component),
                    component.provideChoiceApplier(),
                    component.provideDataMapper(),
                    ConditionEvaluator(parent.configRemoteProvider.get()),
                    parent.configRemoteProvider.get()
                )
            )
        }

        /**
         * A new tracker is returned each time; see createAnalyticsTracker().
         */
        @JvmStatic
        fun analyticsTracker(component: UseCaseComponent): AnalyticsTracker =
            component.createAnalyticsTracker()

        @JvmStatic
        fun getStoryInfoUseCaseImpl(component: UseCaseComponent): GetStoryInfoUseCaseImpl {
            // The local only shortens the access path. The result depends on apiServiceProvider
            // alone.
            val parent = component.parent
            return GetStoryInfoUseCaseImpl(parent.apiServiceProvider.get())
        }

        /**
         * A new SchedulerProvider is created for each repository. commentsPagingRepositoryImpl
         * creates its own, so the replies and comments repositories never share one. The query use
         * case is built inline and is reachable only through this repository.
         */
        @JvmStatic
        fun repliesPagingRepositoryImpl(component: UseCaseComponent): RepliesPagingRepositoryImpl =
            RepliesPagingRepositoryImpl(
                SchedulerProvider(),
                CommentsQueryUseCaseImpl(component.parent.apiServiceProvider.get(), CommentsMapper)
            )

        @JvmStatic
        fun reachEndingUseCaseImpl(component: UseCaseComponent): ReachEndingUseCaseImpl =
            ReachEndingUseCaseImpl(component.parent.apiServiceProvider.get())

        /**
         * provideLibraryUseCase builds this same type from the same arguments without delegating
         * here.
         */
        @JvmStatic
        fun getUserFlowUseCaseImpl(component: UseCaseComponent): UserFlowUseCaseImpl =
            UserFlowUseCaseImpl(component.parent.apiServiceProvider.get(), UserMapper)

        /**
         * Only the local data value is passed; no API service is involved.
         * providePostAchievementMarkUseCase repeats this construction.
         */
        @JvmStatic
        fun postAchievementMarkUseCaseImpl(component: UseCaseComponent): PostAchievementMarkUseCaseImpl =
            PostAchievementMarkUseCaseImpl(component.parent.localDataProvider.get())

        /**
         * provideGenreSectionUseCase repeats this constructor call rather than delegating.
         */
        @JvmStatic
        fun getMainTabGenreSectionUseCaseImpl(component: UseCaseComponent): MainTabGenreSectionUseCaseImpl =
            MainTabGenreSectionUseCaseImpl(component.parent.apiServiceProvider.get(), StoryCoverMapper)

        /**
         * configRemoteProvider is read twice per call, both times inside scriptEntityMapper.
         */
        @JvmStatic
        fun procChoiceUseCaseImpl(component: UseCaseComponent): ProcChoiceUseCaseImpl =
            ProcChoiceUseCaseImpl(component.parent.apiServiceProvider.get(), scriptEntityMapper(component))

        @JvmStatic
        fun getScriptUseCaseImpl(component: UseCaseComponent): ScriptUseCaseImpl =
            ScriptUseCaseImpl(component.parent.apiServiceProvider.get(), scriptEntityMapper(component))

        /**
         * Takes both the API service and the local data value. The mark factories around it take
         * local data alone.
         */
        @JvmStatic
        fun getItemsUseCaseImpl(component: UseCaseComponent): ItemsUseCaseImpl =
            ItemsUseCaseImpl(component.parent.apiServiceProvider.get(), component.parent.localDataProvider.get())

        @JvmStatic
        fun disableAchievementMarksUseCaseImpl(component: UseCaseComponent): DisableAchievementMarksUseCaseImpl =
            DisableAchievementMarksUseCaseImpl(component.parent.localDataProvider.get())

        @JvmStatic
        fun getWelneZoUseCaseImpl(component: UseCaseComponent): GetWelneZoUseCaseImpl =
            GetWelneZoUseCaseImpl(component.parent.apiServiceProvider.get())

        @JvmStatic
        fun disableItemMarksUseCaseImpl(component: UseCaseComponent): DisableItemMarksUseCaseImpl =
            DisableItemMarksUseCaseImpl(component.parent.localDataProvider.get())

        @JvmStatic
        fun getMyPageUseCaseImpl(component: UseCaseComponent): GetMyPageUseCaseImpl =
            GetMyPageUseCaseImpl(component.parent.apiServiceProvider.get(), UserMapper)

        /**
         * provideTesterUseCase repeats this construction with the same three values in the same
         * order: API service, local store, secure preferences.
         */
        @JvmStatic
        fun setCountryForTesterUseCaseImpl(component: UseCaseComponent): SetCountryForTesterUseCaseImpl {
            val parent = component.parent
            return SetCountryForTesterUseCaseImpl(
                parent.apiServiceProvider.get(),
                parent.localStoreProvider.get(),
                parent.securePrefsProvider.get()
            )
        }

        @JvmStatic
        fun getStoryBundleUseCaseImpl(component: UseCaseComponent): GetStoryBundleUseCaseImpl =
            GetStoryBundleUseCaseImpl(component.parent.apiServiceProvider.get())

        /**
         * Takes four arguments in this order: API service, secure preferences, UserMapper, local
         * store. signUpWithSsoUseCaseImpl passes the same four in the same order to its own type.
         * The login factories add a fifth value before the local store.
         */
        @JvmStatic
        fun signUpWithEmailUseCaseImpl(component: UseCaseComponent): SignUpWithEmailUseCaseImpl {
            val parent = component.parent
            return SignUpWithEmailUseCaseImpl(
                parent.apiServiceProvider.get(),
                parent.securePrefsProvider.get(),
                UserMapper,
                parent.localStoreProvider.get()
            )
        }

        /**
         * configRemoteProvider is read three times: twice inside scriptEntityMapper and once for
         * the last argument.
         */
        @JvmStatic
        fun restartChapterUseCaseImpl(component: UseCaseComponent): RestartChapterUseCaseImpl {
            val parent = component.parent
            return RestartChapterUseCaseImpl(
                parent.apiServiceProvider.get(),
                scriptEntityMapper(component),
                parent.configRemoteProvider.get()
            )
        }

        @JvmStatic
        fun refreshUserUseCaseImpl(component: UseCaseComponent): RefreshUserUseCaseImpl {
            val parent = component.parent
            // The API service is read before the user repository value, following the argument
            // order.
            return RefreshUserUseCaseImpl(parent.apiServiceProvider.get(), parent.userRepositoryProvider.get())
        }

        /**
         * ProductEntityMapper is constructed new here. provideProductUseCase makes its own, so the
         * two product use cases never share a mapper. Here the billing service is read after the
         * API service.
         */
        @JvmStatic
        fun getProductsUseCaseImpl(component: UseCaseComponent): GetProductsUseCaseImpl =
            GetProductsUseCaseImpl(component.parent.apiServiceProvider.get(), component.parent.billingServiceProvider.get(), ProductEntityMapper())

        /**
         * The PlayChapterLoader is wired the same way as in getStoryDetailUseCaseImpl, with seven
         * configRemoteProvider reads per call. Each of getStoryDetailUseCaseImpl,
         * startStoryUseCaseImpl and startChapterUseCaseImpl builds its own loader. A change to the
         * loader's argument list must therefore be made in all three.
         */
        @JvmStatic
        fun startStoryUseCaseImpl(component: UseCaseComponent): StartStoryUseCaseImpl {
            val parent = component.parent
            return StartStoryUseCaseImpl(
                parent.apiServiceProvider.get(),
                parent.configRemoteProvider.get(),
                parent.localDataProvider.get(),
                PlayChapterLoader(
                    scriptEntityMapper(component),
                    component.provideChoiceApplier(),
                    component.provideDataMapper(),
                    ConditionEvaluator(component.parent.configRemoteProvider.get()),
                    component.parent.configRemoteProvider.get()
                )
            )
        }

        @JvmStatic
        fun getPlayDataUseCaseImpl(component: UseCaseComponent): GetPlayDataUseCaseImpl {
            val parent = component.parent
            // The API service is the only dependency; the local parent just names it.
            return GetPlayDataUseCaseImpl(parent.apiServiceProvider.get())
        }

        /**
         * The chapter mapper wraps the value of localFileProvider, the same provider
         * provideWebNovelMapper reads. A new mapper is built per call.
         */
        @JvmStatic
        fun startWebNovelChapterUseCaseImpl(component: UseCaseComponent): StartWebNovelChapterUseCaseImpl =
            StartWebNovelChapterUseCaseImpl(
                component.parent.apiServiceProvider.get(),
                ChapterEntityMapper(component.parent.localFileProvider.get())
            )

        /**
         * The search use case is built inline, and both mappers are constructed on each call.
         * Every repository therefore has its own SearchResultMapper and SearchSourceMapper.
         * provideSearchPagingRepository delegates here.
         */
        @JvmStatic
        fun storySearchPagingRepositoryImpl(component: UseCaseComponent): StorySearchPagingRepositoryImpl =
            StorySearchPagingRepositoryImpl(
                SearchStoriesUseCaseImpl(component.parent.apiServiceProvider.get(), SearchResultMapper()),
                SearchSourceMapper()
            )

        /**
         * provideAppNoticeUseCase repeats this construction instead of delegating.
         */
        @JvmStatic
        fun getAppNoticeUseCaseImpl(component: UseCaseComponent): AppNoticeUseCaseImpl =
            AppNoticeUseCaseImpl(component.parent.apiServiceProvider.get())

        @JvmStatic
        fun updateUserProfileUseCaseImpl(component: UseCaseComponent): UpdateUserProfileUseCaseImpl =
            UpdateUserProfileUseCaseImpl(component.parent.apiServiceProvider.get(), UserMapper)

        /**
         * This returns the Provider, not a logger, so callers decide when and how often to call
         * get(). What repeated get() calls return depends on the object DoubleCheck.provider built.
         */
        @JvmStatic
        fun chatTestLoggerProvider(component: UseCaseComponent): Provider<ChatTestLogger> =
            component.testProvider

        @JvmStatic
        fun getUserProfileUseCaseImpl(component: UseCaseComponent): GetUserProfileUseCaseImpl =
            GetUserProfileUseCaseImpl(component.parent.apiServiceProvider.get())

        /**
         * Takes the same three values in the same order as postCommentUseCaseImpl: the application
         * from provideApplication, the API service and the feedback source.
         * provideUploadProfileImageUseCase delegates here.
         */
        @JvmStatic
        fun uploadProfileImageUseCaseImpl(component: UseCaseComponent): UploadProfileImageUseCaseImpl =
            UploadProfileImageUseCaseImpl(
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.parent.appContextModule),
                component.parent.apiServiceProvider.get(),
                component.parent.remoteDataSourceProvider.get()
            )

        @JvmStatic
        fun updateOsPushUseCaseImpl(component: UseCaseComponent): UpdateOsPushUseCaseImpl =
            UpdateOsPushUseCaseImpl(component.parent.apiServiceProvider.get(), UserMapper)

        /**
         * provideGetRandomStoryIdUseCase repeats this construction.
         */
        @JvmStatic
        fun getRandomStoryIdUseCaseImpl(component: UseCaseComponent): GetRandomStoryIdUseCaseImpl =
            GetRandomStoryIdUseCaseImpl(component.parent.apiServiceProvider.get(), UserMapper)

        /**
         * Uses the same argument order as signUpWithEmailUseCaseImpl. provideSsoSignUpUseCase
         * delegates here.
         */
        @JvmStatic
        fun signUpWithSsoUseCaseImpl(component: UseCaseComponent): SignUpWithSsoUseCaseImpl =
            SignUpWithSsoUseCaseImpl(component.parent.apiServiceProvider.get(), component.parent.securePrefsProvider.get(), UserMapper, component.parent.localStoreProvider.get())

        /**
         * provideTermsUseCase repeats this construction.
         */
        @JvmStatic
        fun acceptTermsUseCaseImpl(component: UseCaseComponent): AcceptTermsUseCaseImpl =
            AcceptTermsUseCaseImpl(component.parent.apiServiceProvider.get())

        /**
         * Takes five arguments in this order: API service, secure preferences, UserMapper, local
         * data, local store. loginWithSsoUseCaseImpl uses the same five in the same order.
         * loginWithGuestUseCaseImpl puts the user repository value fourth in place of local data.
         */
        @JvmStatic
        fun loginWithEmailUseCaseImpl(component: UseCaseComponent): LoginWithEmailUseCaseImpl =
            LoginWithEmailUseCaseImpl(component.parent.apiServiceProvider.get(), component.parent.securePrefsProvider.get(), UserMapper, component.parent.localDataProvider.get(), component.parent.localStoreProvider.get())

        /**
         * ChoiceStatisticsMapper and CommentsMapper are passed by reference, not built.
         * provideSendRequestUseCase delegates here.
         */
        @JvmStatic
        fun sendRequestUseCaseImpl(component: UseCaseComponent): SendRequestUseCaseImpl =
            SendRequestUseCaseImpl(component.parent.apiServiceProvider.get(), ChoiceStatisticsMapper, CommentsMapper)

        /**
         * This returns the same type as authStoreBackedHolder, fed from
         * apiServiceProvider. The two are told apart only by which factory is called.
         */
        @JvmStatic
        fun apiBackedHolder(component: UseCaseComponent): ServiceHolder =
            ServiceHolder(component.parent.apiServiceProvider.get())

        @JvmStatic
        fun getWebNovelChapterFileLinkUseCaseImpl(component: UseCaseComponent): GetWebNovelChapterFileLinkUseCaseImpl =
            GetWebNovelChapterFileLinkUseCaseImpl(component.parent.apiServiceProvider.get())

        /**
         * providePostItemMarkUseCase repeats this construction with the same local data value.
         */
        @JvmStatic
        fun postItemMarkUseCaseImpl(component: UseCaseComponent): PostItemMarkUseCaseImpl =
            PostItemMarkUseCaseImpl(component.parent.localDataProvider.get())

        /**
         * Builds a new SchedulerProvider and a new GetCommentsUseCaseImpl for each repository.
         * provideCommentPagingRepository delegates here.
         */
        @JvmStatic
        fun commentsPagingRepositoryImpl(component: UseCaseComponent): CommentsPagingRepositoryImpl =
            CommentsPagingRepositoryImpl(
                SchedulerProvider(),
                GetCommentsUseCaseImpl(component.parent.apiServiceProvider.get(), CommentsMapper)
            )

        /**
         * internal limits this factory to its module. Its caller here,
         * provideHistoryEndingRepository, is internal too. The repository gets its own
         * HomeCoverMapper from provideGaParameterRepository.
         */
        @JvmStatic
        internal fun historyEndingCollectionPagingRepositoryImpl(
            component: UseCaseComponent
        ): HistoryEndingCollectionPagingRepositoryImpl =
            HistoryEndingCollectionPagingRepositoryImpl(
                HistoryCollectionUseCaseImpl(component.parent.apiServiceProvider.get(), StoryCoverMapper),
                component.provideGaParameterRepository()
            )

        @JvmStatic
        fun updateNicknameUseCaseImpl(component: UseCaseComponent): UpdateNicknameUseCaseImpl =
            UpdateNicknameUseCaseImpl(component.parent.apiServiceProvider.get(), UserMapper)

        /**
         * The argument order is genre tab, week-day tab, adult tab, HomeCoverMapper, then a new
         * SolriZoAdmobEventParamMapper. homeStoryCoverPagingRepositoryImpl puts the week-day tab
         * first and the genre tab second, and also adds a DirectAdMapper. The two argument lists
         * cannot be copied between the factories unchanged.
         */
        @JvmStatic
        internal fun composeStoryCoverPagingRepositoryImpl(component: UseCaseComponent): ComposeStoryCoverPagingRepositoryImpl {
            // The genre tab use case is built before parent is bound. apiServiceProvider is read
            // three times per call, once for each tab use case.
            val genreTab = GenreTabStoryCoversUseCaseImpl(component.parent.apiServiceProvider.get(), StoryCoverMapper)
            val parent = component.parent
            return ComposeStoryCoverPagingRepositoryImpl(
                genreTab,
                WeekDayTabStoryCoversUseCaseImpl(parent.apiServiceProvider.get(), StoryCoverMapper),
                AdultTabStoryCoversUseCaseImpl(parent.apiServiceProvider.get(), StoryCoverMapper),
                component.provideGaParameterRepository(),
                SolriZoAdmobEventParamMapper()
            )
        }

        @JvmStatic
        fun homeStoryCoverPagingRepositoryImpl(component: UseCaseComponent): HomeStoryCoverPagingRepositoryImpl {
            // Here the week-day tab is built first, matching its first position in this
            // repository's constructor. apiServiceProvider is read three times per call.
            val weekDayTab = WeekDayTabStoryCoversUseCaseImpl(component.parent.apiServiceProvider.get(), StoryCoverMapper)
            val parent = component.parent
            return HomeStoryCoverPagingRepositoryImpl(
                weekDayTab,
                GenreTabStoryCoversUseCaseImpl(parent.apiServiceProvider.get(), StoryCoverMapper),
                AdultTabStoryCoversUseCaseImpl(parent.apiServiceProvider.get(), StoryCoverMapper),
                component.provideGaParameterRepository(),
                DirectAdMapper(AnalyticsLogger),
                SolriZoAdmobEventParamMapper()
            )
        }

        @JvmStatic
        fun updateEmailUseCaseImpl(component: UseCaseComponent): UpdateEmailUseCaseImpl =
            UpdateEmailUseCaseImpl(component.parent.apiServiceProvider.get(), UserMapper)

        /**
         * Only the billing service is passed, read fresh on each call.
         */
        @JvmStatic
        fun billingHistoryUseCaseImpl(component: UseCaseComponent): BillingHistoryUseCaseImpl =
            BillingHistoryUseCaseImpl(component.parent.billingServiceProvider.get())

        /**
         * Every InstantTest factory reads userRepositoryProvider where its counterpart reads
         * apiServiceProvider. The mappers and config passed are otherwise the same. Changing the
         * provider in one of them moves that use case to the other service source.
         */
        @JvmStatic
        fun instantTestChoiceStatisticsUseCaseImpl(component: UseCaseComponent): InstantTestChoiceStatisticsUseCaseImpl =
            InstantTestChoiceStatisticsUseCaseImpl(component.parent.userRepositoryProvider.get())

        @JvmStatic
        fun userGenreUseCaseImpl(component: UseCaseComponent): UserGenreUseCaseImpl =
            UserGenreUseCaseImpl(component.parent.apiServiceProvider.get(), UserMapper)

        /**
         * Unlike billingPurchaseUseCaseImpl, the verify use case also takes the API service, which
         * is read before the billing service.
         */
        @JvmStatic
        fun billingVerifyUseCaseImpl(component: UseCaseComponent): BillingVerifyUseCaseImpl {
            val parent = component.parent
            return BillingVerifyUseCaseImpl(parent.apiServiceProvider.get(), parent.billingServiceProvider.get())
        }

        @JvmStatic
        fun instantTestItemsUseCaseImpl(component: UseCaseComponent): InstantTestItemsUseCaseImpl =
            InstantTestItemsUseCaseImpl(component.parent.userRepositoryProvider.get())

        /**
         * provideDataMapper is called twice, giving two separate ItemUpdater instances: one passed
         * directly and one wrapped in StoryItemUpdateMapper. configRemoteProvider is read once for
         * each of them.
         */
        @JvmStatic
        fun procItemUpdateUseCaseImpl(component: UseCaseComponent): ProcItemUpdateUseCaseImpl =
            ProcItemUpdateUseCaseImpl(
                component.parent.apiServiceProvider.get(),
                component.provideDataMapper(),
                StoryItemUpdateMapper(component.provideDataMapper())
            )

        @JvmStatic
        fun deleteAccountUseCaseImpl(component: UseCaseComponent): DeleteAccountUseCaseImpl =
            DeleteAccountUseCaseImpl(component.parent.apiServiceProvider.get())

        /**
         * Builds the same InstantTestScriptHolder as instantTestNextScriptUseCaseImpl, from the
         * same two arguments. provideInstantTestScriptHolder calls the other factory, not this
         * one.
         */
        @JvmStatic
        fun instantTestScriptUseCaseImpl(component: UseCaseComponent): InstantTestScriptHolder =
            InstantTestScriptHolder(component.parent.userRepositoryProvider.get(), scriptEntityMapper(component))

        @JvmStatic
        fun sendFeedbackUseCaseImpl(component: UseCaseComponent): SendFeedbackUseCaseImpl {
            val parent = component.parent
            val application: Application =
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(parent.appContextModule)
            // As in sendInquiryUseCaseImpl, a null application makes checkNotNullFromProvides
            // throw NullPointerException before apiServiceProvider or remoteDataSourceProvider is
            // read.
            Preconditions.checkNotNullFromProvides(application)
            val apiService: StoryApiService = parent.apiServiceProvider.get()
            val feedbackSource: FeedbackSource = parent.remoteDataSourceProvider.get()
            // The same three values in the same order as sendInquiryUseCaseImpl, but passed to the
            // feedback type.
            return SendFeedbackUseCaseImpl(application, apiService, feedbackSource)
        }

        @JvmStatic
        fun deleteCommentUseCaseImpl(component: UseCaseComponent): DeleteCommentUseCaseImpl =
            DeleteCommentUseCaseImpl(component.parent.apiServiceProvider.get())

        /**
         * Same type as apiBackedHolder, but built from userRepositoryProvider.
         */
        @JvmStatic
        fun instantTestPropertiesUseCaseImpl(component: UseCaseComponent): InstantTestPropertiesUseCaseImpl =
            InstantTestPropertiesUseCaseImpl(component.parent.userRepositoryProvider.get())

        @JvmStatic
        fun deleteReadingStoryUseCaseImpl(component: UseCaseComponent): DeleteReadingStoryUseCaseImpl =
            DeleteReadingStoryUseCaseImpl(component.parent.apiServiceProvider.get())

        /**
         * The ScriptEntityMapper here is a new instance, separate from the one held by
         * nextChatUseCaseImpl.
         */
        @JvmStatic
        fun instantTestNextChatUseCaseImpl(component: UseCaseComponent): InstantTestNextChatUseCaseImpl =
            InstantTestNextChatUseCaseImpl(
                component.parent.userRepositoryProvider.get(),
                scriptEntityMapper(component),
                component.parent.configRemoteProvider.get()
            )

        /**
         * This mirrors restartChapterUseCaseImpl argument for argument, except that the service
         * comes from userRepositoryProvider.
         */
        @JvmStatic
        fun instantTestRestartChapterUseCaseImpl(component: UseCaseComponent): InstantTestUseCaseImpl {
            // configRemoteProvider is read three times per call: twice in scriptEntityMapper and
            // once for the last argument.
            val parent = component.parent
            return InstantTestUseCaseImpl(
                parent.userRepositoryProvider.get(),
                scriptEntityMapper(component),
                parent.configRemoteProvider.get()
            )
        }

        /**
         * provideInstantTestScriptHolder delegates here, so this is the factory on the view-model
         * path, not instantTestScriptUseCaseImpl.
         */
        @JvmStatic
        fun instantTestNextScriptUseCaseImpl(component: UseCaseComponent): InstantTestScriptHolder =
            InstantTestScriptHolder(component.parent.userRepositoryProvider.get(), scriptEntityMapper(component))

        @JvmStatic
        fun reportCommentUseCaseImpl(component: UseCaseComponent): ReportCommentUseCaseImpl =
            ReportCommentUseCaseImpl(component.parent.apiServiceProvider.get())

        /**
         * provideInstantTestProcConditionUseCase delegates here. The ConditionEvaluator is new on
         * each call.
         */
        @JvmStatic
        fun instantTestProcConditionUseCaseImpl(component: UseCaseComponent): InstantTestProcConditionUseCaseImpl =
            InstantTestProcConditionUseCaseImpl(
                component.parent.userRepositoryProvider.get(),
                ConditionEvaluator(component.parent.configRemoteProvider.get())
            )

        /**
         * Gets a fresh WebNovelMapper, and with it a new AnalyticsTracker.
         * provideWebnovelChapterUseCase builds the same type itself instead of calling this
         * factory.
         */
        @JvmStatic
        fun getFinishedWebNovelChapterInfoUseCaseImpl(
            component: UseCaseComponent
        ): GetFinishedWebNovelChapterInfoUseCaseImpl =
            GetFinishedWebNovelChapterInfoUseCaseImpl(component.parent.apiServiceProvider.get(), component.provideWebNovelMapper())

        @JvmStatic
        fun instantTestEndingUseCaseImpl(component: UseCaseComponent): InstantTestEndingUseCaseImpl =
            InstantTestEndingUseCaseImpl(component.parent.userRepositoryProvider.get())

        /**
         * Each call builds a new choice applier and condition evaluator over the parent's
         * play-data evaluator, so no two use cases share a ScriptEntityMapper.
         */
        @JvmStatic
        fun scriptEntityMapper(component: UseCaseComponent): ScriptEntityMapper =
            ScriptEntityMapper(
                component.provideChoiceApplier(),
                ConditionEvaluator(component.parent.configRemoteProvider.get()),
                CommentsMapper
            )

        /**
         * Builds the same ServiceHolder type from securePrefsProvider. provideServiceHolder calls
         * apiBackedHolder, not this factory.
         */
        @JvmStatic
        fun authStoreBackedHolder(component: UseCaseComponent): ServiceHolder =
            ServiceHolder(component.parent.securePrefsProvider.get())

        /**
         * As in procItemUpdateUseCaseImpl, provideDataMapper is called twice, so the direct
         * ItemUpdater and the wrapped one are separate instances.
         * provideInstantTestProcItemUpdateUseCase delegates here.
         */
        @JvmStatic
        fun instantTestProcItemUpdateUseCaseImpl(component: UseCaseComponent): InstantTestProcItemUpdateUseCaseImpl =
            InstantTestProcItemUpdateUseCaseImpl(
                component.parent.userRepositoryProvider.get(),
                component.provideDataMapper(),
                StoryItemUpdateMapper(component.provideDataMapper())
            )

        /**
         * Only the user repository value is passed.
         */
        @JvmStatic
        fun saveUserUseCaseImpl(component: UseCaseComponent): SaveUserUseCaseImpl =
            SaveUserUseCaseImpl(component.parent.userRepositoryProvider.get())

        /**
         * configRemoteProvider is read twice per call, inside scriptEntityMapper.
         * provideInstantTestProcChoiceUseCase delegates here.
         */
        @JvmStatic
        fun instantTestProcChoiceUseCaseImpl(component: UseCaseComponent): InstantTestProcChoiceUseCaseImpl =
            InstantTestProcChoiceUseCaseImpl(component.parent.userRepositoryProvider.get(), scriptEntityMapper(component))

        /**
         * Same class as primaryStoryFlagUseCaseImpl, with 1 as the second argument instead of 0.
         */
        @JvmStatic
        fun secondaryStoryFlagUseCaseImpl(component: UseCaseComponent): StoryFlagUseCaseImpl =
            StoryFlagUseCaseImpl(component.parent.apiServiceProvider.get(), 1)

        /**
         * Builds the same type from the same three arguments as
         * instantTestRestartChapterUseCaseImpl. provideInstantTestUseCase delegates to this
         * factory, not to the restart one.
         */
        @JvmStatic
        fun instantTestStartChapterUseCaseImpl(component: UseCaseComponent): InstantTestUseCaseImpl {
            val parent = component.parent
            return InstantTestUseCaseImpl(
                parent.userRepositoryProvider.get(),
                scriptEntityMapper(component),
                parent.configRemoteProvider.get()
            )
        }

        @JvmStatic
        fun likeCommentUseCaseImpl(component: UseCaseComponent): LikeCommentUseCaseImpl =
            LikeCommentUseCaseImpl(component.parent.apiServiceProvider.get())

        /**
         * Differs from startStoryUseCaseImpl only in its third argument, the user repository value
         * instead of local data. The PlayChapterLoader is built the same way, with seven
         * configRemoteProvider reads per call.
         */
        @JvmStatic
        fun startChapterUseCaseImpl(component: UseCaseComponent): StartChapterUseCaseImpl {
            val parent = component.parent
            return StartChapterUseCaseImpl(
                parent.apiServiceProvider.get(),
                parent.configRemoteProvider.get(),
                parent.userRepositoryProvider.get(),
                PlayChapterLoader(
                    scriptEntityMapper(component),
                    component.provideChoiceApplier(),
                    component.provideDataMapper(),
                    ConditionEvaluator(component.parent.configRemoteProvider.get()),
                    component.parent.configRemoteProvider.get()
                )
            )
        }

        @JvmStatic
        fun getChapterCommentCountUseCaseImpl(component: UseCaseComponent): GetChapterCommentCountUseCaseImpl =
            GetChapterCommentCountUseCaseImpl(component.parent.apiServiceProvider.get())

        /**
         * provideSsoLoginUseCase delegates here. The argument order matches
         * loginWithEmailUseCaseImpl.
         */
        @JvmStatic
        fun loginWithSsoUseCaseImpl(component: UseCaseComponent): LoginWithSsoUseCaseImpl {
            val parent = component.parent
            return LoginWithSsoUseCaseImpl(
                parent.apiServiceProvider.get(),
                parent.securePrefsProvider.get(),
                UserMapper,
                parent.localDataProvider.get(),
                parent.localStoreProvider.get()
            )
        }

        /**
         * provideCurrentUserUseCase delegates here.
         */
        @JvmStatic
        fun currentUserUseCaseImpl(component: UseCaseComponent): CurrentUserUseCaseImpl =
            CurrentUserUseCaseImpl(component.parent.apiServiceProvider.get(), UserMapper)

        /**
         * The same five-argument order as the other login factories, except that the fourth value
         * comes from userRepositoryProvider instead of localDataProvider.
         */
        @JvmStatic
        fun loginWithGuestUseCaseImpl(component: UseCaseComponent): LoginWithGuestUseCaseImpl {
            val parent = component.parent
            return LoginWithGuestUseCaseImpl(
                parent.apiServiceProvider.get(),
                parent.securePrefsProvider.get(),
                UserMapper,
                parent.userRepositoryProvider.get(),
                parent.localStoreProvider.get()
            )
        }

        @JvmStatic
        fun loadChapterUseCaseImpl(component: UseCaseComponent): LoadChapterUseCaseImpl {
            val parent = component.parent
            // provideLoadChapterUseCase builds the same type from the same argument without
            // calling this factory.
            return LoadChapterUseCaseImpl(component.parent.apiServiceProvider.get())
        }

        /**
         * Takes the same six values in the same order as logoutUseCaseImpl, passed to the withdraw
         * type.
         */
        @JvmStatic
        fun withdrawUseCaseImpl(component: UseCaseComponent): WithdrawUseCaseImpl {
            val parent = component.parent
            return WithdrawUseCaseImpl(
                parent.apiServiceProvider.get(),
                parent.localCacheProvider.get(),
                parent.securePrefsProvider.get(),
                parent.localDataProvider.get(),
                parent.localStoreProvider.get(),
                UserMapper
            )
        }

        /**
         * Passes a single ChoiceApplier from provideChoiceApplier, not a ScriptEntityMapper, so
         * configRemoteProvider is read only once per call.
         */
        @JvmStatic
        fun getChapterListUseCaseImpl(component: UseCaseComponent): ChapterListUseCaseImpl =
            ChapterListUseCaseImpl(component.parent.apiServiceProvider.get(), component.provideChoiceApplier())

        /**
         * Takes four arguments: the API service, a new ScriptEntityMapper, local data and remote
         * config, with three configRemoteProvider reads per call. instantTestNextChatUseCaseImpl
         * takes the user repository value, the mapper and the config, with no local data.
         */
        @JvmStatic
        fun nextChatUseCaseImpl(component: UseCaseComponent): NextChatUseCaseImpl =
            NextChatUseCaseImpl(component.parent.apiServiceProvider.get(), scriptEntityMapper(component), component.parent.localDataProvider.get(), component.parent.configRemoteProvider.get())

        /**
         * apiServiceProvider is read five times per call, once for each cover use case. They go in
         * the order genre, home section, UI section, reading, web contest winner. Then come a new
         * HomeCoverMapper, a DirectAdMapper over AnalyticsLogger and a new
         * SolriZoAdmobEventParamMapper.
         */
        @JvmStatic
        fun moreStoriesPagingRepositoryImpl(component: UseCaseComponent): MoreStoriesPagingRepositoryImpl {
            val parent = component.parent
            return MoreStoriesPagingRepositoryImpl(
                GetMoreGenreStoryCoverUseCaseImpl(parent.apiServiceProvider.get(), StoryCoverMapper),
                GetMoreHomeSectionStoryCoverUseCaseImpl(parent.apiServiceProvider.get(), StoryCoverMapper),
                GetMoreUiSectionStoryCoverUseCaseImpl(parent.apiServiceProvider.get(), StoryCoverMapper),
                GetMoreReadingStoryCoverUseCaseImpl(parent.apiServiceProvider.get(), StoryCoverMapper),
                GetMoreWebContestWinnerStoryCoverUseCaseImpl(parent.apiServiceProvider.get(), StoryCoverMapper),
                component.provideGaParameterRepository(),
                DirectAdMapper(AnalyticsLogger),
                SolriZoAdmobEventParamMapper()
            )
        }

        // The providers the view-model factories call, each building the use case its view model
        // takes.
        @JvmStatic
        fun provideLoadChapterUseCase(component: UseCaseComponent): LoadChapterUseCaseImpl =
            LoadChapterUseCaseImpl(component.parent.apiServiceProvider.get())

        /**
         * Repeats deleteReadingStoryUseCaseImpl's construction rather than delegating to it.
         */
        @JvmStatic
        fun provideDeleteReadingStoryUseCase(component: UseCaseComponent): DeleteReadingStoryUseCaseImpl =
            DeleteReadingStoryUseCaseImpl(component.parent.apiServiceProvider.get())

        /**
         * No other method here builds AppMainBannerStoriesUseCaseImpl.
         */
        @JvmStatic
        fun provideAppMainBannerStoriesUseCase(component: UseCaseComponent): AppMainBannerStoriesUseCaseImpl =
            AppMainBannerStoriesUseCaseImpl(component.parent.apiServiceProvider.get())

        /**
         * Builds the same type with the same arguments as getHomeCoverListUseCaseImpl, as a
         * separate instance.
         */
        @JvmStatic
        fun provideBannerUseCase(component: UseCaseComponent): GetHomeCoverListUseCaseImpl =
            GetHomeCoverListUseCaseImpl(component.parent.apiServiceProvider.get(), UserMapper)

        @JvmStatic
        fun provideGetWebNovelChapterUseCase(component: UseCaseComponent): GetWebNovelChapterUseCaseImpl =
            GetWebNovelChapterUseCaseImpl(component.parent.apiServiceProvider.get())

        /**
         * The same construction as the direct-ad use case inside
         * rankingStoriesPagingRepositoryImpl, but a separate instance.
         */
        @JvmStatic
        fun provideDirectAdUseCase(component: UseCaseComponent): DirectAdUseCaseImpl =
            DirectAdUseCaseImpl(component.parent.apiServiceProvider.get(), CardMapper)

        @JvmStatic
        fun provideDeleteReplyUseCase(component: UseCaseComponent): DeleteReplyUseCaseImpl =
            DeleteReplyUseCaseImpl(component.parent.apiServiceProvider.get())

        /**
         * Uses only the local data value, like the other mark factories.
         */
        @JvmStatic
        fun provideAchievementMarkUseCase(component: UseCaseComponent): AchievementMarkUseCaseImpl =
            AchievementMarkUseCaseImpl(component.parent.localDataProvider.get())

        /**
         * Identical to getWelneZoUseCaseImpl's construction, without delegating.
         */
        @JvmStatic
        fun provideGetWelneZoUseCase(component: UseCaseComponent): GetWelneZoUseCaseImpl =
            GetWelneZoUseCaseImpl(component.parent.apiServiceProvider.get())

        /**
         * Takes the API service and then the billing service. billingPurchaseUseCaseImpl builds
         * the other purchase type from the billing service alone.
         */
        @JvmStatic
        fun provideDiscountUseCase(component: UseCaseComponent): BillingPurchaseUseCaseImpl2 =
            BillingPurchaseUseCaseImpl2(
                component.parent.apiServiceProvider.get(),
                component.parent.billingServiceProvider.get()
            )

        /**
         * This type takes only the API service. GetStoryDetailUseCaseImpl additionally needs
         * remote config, local data and a PlayChapterLoader.
         */
        @JvmStatic
        fun provideStoryDetailUseCase(component: UseCaseComponent): StoryDetailUseCaseImpl =
            StoryDetailUseCaseImpl(component.parent.apiServiceProvider.get())

        /**
         * Repeats getUserProfileUseCaseImpl's construction.
         */
        @JvmStatic
        fun provideGetUserProfileUseCase(component: UseCaseComponent): GetUserProfileUseCaseImpl =
            GetUserProfileUseCaseImpl(component.parent.apiServiceProvider.get())

        @JvmStatic
        fun provideGetWebNovelChapterFileLinkUseCase(component: UseCaseComponent): GetWebNovelChapterFileLinkUseCaseImpl =
            GetWebNovelChapterFileLinkUseCaseImpl(component.parent.apiServiceProvider.get())

        /**
         * Repeats postItemMarkUseCaseImpl's construction with the same local data value.
         */
        @JvmStatic
        fun providePostItemMarkUseCase(component: UseCaseComponent): PostItemMarkUseCaseImpl =
            PostItemMarkUseCaseImpl(component.parent.localDataProvider.get())

        /**
         * Same type and arguments as getMainTabGenreSectionUseCaseImpl.
         */
        @JvmStatic
        fun provideGenreSectionUseCase(component: UseCaseComponent): MainTabGenreSectionUseCaseImpl =
            MainTabGenreSectionUseCaseImpl(
                component.parent.apiServiceProvider.get(),
                StoryCoverMapper
            )

        /**
         * Builds GetHomeMainTabReadingStoryCoverUseCaseImpl, the same type with the same arguments
         * as provideGetHomeMainTabReadingStoryCoverUseCase and
         * getHomeMainTabReadingStoryCoverUseCaseImpl.
         */
        @JvmStatic
        fun provideGenreUseCase(component: UseCaseComponent): GetHomeMainTabReadingStoryCoverUseCaseImpl =
            GetHomeMainTabReadingStoryCoverUseCaseImpl(
                component.parent.apiServiceProvider.get(),
                StoryCoverMapper
            )

        @JvmStatic
        fun provideAppNoticeUseCase(component: UseCaseComponent): AppNoticeUseCaseImpl =
            AppNoticeUseCaseImpl(component.parent.apiServiceProvider.get())

        @JvmStatic
        fun provideApiLookupUseCase(component: UseCaseComponent): ApiLookupUseCaseImpl =
            ApiLookupUseCaseImpl(component.parent.apiServiceProvider.get(), UserMapper)

        /**
         * Same type and arguments as getUserFlowUseCaseImpl.
         */
        @JvmStatic
        fun provideLibraryUseCase(component: UseCaseComponent): UserFlowUseCaseImpl =
            UserFlowUseCaseImpl(component.parent.apiServiceProvider.get(), UserMapper)

        @JvmStatic
        fun provideFeedStreamUseCase(component: UseCaseComponent): FeedStreamUseCaseImpl =
            FeedStreamUseCaseImpl(component.parent.apiServiceProvider.get())

        /**
         * Repeats getRandomStoryIdUseCaseImpl's construction.
         */
        @JvmStatic
        fun provideGetRandomStoryIdUseCase(component: UseCaseComponent): GetRandomStoryIdUseCaseImpl =
            GetRandomStoryIdUseCaseImpl(component.parent.apiServiceProvider.get(), UserMapper)

        /**
         * Unlike getProductsUseCaseImpl, no billing service is passed. A new ProductEntityMapper
         * is built on each call.
         */
        @JvmStatic
        fun provideProductUseCase(component: UseCaseComponent): ProductUseCaseImpl =
            ProductUseCaseImpl(component.parent.apiServiceProvider.get(), ProductEntityMapper())

        /**
         * Uses the local data value only, like provideAchievementMarkUseCase.
         */
        @JvmStatic
        fun provideItemMarkUseCase(component: UseCaseComponent): ItemMarkUseCaseImpl =
            ItemMarkUseCaseImpl(component.parent.localDataProvider.get())

        @JvmStatic
        fun provideGetMainTabFavoriteStoryCoverUseCase(component: UseCaseComponent): GetMainTabFavoriteStoryCoverUseCaseImpl =
            GetMainTabFavoriteStoryCoverUseCaseImpl(
                component.parent.apiServiceProvider.get(),
                StoryCoverMapper
            )

        @JvmStatic
        fun provideGetHistoryTabUseCase(component: UseCaseComponent): GetHistoryTabUseCaseImpl =
            GetHistoryTabUseCaseImpl(component.parent.apiServiceProvider.get(), StoryCoverMapper)

        /**
         * Same construction as provideGenreUseCase above; each call returns its own instance.
         */
        @JvmStatic
        fun provideGetHomeMainTabReadingStoryCoverUseCase(component: UseCaseComponent): GetHomeMainTabReadingStoryCoverUseCaseImpl =
            GetHomeMainTabReadingStoryCoverUseCaseImpl(
                component.parent.apiServiceProvider.get(),
                StoryCoverMapper
            )

        /**
         * provideTimelineUseCase builds an identical ServiceUseCaseImpl, though each call still
         * makes its own instance.
         */
        @JvmStatic
        fun provideReadTimelineUseCase(component: UseCaseComponent): ServiceUseCaseImpl =
            ServiceUseCaseImpl(component.parent.apiServiceProvider.get())

        @JvmStatic
        fun provideReportUseCase(component: UseCaseComponent): ObservableRequestUseCase =
            ObservableRequestUseCase(component.parent.apiServiceProvider.get(), UserMapper)

        @JvmStatic
        fun provideRequestPageUseCase(component: UseCaseComponent): RequestPageUseCaseImpl =
            RequestPageUseCaseImpl(component.parent.apiServiceProvider.get())

        /**
         * Takes the API service and then the local data value.
         */
        @JvmStatic
        fun provideStartChapterFlowUseCase(component: UseCaseComponent): StartChapterFlowUseCaseImpl =
            StartChapterFlowUseCaseImpl(
                component.parent.apiServiceProvider.get(),
                component.parent.localDataProvider.get()
            )

        /**
         * Only the billing service is passed.
         */
        @JvmStatic
        fun provideStoreUseCase(component: UseCaseComponent): BillingUseCaseImpl =
            BillingUseCaseImpl(component.parent.billingServiceProvider.get())

        /**
         * Repeats postAchievementMarkUseCaseImpl's construction.
         */
        @JvmStatic
        fun providePostAchievementMarkUseCase(component: UseCaseComponent): PostAchievementMarkUseCaseImpl =
            PostAchievementMarkUseCaseImpl(component.parent.localDataProvider.get())

        /**
         * Repeats acceptTermsUseCaseImpl's construction.
         */
        @JvmStatic
        fun provideTermsUseCase(component: UseCaseComponent): AcceptTermsUseCaseImpl =
            AcceptTermsUseCaseImpl(component.parent.apiServiceProvider.get())

        /**
         * Same three values in the same order as setCountryForTesterUseCaseImpl: API service,
         * local store, secure preferences.
         */
        @JvmStatic
        fun provideTesterUseCase(component: UseCaseComponent): SetCountryForTesterUseCaseImpl =
            SetCountryForTesterUseCaseImpl(
                component.parent.apiServiceProvider.get(),
                component.parent.localStoreProvider.get(),
                component.parent.securePrefsProvider.get()
            )

        /**
         * Identical to provideReadTimelineUseCase.
         */
        @JvmStatic
        fun provideTimelineUseCase(component: UseCaseComponent): ServiceUseCaseImpl =
            ServiceUseCaseImpl(component.parent.apiServiceProvider.get())

        @JvmStatic
        fun provideSendEmailVerifyUseCase(component: UseCaseComponent): SendEmailVerifyUseCaseImpl =
            SendEmailVerifyUseCaseImpl(component.parent.apiServiceProvider.get())

        /**
         * Takes the API service alone.
         */
        @JvmStatic
        fun provideRedeemBonusTicketCodeUseCase(component: UseCaseComponent): SingleUseCaseImpl =
            SingleUseCaseImpl(component.parent.apiServiceProvider.get())
        /**
         * AccountViewModel and MainViewModel take the log-out use case here.
         */
        @JvmStatic
        fun provideLogoutUseCase(component: UseCaseComponent): LogoutUseCaseImpl =
            logoutUseCaseImpl(component)

        /**
         * ChatOnBoardingViewModel takes the profile-image upload here.
         */
        @JvmStatic
        fun provideUploadProfileImageUseCase(component: UseCaseComponent): UploadProfileImageUseCaseImpl =
            uploadProfileImageUseCaseImpl(component)

        /**
         * CommentsViewModel posts comments through this.
         */
        @JvmStatic
        fun providePostCommentUseCase(component: UseCaseComponent): PostCommentUseCaseImpl =
            postCommentUseCaseImpl(component)

        /**
         * InstantTestViewModel evaluates conditions through this.
         */
        @JvmStatic
        fun provideInstantTestProcConditionUseCase(component: UseCaseComponent): InstantTestProcConditionUseCaseImpl =
            instantTestProcConditionUseCaseImpl(component)

        /**
         * EndingCollectionViewModel reads the play data through this.
         */
        @JvmStatic
        fun provideFetchPlayDataUseCase(component: UseCaseComponent): FetchPlayDataUseCaseImpl =
            FetchPlayDataUseCaseImpl(component.parent.apiServiceProvider.get(), EndingDetailMapper(EndingRateMapper()))

        /**
         * ChoiceStatisticsViewModel sends its requests through this.
         */
        @JvmStatic
        fun provideSendRequestUseCase(component: UseCaseComponent): SendRequestUseCaseImpl =
            sendRequestUseCaseImpl(component)

        /**
         * CommentsViewModel pages the comments through this.
         */
        @JvmStatic
        fun provideCommentPagingRepository(component: UseCaseComponent): CommentsPagingRepositoryImpl =
            commentsPagingRepositoryImpl(component)

        /**
         * InstantTestPropertyValueViewModel takes the test-service holder.
         */
        @JvmStatic
        fun provideInstantTestPropertiesUseCase(component: UseCaseComponent): InstantTestPropertiesUseCaseImpl =
            instantTestPropertiesUseCaseImpl(component)

        /**
         * InteractiveTabViewModel pages its story covers through this (twice).
         */
        @JvmStatic
        internal fun provideComposeStoryCoverPagingRepository(component: UseCaseComponent): ComposeStoryCoverPagingRepositoryImpl =
            composeStoryCoverPagingRepositoryImpl(component)

        /**
         * ReelsViewModel takes the secure preferences as its web-view state holder.
         */
        @JvmStatic
        fun provideSecurePreferenceService(component: UseCaseComponent): SecurePreferenceService =
            component.parent.securePrefsProvider.get()

        /**
         * HistoryViewModel pages the ending collection through this.
         */
        @JvmStatic
        internal fun provideHistoryEndingRepository(component: UseCaseComponent): HistoryEndingCollectionPagingRepositoryImpl =
            historyEndingCollectionPagingRepositoryImpl(component)

        /**
         * HomeViewModel pages the home covers through this.
         */
        @JvmStatic
        fun provideHomeListRepository(component: UseCaseComponent): HomeStoryCoverPagingRepositoryImpl =
            homeStoryCoverPagingRepositoryImpl(component)

        /**
         * The view models that read the cached user take the user holder.
         */
        @JvmStatic
        fun provideCurrentUserUseCase(component: UseCaseComponent): CurrentUserUseCaseImpl =
            currentUserUseCaseImpl(component)

        /**
         * InstantTestViewModel applies choices through this.
         */
        @JvmStatic
        fun provideInstantTestProcChoiceUseCase(component: UseCaseComponent): InstantTestProcChoiceUseCaseImpl =
            instantTestProcChoiceUseCaseImpl(component)

        /**
         * LoginViewModel reads stories by their arguments through this.
         */
        @JvmStatic
        fun provideFetchByArgsUseCase(component: UseCaseComponent): FetchByArgsUseCaseImpl =
            FetchByArgsUseCaseImpl(component.parent.apiServiceProvider.get())

        /**
         * MainViewModel takes the service-backed holder.
         */
        @JvmStatic
        fun provideServiceHolder(component: UseCaseComponent): ServiceHolder =
            apiBackedHolder(component)

        /**
         * MoreStoriesViewModel pages its covers through this.
         */
        @JvmStatic
        fun provideMoreStoriesPagingRepository(component: UseCaseComponent): MoreStoriesPagingRepositoryImpl =
            moreStoriesPagingRepositoryImpl(component)

        /**
         * NotificationViewModel pages the notifications through this.
         */
        @JvmStatic
        fun provideNotificationPagingRepository(component: UseCaseComponent): NotificationPagingRepositoryImpl =
            notificationPagingRepositoryImpl(component)

        /**
         * RankingStoriesViewModel pages the ranking through this.
         */
        @JvmStatic
        fun provideRankingStoriesPagingRepository(component: UseCaseComponent): RankingStoriesPagingRepositoryImpl =
            rankingStoriesPagingRepositoryImpl(component)

        /**
         * RepliesViewModel pages the replies through this.
         */
        @JvmStatic
        fun provideRepliesPagingRepository(component: UseCaseComponent): RepliesPagingRepositoryImpl =
            repliesPagingRepositoryImpl(component)

        /**
         * SearchViewModel pages the search results through this.
         */
        @JvmStatic
        fun provideSearchPagingRepository(component: UseCaseComponent): StorySearchPagingRepositoryImpl =
            storySearchPagingRepositoryImpl(component)

        /**
         * LoginViewModel logs in with an SSO token through this.
         */
        @JvmStatic
        fun provideSsoLoginUseCase(component: UseCaseComponent): LoginWithSsoUseCaseImpl =
            loginWithSsoUseCaseImpl(component)

        /**
         * LoginViewModel signs up with an SSO token through this.
         */
        @JvmStatic
        fun provideSsoSignUpUseCase(component: UseCaseComponent): SignUpWithSsoUseCaseImpl =
            signUpWithSsoUseCaseImpl(component)

        /**
         * InstantTestViewModel asks for the next chat through this.
         */
        @JvmStatic
        fun provideInstantTestNextChatUseCase(component: UseCaseComponent): InstantTestNextChatUseCaseImpl =
            instantTestNextChatUseCaseImpl(component)

        /**
         * NovelEndingViewModel reads the finished web-novel chapter through this.
         */
        @JvmStatic
        fun provideWebnovelChapterUseCase(component: UseCaseComponent): GetFinishedWebNovelChapterInfoUseCaseImpl =
            GetFinishedWebNovelChapterInfoUseCaseImpl(component.parent.apiServiceProvider.get(), component.provideWebNovelMapper())

        /**
         * NovelViewModel starts web-novel chapters through this.
         */
        @JvmStatic
        fun provideStartWebNovelChapterUseCase(component: UseCaseComponent): StartWebNovelChapterUseCaseImpl =
            startWebNovelChapterUseCaseImpl(component)

        /**
         * CreditViewModel reads the credit recommendations through this.
         */
        @JvmStatic
        fun provideGetCreditRecommendStoriesUseCase(component: UseCaseComponent): GetCreditRecommendStoriesUseCaseImpl =
            getCreditRecommendStoriesUseCaseImpl(component)

        /**
         * DetailsViewModel loads the story details through this.
         */
        @JvmStatic
        fun provideGetStoryDetailsUseCase(component: UseCaseComponent): GetStoryDetailsUseCaseImpl {
            val parent = component.parent
            // Two EndingRateMapper instances are built, one inside MapperHolder and one inside
            // ChapterMapper, so they are not shared. The tracker is new on each call and has its
            // remote config already set by createAnalyticsTracker. StoryBundleLanguagesMapper is
            // passed by name.
            return GetStoryDetailsUseCaseImpl(
                parent.apiServiceProvider.get(),
                parent.localFileProvider.get(),
                MapperHolder(EndingRateMapper(), StoryBundleLanguagesMapper),
                ChapterMapper(EndingRateMapper()),
                component.createAnalyticsTracker()
            )
        }

        /**
         * ChatEndingStatsViewModel reads the chapter's ending statistics through this.
         */
        @JvmStatic
        fun provideEndingStatUseCase(component: UseCaseComponent): EndingStatUseCaseImpl =
            getEndingStatUseCaseImpl(component)

        /**
         * FinalEndingDialogViewModel reads the ending the user reached through this.
         */
        @JvmStatic
        fun provideGetFinalEndingUseCase(component: UseCaseComponent): GetFinalEndingUseCaseImpl =
            getFinalEndingUseCaseImpl(component)

        /**
         * The story-game view models launch their purchases through this.
         */
        @JvmStatic
        fun provideEventUseCase(component: UseCaseComponent): BillingPurchaseUseCaseImpl =
            billingPurchaseUseCaseImpl(component)

        /**
         * InstantTestViewModel and InstantTestItemsViewModel take these holders of the test session.
         */
        @JvmStatic
        fun provideInstantTestChoiceStatisticsUseCase(component: UseCaseComponent): InstantTestChoiceStatisticsUseCaseImpl =
            instantTestChoiceStatisticsUseCaseImpl(component)

        /**
         * Delegates to instantTestItemsUseCaseImpl, so the value comes from
         * userRepositoryProvider.
         */
        @JvmStatic
        fun provideInstantTestItemsUseCase(component: UseCaseComponent): InstantTestItemsUseCaseImpl =
            instantTestItemsUseCaseImpl(component)

        /**
         * LoginViewModel logs in with e-mail through this.
         */
        @JvmStatic
        fun provideLoginWithEmailUseCase(component: UseCaseComponent): LoginWithEmailUseCaseImpl =
            loginWithEmailUseCaseImpl(component)

        /**
         * InstantTestViewModel makes choices, updates items and props, moves to the next block and
         * reads the ending through these.
         */
        @JvmStatic
        fun provideInstantTestSelectChoiceUseCase(component: UseCaseComponent): InstantTestSelectChoiceUseCaseImpl =
            InstantTestSelectChoiceUseCaseImpl(
                component.parent.userRepositoryProvider.get(),
                component.provideChoiceApplier(),
                component.provideDataMapper()
            )

        /**
         * Delegates, so the use case again holds two separate ItemUpdater instances.
         */
        @JvmStatic
        fun provideInstantTestProcItemUpdateUseCase(component: UseCaseComponent): InstantTestProcItemUpdateUseCaseImpl =
            instantTestProcItemUpdateUseCaseImpl(component)

        /**
         * configRemoteProvider is read once per call, for the ChoiceApplier.
         */
        @JvmStatic
        fun provideInstantTestProcPropUpdateUseCase(component: UseCaseComponent): InstantTestProcPropUpdateUseCaseImpl =
            InstantTestProcPropUpdateUseCaseImpl(component.parent.userRepositoryProvider.get(), component.provideChoiceApplier())

        /**
         * Uses instantTestNextScriptUseCaseImpl.
         */
        @JvmStatic
        fun provideInstantTestScriptHolder(component: UseCaseComponent): InstantTestScriptHolder =
            instantTestNextScriptUseCaseImpl(component)

        /**
         * Delegates to instantTestEndingUseCaseImpl, so the value comes from
         * userRepositoryProvider.
         */
        @JvmStatic
        fun provideInstantTestEndingUseCase(component: UseCaseComponent): InstantTestEndingUseCaseImpl =
            instantTestEndingUseCaseImpl(component)

        /**
         * PlayerReportViewModel reads the player report through this; the remote config is read
         * when the report is first mapped.
         */
        @JvmStatic
        fun providePlayerReportUseCase(component: UseCaseComponent): PlayerReportUseCaseImpl {
            val parent = component.parent
            // As in reportPlayerUseCaseImpl, modelRemoteProvider.get() is deferred until the lazy
            // value is first read. This lambda captures parent rather than the component.
            return PlayerReportUseCaseImpl(parent.apiServiceProvider.get(), lazy { parent.modelRemoteProvider.get() })
        }

        /**
         * The view models that log analytics take a new tracker; see createAnalyticsTracker().
         */
        @JvmStatic
        fun provideAnalyticsTracker(component: UseCaseComponent): AnalyticsTracker =
            component.createAnalyticsTracker()

        /**
         * MainViewModel updates the user's push settings through this.
         */
        @JvmStatic
        fun provideUpdateDetailPushInfoUseCase(component: UseCaseComponent): UpdateDetailPushInfoUseCaseImpl =
            UpdateDetailPushInfoUseCaseImpl(component.parent.apiServiceProvider.get(), UserMapper)

        /**
         * InteractiveTabViewModel's bottom tab (banners, sections, ads).
         */
        @JvmStatic
        fun provideInteractiveBottomTabUseCase(component: UseCaseComponent): InteractiveBottomTabUseCaseImpl =
            InteractiveBottomTabUseCaseImpl(
                component.parent.apiServiceProvider.get(),
                CardMapper,
                UserMapper,
                component.parent.modelRemoteProvider.get()
            )

        /**
         * The recommendation sections of CreditViewModel, FinishChapterViewModel and
         * NovelEndingViewModel.
         */
        @JvmStatic
        fun provideRecommendationSectionsUseCase(component: UseCaseComponent): RecommendationSectionsUseCaseImpl =
            RecommendationSectionsUseCaseImpl(component.parent.apiServiceProvider.get(), StoryCoverMapper)

        /**
         * ReportViewModel's storyRepository.
         */
        @JvmStatic
        fun provideFetchNoticeUseCase(component: UseCaseComponent): FetchNoticeUseCaseImpl =
            FetchNoticeUseCaseImpl(component.parent.apiServiceProvider.get(), Gson())

        /**
         * CommentsViewModel's go-to-target-comment use case.
         */
        @JvmStatic
        fun provideGetCommentUseCase(component: UseCaseComponent): GetCommentUseCaseImpl =
            getCommentUseCaseImpl(component)

        /**
         * MainViewModel's user-action use case.
         */
        @JvmStatic
        fun provideUserActionUseCase(component: UseCaseComponent): UserActionUseCaseImpl =
            UserActionUseCaseImpl(component.parent.apiServiceProvider.get())

        /**
         * HomeViewModel's home requests (everything the home tab shows at once).
         */
        @JvmStatic
        fun provideHomeUseCase(component: UseCaseComponent): GetHomeUseCaseImpl =
            GetHomeUseCaseImpl(component.parent.apiServiceProvider.get(), HomeMapper(), component.parent.modelRemoteProvider.get())

        /**
         * HomeViewModel's main tab.
         */
        @JvmStatic
        fun provideHomeMainTabUseCase(component: UseCaseComponent): HomeMainTabUseCaseImpl =
            HomeMainTabUseCaseImpl(component.parent.apiServiceProvider.get(), StoryCoverMapper)

        /**
         * MainViewModel's Sentry configuration.
         */
        @JvmStatic
        fun provideSentryConfigLoader(component: UseCaseComponent): SentryConfigLoader =
            SentryConfigLoader("sentry.properties", NoOpLogger.getInstance())

        /**
         * MainViewModel's birth-date update.
         */
        @JvmStatic
        fun provideMappedResponseUseCase(component: UseCaseComponent): MappedResponseUseCaseImpl =
            MappedResponseUseCaseImpl(component.parent.apiServiceProvider.get(), UserMapper)

        /**
         * MainViewModel's main state (reward check).
         */
        @JvmStatic
        fun provideMainStateUseCase(component: UseCaseComponent): MainStateUseCaseImpl =
            MainStateUseCaseImpl(component.parent.apiServiceProvider.get(), UserMapper)

        /**
         * ReportViewModel's report reasons.
         */
        @JvmStatic
        fun provideReportReasonsUseCase(component: UseCaseComponent): ApiObservableUseCaseImpl =
            ApiObservableUseCaseImpl(component.parent.apiServiceProvider.get(), ReportReasonMapper)

        /**
         * InteractiveTabViewModel's main tab.
         */
        @JvmStatic
        fun provideGetInteractiveMainTabUseCase(component: UseCaseComponent): GetInteractiveMainTabUseCaseImpl =
            GetInteractiveMainTabUseCaseImpl(component.parent.apiServiceProvider.get(), UserMapper)

        /**
         * CollectionViewModel's collection list.
         */
        @JvmStatic
        fun provideListingUseCase(component: UseCaseComponent): ListingUseCaseImpl =
            ListingUseCaseImpl(component.parent.apiServiceProvider.get())

        /**
         * InstantTestViewModel's instant-test script use case.
         */
        @JvmStatic
        fun provideInstantTestUseCase(component: UseCaseComponent): InstantTestUseCaseImpl =
            instantTestStartChapterUseCaseImpl(component)

        /**
         * NoticeViewModel's notices.
         */
        @JvmStatic
        fun provideObservableMapUseCase(component: UseCaseComponent): ObservableMapUseCaseImpl =
            ObservableMapUseCaseImpl(component.parent.apiServiceProvider.get())

    }

    // id 0 supplies the retained lifecycle, id 1 the chat test logger
    class SwitchingProvider<T>(@JvmField val id: Int) : Provider<T> {
        /**
         * The cast to T is unchecked because of type erasure. A mismatch between id and T is not
         * caught inside get() but where the caller uses the value as T, as a ClassCastException.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T = when (id) {
            // Each get() makes a new RetainedLifecycleImpl. Reuse comes only from the DoubleCheck
            // wrapper around contentProvider.
            0 -> RetainedLifecycleImpl() as T
            // Builds a ChatTestLogger with no arguments. Any id other than 0 or 1 falls to the
            // else branch: for example, SwitchingProvider(2).get() throws AssertionError carrying
            // 2.
            1 -> ChatTestLogger() as T
            else -> throw AssertionError(id)
        }
    }
}
