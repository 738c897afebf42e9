/*
 * Maps ViewModel classes to providers and builds each ViewModel with its dependencies on demand.
 * The class holds one SwitchingProvider field per ViewModel, ids 0 to 66. getHiltViewModelMap puts
 * each field under the fully qualified name of its ViewModel class. A caller that picks a provider
 * and calls get() reaches the when branch for that id, which wires up the constructor. Shared
 * objects come from singletonCImpl, from UseCaseComponent helpers and
 * activityRetainedCImpl.parent, and from the one savedStateHandle given to this module, while
 * companion helpers and the two create methods build mapper bundles, mostly as new objects per
 * call.
 */
package com.evnetra.welnezo

import solrizo.SolriZoAdmobEventParamMapper
import ads.AdsRepository
import analytics.AnalyticsLogger
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import chapter.mapper.ChapterEntityMapper
import app.genre.GenreTextMapper
import com.google.common.collect.ImmutableMap
import com.evnetra.welnezo.mapper.CoverGaParameterMapper
import com.evnetra.welnezo.splash.SplashViewModel
import com.evnetra.welnezo.ui.account.AccountViewModel
import com.evnetra.welnezo.ui.adpass.AdPassViewModel
import com.evnetra.welnezo.ui.adult.certification.AdultCertificationViewModel
import com.evnetra.welnezo.ui.birthdate.BirthDateSettingViewModel
import com.evnetra.welnezo.ui.bonusticket.BonusTicketViewModel
import com.evnetra.welnezo.ui.chat.ChatOnBoardingViewModel
import com.evnetra.welnezo.ui.chat.ChatViewModel
import com.evnetra.welnezo.ui.chat.ChoiceStatisticsViewModel
import com.evnetra.welnezo.ui.chat.InstantTestViewModel
import com.evnetra.welnezo.ui.chat.ending.ChatEndingStatsViewModel
import com.evnetra.welnezo.ui.chat.ending.FinishChapterViewModel
import com.evnetra.welnezo.ui.collection.AchievementViewModel
import com.evnetra.welnezo.ui.collection.CollectionViewModel
import com.evnetra.welnezo.ui.collection.EndingCollectionViewModel
import com.evnetra.welnezo.ui.comment.CommentsViewModel
import com.evnetra.welnezo.ui.comment.reply.RepliesViewModel
import com.evnetra.welnezo.ui.common.dialog.endingcollectiondialog.FinalEndingDialogViewModel
import com.evnetra.welnezo.ui.common.dialog.report.ReportViewModel
import com.evnetra.welnezo.ui.details.CreditViewModel
import com.evnetra.welnezo.ui.details.DetailsViewModel
import com.evnetra.welnezo.ui.details.webnovel.WebNovelDetailsViewModel
import com.evnetra.welnezo.ui.details.webnovel.paging.WebNovelChaptersPagingRepositoryImpl
import com.evnetra.welnezo.ui.emailverify.EmailVerifyViewModel
import com.evnetra.welnezo.ui.freepass.FreePassStoryPurchaseViewModel
import com.evnetra.welnezo.ui.item.InstantTestItemsViewModel
import com.evnetra.welnezo.ui.item.ItemsViewModel
import com.evnetra.welnezo.ui.login.LoginViewModel
import com.evnetra.welnezo.ui.main.history.HistoryViewModel
import com.evnetra.welnezo.ui.main.home.HomeViewModel
import com.evnetra.welnezo.ui.main.interactive.InteractiveTabViewModel
import com.evnetra.welnezo.ui.main.profile.ProfileViewModel
import com.evnetra.welnezo.ui.main.profile.detail.ProfileDetailViewModel
import com.evnetra.welnezo.ui.main.reels.ReelsViewModel
import com.evnetra.welnezo.ui.main.ugc.UgcViewModel
import com.evnetra.welnezo.ui.main.ugc.stories.paging.UgcStoryPagingRepositoryImpl
import com.evnetra.welnezo.ui.main.webnovel.WebNovelTabViewModel
import com.evnetra.welnezo.ui.morestories.MoreStoriesViewModel
import com.evnetra.welnezo.ui.nicksetting.NickSettingViewModel
import com.evnetra.welnezo.ui.notice.NoticeViewModel
import com.evnetra.welnezo.ui.notification.NotificationViewModel
import com.evnetra.welnezo.ui.novel.NovelViewModel
import com.evnetra.welnezo.ui.novel.SprintModeViewModel
import com.evnetra.welnezo.ui.novel.ending.NovelEndingViewModel
import com.evnetra.welnezo.ui.password.PasswordViewModel
import com.evnetra.welnezo.ui.permission.PermissionViewModel
import com.evnetra.welnezo.ui.playerreport.PlayerReportViewModel
import com.evnetra.welnezo.ui.profileimage.ProfileImageListViewModel
import com.evnetra.welnezo.ui.property.InstantTestPropertyValueViewModel
import com.evnetra.welnezo.ui.property.PropertyValueViewModel
import com.evnetra.welnezo.ui.ranking.RankingStoriesViewModel
import com.evnetra.welnezo.ui.search.SearchViewModel
import com.evnetra.welnezo.ui.setting.SettingPushViewModel
import com.evnetra.welnezo.ui.setting.SettingViewModel
import com.evnetra.welnezo.ui.signup.SignUpViewModel
import com.evnetra.welnezo.ui.store.StoreViewModel
import com.evnetra.welnezo.ui.storygame.comment.StoryGameCommentsViewModel
import com.evnetra.welnezo.ui.storygame.details.StoryGameDetailsViewModel
import com.evnetra.welnezo.ui.storygame.main.StoryGameViewModel
import com.evnetra.welnezo.ui.storygame.morestories.StoryGameMoreStoriesViewModel
import com.evnetra.welnezo.ui.storygame.play.StoryGamePlayViewModel
import com.evnetra.welnezo.ui.terms.AgreementTermsViewModel
import com.evnetra.welnezo.ui.terms.ReAgreementTermsViewModel
import com.evnetra.welnezo.ui.tester.TesterViewModel
import com.evnetra.welnezo.ui.withdrawal.WithdrawalViewModel
import com.evnetra.welnezo.usecase.impl.ApiCallUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ApiDataUseCaseImpl
import com.evnetra.welnezo.usecase.impl.AppConfigEntityUseCase
import com.evnetra.welnezo.usecase.impl.BillingUseCaseFactory
import com.evnetra.welnezo.usecase.impl.BillingUseCaseImpl
import com.evnetra.welnezo.usecase.impl.BillingUseCaseImpl2
import com.evnetra.welnezo.usecase.impl.UpdateCommentUseCaseImpl
import com.evnetra.welnezo.usecase.impl.BillingUseCaseImpl3
import com.evnetra.welnezo.usecase.impl.CommentLikeUseCaseImpl
import com.evnetra.welnezo.usecase.impl.CommentPageUseCaseImpl
import com.evnetra.welnezo.usecase.impl.CommentsUseCaseImpl
import com.evnetra.welnezo.usecase.impl.CommonCommentUseCaseImpl
import com.evnetra.welnezo.usecase.impl.FinishedChatRecommendStoriesUseCaseImpl
import com.evnetra.welnezo.usecase.impl.FlowUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetCommentsFlowUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetMainTabFavoriteStoryCoverUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetHomeMainTabGenerationStoryCoverUseCaseImpl
import com.evnetra.welnezo.usecase.impl.HomeMainTabUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetChatGptUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetStoryCommentUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetUgcStoriesUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetSpServerCheckUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetSplashUseCaseImpl
import com.evnetra.welnezo.usecase.impl.GetStartInfoUseCaseImpl
import mappers.SpServerStatusMapper
import com.evnetra.welnezo.usecase.impl.GrantProductUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ItemsUseCaseImpl
import com.evnetra.welnezo.usecase.impl.LikeStoryFlowUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ObservableUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ProductUseCaseImpl
import com.evnetra.welnezo.usecase.impl.SendEmailUseCaseImpl
import com.evnetra.welnezo.usecase.impl.ServiceUseCaseImpl
import com.evnetra.welnezo.usecase.impl.SignUpUseCaseImpl
import com.evnetra.welnezo.usecase.impl.StoryChapterUseCaseImpl
import com.evnetra.welnezo.usecase.impl.StoryFlowUseCaseImpl
import com.evnetra.welnezo.usecase.impl.StoryObservableUseCaseImpl
import com.evnetra.welnezo.usecase.impl.SubscribeStoryFlowUseCaseFactory
import com.evnetra.welnezo.usecase.impl.UgcTabUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UpdateOsPushUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UpdateUseCaseImpl
import com.evnetra.welnezo.usecase.impl.WebNovelChartUseCaseImpl
import com.evnetra.welnezo.usecase.impl.WebNovelTabUseCaseImpl
import com.evnetra.welnezo.usecase.impl.WithdrawUseCaseImpl
import com.evnetra.welnezo.usecase.impl.terms.GetLatestTermsUseCaseImpl
import com.evnetra.welnezo.usecase.impl.terms.GetSignUpTermsUseCaseImpl
import com.evnetra.welnezo.usecase.impl.webnovel.EmitAdultCertificationUseCaseImpl
import com.evnetra.welnezo.usecase.impl.webnovel.GetWebNovelChaptersUseCaseImpl
import com.evnetra.welnezo.usecase.impl.webnovel.GetWebNovelDetailUseCaseImpl
import com.evnetra.welnezo.usecase.impl.webnovel.GetWebNovelLastPlayedUseCaseImpl
import com.evnetra.welnezo.usecase.impl.webnovel.PurchaseAllWebNovelChapterUseCaseImpl
import com.evnetra.welnezo.usecase.mapper.ProductEntityMapper
import com.evnetra.welnezo.webview.BaseSpWebViewViewModel
import com.evnetra.welnezo.webview.BaseWebViewViewModel
import com.evnetra.welnezo.webview.WebViewViewModel
import androidx.core.app.NotificationManagerCompat
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.LazyClassKeyMap
import dagger.internal.Provider
import app.mapper.AchievementMapper
import app.mapper.BannerMapper
import app.mapper.CardMapper
import app.mapper.ChapterMapper
import mappers.CommentPageMapper
import app.mapper.CommentsMapper
import app.mapper.StoryCoverMapper
import app.mapper.StoryItemUpdateMapper
import app.mapper.UserMapper
import app.mapper.EndingDetailMapper
import app.mapper.EndingRateMapper
import app.mapper.FinishChapterNextActionMapper
import mapper.SkipAdsEntityMapper
import com.evnetra.welnezo.usecase.impl.GetFinishedChapterInfoUseCaseImpl
import app.mapper.AppConfigMapper
import app.mapper2.ChatMapper
import app.mapper2.ChoiceStatisticsMapper
import app.mapper2.DirectAdMapper
import mappers.DirectAdMapperHolder
import app.mapper2.EndingAdBannerMapper
import app.mapper2.EndingCardMapper
import app.mapper2.EndingCardMapperHolder
import app.mapper2.EndingRateRangeLevelMapping
import app.mapper2.EndingRateSwitchMapHolder
import app.mapper2.EpisodeStateMapper
import app.mapper2.GenreAndCoverMapperHolder
import app.mapper2.GenreInfoMapper
import app.mapper2.HomeCoverMapper
import app.mapper2.HomeSectionDependencies
import app.mapper2.HomeSectionMapper
import app.mapper2.OnBoardingChoiceHolder
import app.mapper2.OnBoardingChoiceMapper
import app.mapper2.SelectBlockMapper
import app.mapper2.StoryDetailsDeps
import app.mapper2.StoryDetailsTagFactory
import app.mapper2.StoryLanguageMapper
import app.mapper2.StoreMapper
import mappers.TicketMapper
import app.mapper2.UgcStoryCoverMapper
import app.mapper2.UserEndingFinder
import novelmappers.WebNovelChapterConverter
import novelmappers.WebNovelChapterMapper
import ui.home.section.ReadingSectionBuilder
import ui.home.section.SectionPair
import app.util.CollectionUtils

/**
 * ViewModel 클래스 이름을 각 ViewModel을 생성하는 프로바이더에 매핑합니다.
 */
class ViewModelFactoryModule(
  val singletonCImpl: ApplicationComponentImpl,
  val activityRetainedCImpl: UseCaseComponent,
  val savedStateHandle: SavedStateHandle,
) : BaseViewModelComponent() {
  /**
   * Every field is created once, in the constructor, and is handed this module so that get() can
   * reach savedStateHandle and the create helpers later. Passing this during construction works
   * because savedStateHandle is a primary-constructor property, which is assigned before these
   * initializers run, and no get() happens until a caller takes a provider from the map. The same
   * singletonCImpl and activityRetainedCImpl go into every field.
   */
  val SwitchingProvider0: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 0)
  val SwitchingProvider1: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 1)
  val SwitchingProvider2: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 2)
  val SwitchingProvider3: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 3)
  val SwitchingProvider4: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 4)
  val SwitchingProvider5: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 5)
  val SwitchingProvider6: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 6)
  val SwitchingProvider7: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 7)
  val SwitchingProvider8: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 8)
  val SwitchingProvider9: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 9)
  val SwitchingProvider10: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 10)
  val SwitchingProvider11: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 11)
  val SwitchingProvider12: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 12)
  val SwitchingProvider13: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 13)
  val SwitchingProvider14: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 14)
  val SwitchingProvider15: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 15)
  val SwitchingProvider16: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 16)
  val SwitchingProvider17: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 17)
  val SwitchingProvider18: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 18)
  val SwitchingProvider19: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 19)
  val SwitchingProvider20: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 20)
  val SwitchingProvider21: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 21)
  val SwitchingProvider22: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 22)
  val SwitchingProvider23: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 23)
  val SwitchingProvider24: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 24)
  val SwitchingProvider25: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 25)
  val SwitchingProvider26: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 26)
  val SwitchingProvider27: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 27)
  val SwitchingProvider28: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 28)
  val SwitchingProvider29: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 29)
  /**
   * Id 30 is MainViewModel, the only ViewModel here that lives directly in com.evnetra.welnezo.
   * Because it shares this file's package, it also needs no import.
   */
  val SwitchingProvider30: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 30)
  val SwitchingProvider31: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 31)
  val SwitchingProvider32: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 32)
  val SwitchingProvider33: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 33)
  val SwitchingProvider34: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 34)
  val SwitchingProvider35: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 35)
  val SwitchingProvider36: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 36)
  val SwitchingProvider37: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 37)
  val SwitchingProvider38: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 38)
  val SwitchingProvider39: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 39)
  val SwitchingProvider40: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 40)
  val SwitchingProvider41: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 41)
  val SwitchingProvider42: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 42)
  val SwitchingProvider43: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 43)
  val SwitchingProvider44: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 44)
  val SwitchingProvider45: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 45)
  val SwitchingProvider46: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 46)
  val SwitchingProvider47: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 47)
  val SwitchingProvider48: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 48)
  val SwitchingProvider49: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 49)
  val SwitchingProvider50: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 50)
  val SwitchingProvider51: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 51)
  val SwitchingProvider52: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 52)
  val SwitchingProvider53: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 53)
  val SwitchingProvider54: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 54)
  val SwitchingProvider55: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 55)
  val SwitchingProvider56: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 56)
  val SwitchingProvider57: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 57)
  val SwitchingProvider58: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 58)
  val SwitchingProvider59: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 59)
  val SwitchingProvider60: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 60)
  val SwitchingProvider61: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 61)
  val SwitchingProvider62: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 62)
  val SwitchingProvider63: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 63)
  val SwitchingProvider64: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 64)
  val SwitchingProvider65: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 65)
  /**
   * Id 66 is the last field. Ids 0 through 66 give 67 providers, which matches both the expected
   * size passed to the map builder and the number of when branches in get().
   */
  val SwitchingProvider66: SwitchingProvider<ViewModel> =
    SwitchingProvider(singletonCImpl, activityRetainedCImpl, this, 66)


  /**
   * Builds a fresh map on every call. The providers in it are the fields above, so repeated calls
   * hand out the same 67 provider objects, while each get() on them still makes a new ViewModel.
   * Keys are class names held as strings, and LazyClassKeyMap turns a lookup by Class into a
   * lookup by that class's name, so the map holds names rather than Class objects.
   */
  override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> {
    // The expected size of 67 is only a capacity hint. Putting more entries still works, because
    // the builder grows as needed.
    val builder: ImmutableMap.Builder<String, javax.inject.Provider<ViewModel>> =
        ImmutableMap.builderWithExpectedSize<String, javax.inject.Provider<ViewModel>>(67)
    // Puts run in the alphabetical order of the simple class name (Account, Achievement, AdPass
    // and so on), not of the package path, and the ids follow the same order. Each key must equal
    // Class.getName of its ViewModel exactly. A misspelt key causes no error here, and that
    // ViewModel is then simply not found when it is looked up.
    builder.put("com.evnetra.welnezo.ui.account.AccountViewModel", (this.SwitchingProvider0))
    builder.put("com.evnetra.welnezo.ui.collection.AchievementViewModel",
        (this.SwitchingProvider1))
    builder.put("com.evnetra.welnezo.ui.adpass.AdPassViewModel", (this.SwitchingProvider2))
    builder.put("com.evnetra.welnezo.ui.adult.certification.AdultCertificationViewModel",
        (this.SwitchingProvider3))
    builder.put("com.evnetra.welnezo.ui.terms.AgreementTermsViewModel",
        (this.SwitchingProvider4))
    // Both web-view base classes and WebViewViewModel are in com.evnetra.welnezo.webview. Each key
    // follows the real package of its class.
    builder.put("com.evnetra.welnezo.webview.BaseSpWebViewViewModel",
        (this.SwitchingProvider5))
    builder.put("com.evnetra.welnezo.webview.BaseWebViewViewModel", (this.SwitchingProvider6))
    builder.put("com.evnetra.welnezo.ui.birthdate.BirthDateSettingViewModel",
        (this.SwitchingProvider7))
    builder.put("com.evnetra.welnezo.ui.bonusticket.BonusTicketViewModel",
        (this.SwitchingProvider8))
    builder.put("com.evnetra.welnezo.ui.chat.ending.ChatEndingStatsViewModel",
        (this.SwitchingProvider9))
    builder.put("com.evnetra.welnezo.ui.chat.ChatOnBoardingViewModel",
        (this.SwitchingProvider10))
    builder.put("com.evnetra.welnezo.ui.chat.ChatViewModel", (this.SwitchingProvider11))
    builder.put("com.evnetra.welnezo.ui.chat.ChoiceStatisticsViewModel",
        (this.SwitchingProvider12))
    builder.put("com.evnetra.welnezo.ui.collection.CollectionViewModel",
        (this.SwitchingProvider13))
    builder.put("com.evnetra.welnezo.ui.comment.CommentsViewModel",
        (this.SwitchingProvider14))
    builder.put("com.evnetra.welnezo.ui.details.CreditViewModel", (this.SwitchingProvider15))
    builder.put("com.evnetra.welnezo.ui.details.DetailsViewModel", (this.SwitchingProvider16))
    builder.put("com.evnetra.welnezo.ui.emailverify.EmailVerifyViewModel",
        (this.SwitchingProvider17))
    builder.put("com.evnetra.welnezo.ui.collection.EndingCollectionViewModel",
        (this.SwitchingProvider18))
    builder.put("com.evnetra.welnezo.ui.common.dialog.endingcollectiondialog.FinalEndingDialogViewModel",
        (this.SwitchingProvider19))
    builder.put("com.evnetra.welnezo.ui.chat.ending.FinishChapterViewModel",
        (this.SwitchingProvider20))
    builder.put("com.evnetra.welnezo.ui.freepass.FreePassStoryPurchaseViewModel",
        (this.SwitchingProvider21))
    builder.put("com.evnetra.welnezo.ui.main.history.HistoryViewModel",
        (this.SwitchingProvider22))
    builder.put("com.evnetra.welnezo.ui.main.home.HomeViewModel", (this.SwitchingProvider23))
    builder.put("com.evnetra.welnezo.ui.item.InstantTestItemsViewModel",
        (this.SwitchingProvider24))
    builder.put("com.evnetra.welnezo.ui.property.InstantTestPropertyValueViewModel",
        (this.SwitchingProvider25))
    builder.put("com.evnetra.welnezo.ui.chat.InstantTestViewModel",
        (this.SwitchingProvider26))
    builder.put("com.evnetra.welnezo.ui.main.interactive.InteractiveTabViewModel",
        (this.SwitchingProvider27))
    builder.put("com.evnetra.welnezo.ui.item.ItemsViewModel", (this.SwitchingProvider28))
    builder.put("com.evnetra.welnezo.ui.login.LoginViewModel", (this.SwitchingProvider29))
    // No subpackage segment: MainViewModel's class name is just the root package plus its simple
    // name.
    builder.put("com.evnetra.welnezo.MainViewModel", (this.SwitchingProvider30))
    builder.put("com.evnetra.welnezo.ui.morestories.MoreStoriesViewModel",
        (this.SwitchingProvider31))
    builder.put("com.evnetra.welnezo.ui.nicksetting.NickSettingViewModel",
        (this.SwitchingProvider32))
    builder.put("com.evnetra.welnezo.ui.notice.NoticeViewModel", (this.SwitchingProvider33))
    builder.put("com.evnetra.welnezo.ui.notification.NotificationViewModel",
        (this.SwitchingProvider34))
    builder.put("com.evnetra.welnezo.ui.novel.ending.NovelEndingViewModel",
        (this.SwitchingProvider35))
    builder.put("com.evnetra.welnezo.ui.novel.NovelViewModel", (this.SwitchingProvider36))
    builder.put("com.evnetra.welnezo.ui.password.PasswordViewModel",
        (this.SwitchingProvider37))
    builder.put("com.evnetra.welnezo.ui.permission.PermissionViewModel",
        (this.SwitchingProvider38))
    builder.put("com.evnetra.welnezo.ui.playerreport.PlayerReportViewModel",
        (this.SwitchingProvider39))
    builder.put("com.evnetra.welnezo.ui.main.profile.detail.ProfileDetailViewModel",
        (this.SwitchingProvider40))
    builder.put("com.evnetra.welnezo.ui.profileimage.ProfileImageListViewModel",
        (this.SwitchingProvider41))
    builder.put("com.evnetra.welnezo.ui.main.profile.ProfileViewModel",
        (this.SwitchingProvider42))
    builder.put("com.evnetra.welnezo.ui.property.PropertyValueViewModel",
        (this.SwitchingProvider43))
    builder.put("com.evnetra.welnezo.ui.ranking.RankingStoriesViewModel",
        (this.SwitchingProvider44))
    builder.put("com.evnetra.welnezo.ui.terms.ReAgreementTermsViewModel",
        (this.SwitchingProvider45))
    builder.put("com.evnetra.welnezo.ui.main.reels.ReelsViewModel", (this.SwitchingProvider46))
    builder.put("com.evnetra.welnezo.ui.comment.reply.RepliesViewModel",
        (this.SwitchingProvider47))
    builder.put("com.evnetra.welnezo.ui.common.dialog.report.ReportViewModel",
        (this.SwitchingProvider48))
    builder.put("com.evnetra.welnezo.ui.search.SearchViewModel", (this.SwitchingProvider49))
    builder.put("com.evnetra.welnezo.ui.setting.SettingPushViewModel",
        (this.SwitchingProvider50))
    builder.put("com.evnetra.welnezo.ui.setting.SettingViewModel", (this.SwitchingProvider51))
    builder.put("com.evnetra.welnezo.ui.signup.SignUpViewModel", (this.SwitchingProvider52))
    // SplashViewModel sits in com.evnetra.welnezo.splash, outside the ui package, so its key has
    // no ui segment.
    builder.put("com.evnetra.welnezo.splash.SplashViewModel", (this.SwitchingProvider53))
    builder.put("com.evnetra.welnezo.ui.novel.SprintModeViewModel",
        (this.SwitchingProvider54))
    builder.put("com.evnetra.welnezo.ui.store.StoreViewModel", (this.SwitchingProvider55))
    builder.put("com.evnetra.welnezo.ui.storygame.comment.StoryGameCommentsViewModel",
        (this.SwitchingProvider56))
    builder.put("com.evnetra.welnezo.ui.storygame.details.StoryGameDetailsViewModel",
        (this.SwitchingProvider57))
    builder.put("com.evnetra.welnezo.ui.storygame.morestories.StoryGameMoreStoriesViewModel",
        (this.SwitchingProvider58))
    builder.put("com.evnetra.welnezo.ui.storygame.play.StoryGamePlayViewModel",
        (this.SwitchingProvider59))
    builder.put("com.evnetra.welnezo.ui.storygame.main.StoryGameViewModel",
        (this.SwitchingProvider60))
    builder.put("com.evnetra.welnezo.ui.tester.TesterViewModel", (this.SwitchingProvider61))
    builder.put("com.evnetra.welnezo.ui.main.ugc.UgcViewModel", (this.SwitchingProvider62))
    builder.put("com.evnetra.welnezo.ui.details.webnovel.WebNovelDetailsViewModel",
        (this.SwitchingProvider63))
    builder.put("com.evnetra.welnezo.ui.main.webnovel.WebNovelTabViewModel",
        (this.SwitchingProvider64))
    builder.put("com.evnetra.welnezo.webview.WebViewViewModel", (this.SwitchingProvider65))
    builder.put("com.evnetra.welnezo.ui.withdrawal.WithdrawalViewModel",
        (this.SwitchingProvider66))
    // ImmutableMap.Builder.build throws IllegalArgumentException if two puts used the same key. A
    // copied line whose name was not changed therefore fails here, on the first map request,
    // instead of silently replacing a provider.
    return LazyClassKeyMap.of(builder.build())
  }

  /**
   * No ViewModel is registered for assisted creation here, so this map is always empty and every
   * lookup goes through the plain map above.
   */
  override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> {
    return LazyClassKeyMap.of(ImmutableMap.of<String, Any>())
  }

  /**
   * Builds a new HomeCoverMapper on every call, over the CoverGaParameterMapper object and its own
   * GenreTextMapper. The logger is read from singletonCImpl.loggerProvider each time. Several
   * branches call this more than once and so hold distinct mappers.
   */
  fun createCoverGaParameterMapper(): HomeCoverMapper =
      HomeCoverMapper(CoverGaParameterMapper,
      GenreTextMapper(), singletonCImpl.loggerProvider.get())

  /**
   * Returns the user mapper (UserEntity to User). The network monitor is fetched again on each
   * call.
   */
  fun createUserMapper(): app.mapper2.UserMapper {
    // 매퍼가 보관하지 않더라도 네트워크 모니터는 먼저 꺼내 옵니다.
    singletonCImpl.networkMonitorProvider.get()
    // app.mapper2.UserMapper is used as a value, not constructed, so every call returns the same
    // object; only the provider read above repeats. It is a different type from the imported
    // UserMapper, which is app.mapper.UserMapper and is what that bare name means in the branches
    // below.
    return app.mapper2.UserMapper
  }

  /**
   * One class serves all 67 ViewModels. The id chosen at construction picks the when branch in
   * get(), so a provider is cheap to create and holds no ViewModel until asked. It keeps its own
   * references to both components and to the owning module, and all four constructor values are
   * fixed once set.
   */
  class SwitchingProvider<T>(
    val singletonCImpl: ApplicationComponentImpl,
    val activityRetainedCImpl: UseCaseComponent,
    val viewModelCImpl: ViewModelFactoryModule,
    val id: Int,
  ) : Provider<T> {
    /**
     * The suppression covers the final cast of result to T, which cannot be checked at runtime
     * because T is erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun `get`(): T {
      // module is the owning ViewModelFactoryModule. Companion helpers take it to reach
      // savedStateHandle and the create methods. module.singletonCImpl is the same object as this
      // provider's singletonCImpl, because the module passed its own component to every provider.
      val module = viewModelCImpl
      // Each id must agree with two things: the numeric suffix of the field that owns it (the
      // field SwitchingProvider0 is id 0) and the map key it is stored under. For example, id 11 builds
      // ChatViewModel and is put under ChatViewModel's qualified name. Adding a ViewModel takes a
      // new field, a new branch and a new put, all with the same id. An id with no branch is only
      // caught here: the else arm throws AssertionError(id) on the first get(), not when the
      // provider is constructed. Every get() builds a new ViewModel and new mapper and use-case
      // objects, because nothing is cached in this method.
      val result: Any = when (id) {
        // Id 0. Both dependencies are looked up at this call: the logout use case from
        // UseCaseComponent, and the user mapper through provideUserMapper, which also reads the
        // network monitor provider.
        0 ->
            {
              AccountViewModel(
                UseCaseComponent.provideLogoutUseCase(activityRetainedCImpl),
                provideUserMapper(module)
              )
            }

        // Id 1. Utils are reached through the static ApplicationComponentImpl.getUtilsProvider, as
        // in several early branches; later branches read singletonCImpl.utilsProvider directly.
        1 ->
            {
              // Gets its own ApiDataUseCaseImpl over the AchievementMapper object.
              // CollectionViewModel builds a separate pair in the same way.
              AchievementViewModel(
                ApplicationComponentImpl.getUtilsProvider(singletonCImpl).get(),
                ApiDataUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get(),
                    AchievementMapper)
              )
            }

        // Id 2. StoreMapper is passed as an object with no constructor call, so this ViewModel and
        // StoreViewModel (id 55) receive the same one.
        2 ->
            {
              AdPassViewModel(
                ApplicationComponentImpl.getUtilsProvider(singletonCImpl).get(),
                UseCaseComponent.provideProductUseCase(activityRetainedCImpl),
                StoreMapper
              )
            }

        // Id 3. Secure prefs come from activityRetainedCImpl.parent and the four use cases from
        // UseCaseComponent helpers. EmitAdultCertificationUseCaseImpl is built here and built
        // again, separately, for LoginViewModel (id 29).
        3 ->
            {
              AdultCertificationViewModel(
                activityRetainedCImpl.parent.securePrefsProvider.get(),
                EmitAdultCertificationUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get()),
                UseCaseComponent.provideLibraryUseCase(activityRetainedCImpl),
                UseCaseComponent.provideCurrentUserUseCase(activityRetainedCImpl),
                UseCaseComponent.provideTimelineUseCase(activityRetainedCImpl),
                provideUserMapper(module)
              )
            }

        // Id 4. The sign-up terms use case is built new with its own api service read.
        // SignUpViewModel (id 52) builds another instance the same way.
        4 ->
            {
              AgreementTermsViewModel(
                GetSignUpTermsUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get())
              )
            }

        // Id 5. The argument order is library use case, secure prefs, utils, BillingUseCaseImpl2,
        // event use case, discount use case, then saved state handle. That order recurs in ids 56,
        // 58 and 60. This branch passes the module's savedStateHandle, while those three pass a
        // new empty SavedStateHandle().
        5 ->
            {
              BaseSpWebViewViewModel(
                UseCaseComponent.provideLibraryUseCase(activityRetainedCImpl),
                activityRetainedCImpl.parent.securePrefsProvider.get(),
                ApplicationComponentImpl.getUtilsProvider(singletonCImpl).get(),
                BillingUseCaseImpl2(activityRetainedCImpl.parent.billingServiceProvider.get()),
                UseCaseComponent.provideEventUseCase(activityRetainedCImpl),
                UseCaseComponent.provideDiscountUseCase(activityRetainedCImpl),
                getSavedStateHandle(module)
              )
            }

        // Id 6. Gets the same module savedStateHandle as ids 5, 14 and 47, so within one module
        // these four ViewModels see one handle object. WebViewViewModel (id 65) takes the first
        // two of these arguments but no handle.
        6 ->
            {
              BaseWebViewViewModel(
                UseCaseComponent.provideLibraryUseCase(activityRetainedCImpl),
                activityRetainedCImpl.parent.securePrefsProvider.get(),
                getSavedStateHandle(module)
              )
            }

        // Id 7. No dependencies at all; ids 32, 37, 40 and 41 are built the same way, with an
        // empty constructor call.
        7 ->
            {
              BirthDateSettingViewModel()
            }

        // Id 8. Only utils and the bonus-ticket code use case, both resolved at the moment get()
        // runs.
        8 ->
            {
              BonusTicketViewModel(
                ApplicationComponentImpl.getUtilsProvider(singletonCImpl).get(),
                UseCaseComponent.provideRedeemBonusTicketCodeUseCase(activityRetainedCImpl)
              )
            }

        // Id 9. UserEndingFinder is used as an object, so FinishChapterViewModel (id 20) receives
        // the same one.
        9 ->
            {
              ChatEndingStatsViewModel(
                UseCaseComponent.provideEndingStatUseCase(activityRetainedCImpl),
                UserEndingFinder
              )
            }

        // Id 10. The single argument is the upload-profile-image use case from UseCaseComponent.
        10 ->
            {
              ChatOnBoardingViewModel(
                  UseCaseComponent.provideUploadProfileImageUseCase(activityRetainedCImpl))
            }

        // Id 11. ChatMapper and ChoiceStatisticsMapper are each constructed new, with a logger
        // read through module.singletonCImpl, which is this provider's singletonCImpl.
        // SelectBlockMapper is an object shared with InstantTestViewModel (id 26).
        // GetChatGptUseCaseImpl takes three inputs: the api service, the auth repository and the
        // script entity mapper from UseCaseComponent.
        11 ->
            {
              // The first eight arguments are the BaseChatViewModel ones, then the chat use cases,
              // in the order of ChatViewModel's constructor.
              ChatViewModel(
                ApplicationComponentImpl.getUtilsProvider(singletonCImpl).get(),
                ApplicationComponentImpl.getLoggerProvider(singletonCImpl).get(),
                GetStoryCommentUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get()),
                UpdateUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get()),
                ChatMapper(module.singletonCImpl.loggerProvider.get()),
                ChoiceStatisticsMapper(module.singletonCImpl.loggerProvider.get()),
                activityRetainedCImpl.testProvider.get(),
                SelectBlockMapper,
                UseCaseComponent.startStoryUseCaseImpl(activityRetainedCImpl),
                ItemsUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get(),
                    activityRetainedCImpl.parent.localDataProvider.get()),
                UseCaseComponent.procConditionUseCaseImpl(activityRetainedCImpl),
                UseCaseComponent.procChoiceUseCaseImpl(activityRetainedCImpl),
                UseCaseComponent.nextChatUseCaseImpl(activityRetainedCImpl),
                UseCaseComponent.reachEndingUseCaseImpl(activityRetainedCImpl),
                GetChatGptUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get(),
                    activityRetainedCImpl.parent.authRepositoryProvider.get(),
                    UseCaseComponent.scriptEntityMapper(activityRetainedCImpl)),
                provideUserMapper(module),
                provideOnBoardingChoiceHolder(module),
                UseCaseComponent.procItemUpdateUseCaseImpl(activityRetainedCImpl),
                UseCaseComponent.getChapterListUseCaseImpl(activityRetainedCImpl)
              )
            }

        // Id 12. Its ChoiceStatisticsMapper is a separate instance from the ones built for ids 11
        // and 26. Each branch that names this mapper constructs its own.
        12 ->
            {
              ChoiceStatisticsViewModel(
                ApplicationComponentImpl.getUtilsProvider(singletonCImpl).get(),
                UseCaseComponent.provideSendRequestUseCase(activityRetainedCImpl),
                ChoiceStatisticsMapper(module.singletonCImpl.loggerProvider.get())
              )
            }

        // Id 13. The listing use case comes from UseCaseComponent; the other two arguments are
        // built the same way as in id 1.
        13 ->
            {
              CollectionViewModel(
                ApplicationComponentImpl.getUtilsProvider(singletonCImpl).get(),
                UseCaseComponent.provideListingUseCase(activityRetainedCImpl),
                ApiDataUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get(),
                    AchievementMapper)
              )
            }

        // Id 14. From the fifth argument on, the list matches RepliesViewModel (id 47) slot for
        // slot: utils, five use cases each built on its own api service read, the module
        // savedStateHandle, the banner use case, logger, user mapper and a
        // NotificationManagerCompat over the application context. The second argument,
        // CommentsUseCaseImpl, is also built the same way there. Only the paging repository and
        // the third and fourth use cases differ.
        14 ->
            {
              CommentsViewModel(
                UseCaseComponent.provideCommentPagingRepository(activityRetainedCImpl),
                CommentsUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get()),
                UseCaseComponent.providePostCommentUseCase(activityRetainedCImpl),
                UseCaseComponent.getCommentUseCaseImpl(activityRetainedCImpl),
                singletonCImpl.utilsProvider.get(),
                UpdateCommentUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get()),
                CommentLikeUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get()),
                CommonCommentUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get()),
                ObservableUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get()),
                ApiCallUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get()),
                getSavedStateHandle(module),
                UseCaseComponent.provideBannerUseCase(activityRetainedCImpl),
                ApplicationComponentImpl.getLoggerProvider(singletonCImpl).get(),
                provideUserMapper(module),
                NotificationManagerCompat.from(
                    ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appContextModule))
              )
            }

        // Id 15. The cover mapper comes from provideCoverGaParameterRepository, which returns a
        // new HomeCoverMapper on each call.
        15 ->
            {
              CreditViewModel(
                UseCaseComponent.provideGetCreditRecommendStoriesUseCase(activityRetainedCImpl),
                UseCaseComponent.provideRecommendationSectionsUseCase(activityRetainedCImpl),
                provideCoverGaParameterRepository(module)
              )
            }

        // Id 16. StoryObservableUseCaseImpl over StoryItemUpdateMapper(provideDataMapper()) is
        // built as in ItemsViewModel (id 28), and CommentPageUseCaseImpl over a new
        // CommentPageMapper as in PropertyValueViewModel (id 43). The like, story and flow use
        // cases and the purchase use case are built again for WebNovelDetailsViewModel (id 63).
        // LikeStoryFlowUseCaseImpl receives app.mapper.UserMapper, the imported type, not the
        // app.mapper2 one.
        16 ->
            {
              // The argument order must match DetailsViewModel's constructor. Several positions
              // are filled by companion helpers whose return types differ from their names:
              // provideTermsUseCase yields StoryDetailsDeps, provideEndingCardMapperHolder yields
              // EndingCardMapperHolder, and provideDirectAdMapper yields DirectAdMapper.
              DetailsViewModel(
                ApplicationComponentImpl.getUtilsProvider(singletonCImpl).get(),
                UseCaseComponent.provideGetStoryDetailsUseCase(activityRetainedCImpl),
                ItemsUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get(),
                    activityRetainedCImpl.parent.localDataProvider.get()),
                StoryObservableUseCaseImpl(
                    activityRetainedCImpl.parent.apiServiceProvider.get(), StoryItemUpdateMapper(
                    activityRetainedCImpl.provideDataMapper())),
                activityRetainedCImpl.createAnalyticsTracker(),
                CommentPageUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get(),
                    CommentPageMapper()),
                UseCaseComponent.provideTimelineUseCase(activityRetainedCImpl),
                provideTermsUseCase(module),
                EpisodeStateMapper,
                TicketMapper(),
                provideEndingCardMapperHolder(module),
                EndingRateSwitchMapHolder(),
                EndingRateRangeLevelMapping(),
                UseCaseComponent.provideLibraryUseCase(activityRetainedCImpl),
                LikeStoryFlowUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get(),
                    UserMapper),
                StoryFlowUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get()),
                FlowUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get()),
                UseCaseComponent.provideDirectAdUseCase(activityRetainedCImpl),
                PurchaseAllWebNovelChapterUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get()),
                ApplicationComponentImpl.getLoggerProvider(singletonCImpl).get(),
                provideDirectAdMapper(module),
                AdsRepository(),
                ApplicationComponentImpl.getNetworkMonitorProvider(singletonCImpl).get()
              )
            }

        // Id 17. Utils are read from the singletonCImpl field, while the logger goes through the
        // static accessor. Both end in a provider get() at this moment.
        17 ->
            {
              EmailVerifyViewModel(
                singletonCImpl.utilsProvider.get(),
                UseCaseComponent.provideSendEmailVerifyUseCase(activityRetainedCImpl),
                UseCaseComponent.provideLibraryUseCase(activityRetainedCImpl),
                ApplicationComponentImpl.getLoggerProvider(singletonCImpl).get()
              )
            }

        // Id 18. Play data comes from the fetch-play-data use case. Each branch calls
        // EndingCardMapper() itself, so ids 18, 19 and 20 never share a card mapper.
        18 ->
            {
              EndingCollectionViewModel(
                ApplicationComponentImpl.getUtilsProvider(singletonCImpl).get(),
                UseCaseComponent.provideFetchPlayDataUseCase(activityRetainedCImpl),
                EndingCardMapper(),
                activityRetainedCImpl.createAnalyticsTracker()
              )
            }

        // Id 19. Two arguments: the final-ending use case and a new EndingCardMapper.
        19 ->
            {
              FinalEndingDialogViewModel(
                UseCaseComponent.provideGetFinalEndingUseCase(activityRetainedCImpl),
                EndingCardMapper()
              )
            }

        // Id 20. GetFinishedChapterInfoUseCaseImpl nests two new mappers: EndingDetailMapper over
        // a new EndingRateMapper, and FinishChapterNextActionMapper. EndingAdBannerMapper wraps
        // the shared AnalyticsLogger object. The run of arguments from AdsRepository() through the
        // recommendation-sections use case is repeated, in the same order, in NovelEndingViewModel
        // (id 35).
        20 ->
            {
              FinishChapterViewModel(
                GetFinishedChapterInfoUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get(),
                    EndingDetailMapper(EndingRateMapper()), FinishChapterNextActionMapper()),
                UseCaseComponent.provideStartChapterFlowUseCase(activityRetainedCImpl),
                UseCaseComponent.provideDirectAdUseCase(activityRetainedCImpl),
                activityRetainedCImpl.createAnalyticsTracker(),
                CommentsUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get()),
                UserEndingFinder,
                EndingCardMapper(),
                provideDirectAdMapper(module),
                AdsRepository(),
                EndingAdBannerMapper(AnalyticsLogger),
                GetCommentsFlowUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get(),
                    CommentsMapper),
                SubscribeStoryFlowUseCaseFactory(activityRetainedCImpl.parent.apiServiceProvider.get()),
                FinishedChatRecommendStoriesUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get(),
                    StoryCoverMapper),
                UseCaseComponent.provideRecommendationSectionsUseCase(activityRetainedCImpl),
                UseCaseComponent.provideLibraryUseCase(activityRetainedCImpl),
                ApplicationComponentImpl.getLoggerProvider(singletonCImpl).get(),
                provideCoverGaParameterRepository(module),
                NotificationManagerCompat.from(
                    ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appContextModule))
              )
            }

        // Id 21. Utils, the request-page use case and the current-user use case. Nothing is
        // constructed here; all three are lookups.
        21 ->
            {
              FreePassStoryPurchaseViewModel(
                ApplicationComponentImpl.getUtilsProvider(singletonCImpl).get(),
                UseCaseComponent.provideRequestPageUseCase(activityRetainedCImpl),
                UseCaseComponent.provideCurrentUserUseCase(activityRetainedCImpl)
              )
            }

        // Id 22. Unlike HomeViewModel, this branch builds GetMainTabFavoriteStoryCoverUseCaseImpl
        // directly over StoryCoverMapper instead of asking UseCaseComponent for it. It ends with
        // the history-ending repository.
        22 ->
            {
              // The second argument is a HomeSectionMapper from provideHomeSectionMapper,
              // carrying its own fresh cover mapper.
              HistoryViewModel(
                UseCaseComponent.provideGetHistoryTabUseCase(activityRetainedCImpl),
                provideHomeSectionMapper(module),
                UseCaseComponent.provideLibraryUseCase(activityRetainedCImpl),
                UseCaseComponent.provideGetRandomStoryIdUseCase(activityRetainedCImpl),
                UseCaseComponent.provideGenreUseCase(activityRetainedCImpl),
                GetMainTabFavoriteStoryCoverUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get(),
                    StoryCoverMapper),
                UseCaseComponent.provideDirectAdUseCase(activityRetainedCImpl),
                UseCaseComponent.provideDeleteReadingStoryUseCase(activityRetainedCImpl),
                UseCaseComponent.provideTimelineUseCase(activityRetainedCImpl),
                UseCaseComponent.provideCurrentUserUseCase(activityRetainedCImpl),
                provideDirectAdMapper(module),
                provideUserMapper(module),
                UseCaseComponent.provideHistoryEndingRepository(activityRetainedCImpl)
              )
            }

        // Id 23. StoryCoverMapper, an object, feeds both cover use cases built inline. The user
        // mapper is the shared app.mapper2.UserMapper object, fetched through provideUserMapper
        // together with its network monitor read.
        23 ->
            {
              // HomeViewModel ends up with three separate HomeCoverMapper instances: one inside
              // provideGenreAndCoverMapperHolder's holder, one inside provideHomeSectionDependencies's
              // dependencies, and one from provideCoverGaParameterRepository.
              HomeViewModel(
                HomeMainTabUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get(),
                    StoryCoverMapper),
                UseCaseComponent.provideGetHomeMainTabReadingStoryCoverUseCase(activityRetainedCImpl),
                GetHomeMainTabGenerationStoryCoverUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get(),
                    StoryCoverMapper),
                UseCaseComponent.provideGetMainTabFavoriteStoryCoverUseCase(activityRetainedCImpl),
                UseCaseComponent.provideGenreSectionUseCase(activityRetainedCImpl),
                UseCaseComponent.provideHomeUseCase(activityRetainedCImpl),
                UseCaseComponent.provideAnalyticsTracker(activityRetainedCImpl),
                ApplicationComponentImpl.getLoggerProvider(singletonCImpl).get(),
                ApplicationComponentImpl.getNetworkMonitorProvider(singletonCImpl).get(),
                UseCaseComponent.provideGetRandomStoryIdUseCase(activityRetainedCImpl),
                UseCaseComponent.provideDeleteReadingStoryUseCase(activityRetainedCImpl),
                UseCaseComponent.provideHomeListRepository(activityRetainedCImpl),
                ServiceUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get()),
                UseCaseComponent.provideLibraryUseCase(activityRetainedCImpl),
                UseCaseComponent.provideTimelineUseCase(activityRetainedCImpl),
                UseCaseComponent.provideCurrentUserUseCase(activityRetainedCImpl),
                provideGenreAndCoverMapperHolder(module),
                provideHomeSectionDependencies(module),
                provideCoverGaParameterRepository(module),
                provideUserMapper(module)
              )
            }

        // Id 24. Utils plus the instant-test items use case.
        24 ->
            {
              InstantTestItemsViewModel(
                singletonCImpl.utilsProvider.get(),
                UseCaseComponent.provideInstantTestItemsUseCase(activityRetainedCImpl)
              )
            }

        // Id 25. Same shape as id 24, with the instant-test properties use case in place of the
        // items use case.
        25 ->
            {
              InstantTestPropertyValueViewModel(
                singletonCImpl.utilsProvider.get(),
                UseCaseComponent.provideInstantTestPropertiesUseCase(activityRetainedCImpl)
              )
            }

        // Id 26. The first eight arguments are built exactly as in ChatViewModel (id 11), with
        // every mapper new, so of those eight the two ViewModels share only the SelectBlockMapper
        // object. The remaining ten arguments are instant-test use cases and the script holder,
        // all from UseCaseComponent.
        26 ->
            {
              InstantTestViewModel(
                singletonCImpl.utilsProvider.get(),
                singletonCImpl.loggerProvider.get(),
                GetStoryCommentUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get()),
                UpdateUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get()),
                ChatMapper(module.singletonCImpl.loggerProvider.get()),
                ChoiceStatisticsMapper(module.singletonCImpl.loggerProvider.get()),
                activityRetainedCImpl.testProvider.get(),
                SelectBlockMapper,
                UseCaseComponent.provideInstantTestUseCase(activityRetainedCImpl),
                UseCaseComponent.provideInstantTestProcItemUpdateUseCase(activityRetainedCImpl),
                UseCaseComponent.provideInstantTestProcPropUpdateUseCase(activityRetainedCImpl),
                UseCaseComponent.provideInstantTestSelectChoiceUseCase(activityRetainedCImpl),
                UseCaseComponent.provideInstantTestScriptHolder(activityRetainedCImpl),
                UseCaseComponent.provideInstantTestChoiceStatisticsUseCase(activityRetainedCImpl),
                UseCaseComponent.provideInstantTestEndingUseCase(activityRetainedCImpl),
                UseCaseComponent.provideInstantTestNextChatUseCase(activityRetainedCImpl),
                UseCaseComponent.provideInstantTestProcConditionUseCase(activityRetainedCImpl),
                UseCaseComponent.provideInstantTestProcChoiceUseCase(activityRetainedCImpl)
              )
            }

        // Id 27. Three HomeCoverMapper instances are made here: one by
        // provideReadingSectionBuilder, one by provideSectionPair and one for the last argument.
        // Two DirectAdMapper instances are made: one inside the reading-section builder and one
        // from createDirectAdMapper. The two use cases built inline take app.mapper.CardMapper and
        // app.mapper.UserMapper, written with full names; they are the same objects as the
        // imported CardMapper and UserMapper.
        27 ->
            {
              // provideComposeStoryCoverPagingRepository is called twice to fill two positions.
              // The notification mapper here comes before createDirectAdMapper(), the reverse
              // of WebNovelTabViewModel.
              InteractiveTabViewModel(
                com.evnetra.welnezo.usecase.impl.InteractiveBottomTabUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get(),
                    app.mapper.CardMapper, app.mapper.UserMapper, activityRetainedCImpl.parent.modelRemoteProvider.get()),
                com.evnetra.welnezo.usecase.impl.GetInteractiveMainTabUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get(),
                    app.mapper.UserMapper),
                provideReadingSectionBuilder(module),
                provideSectionPair(module),
                singletonCImpl.loggerProvider.get(),
                singletonCImpl.networkMonitorProvider.get(),
                UseCaseComponent.provideGenreSectionUseCase(activityRetainedCImpl),
                UseCaseComponent.provideGetRandomStoryIdUseCase(activityRetainedCImpl),
                activityRetainedCImpl.createAnalyticsTracker(),
                UseCaseComponent.provideComposeStoryCoverPagingRepository(activityRetainedCImpl),
                UseCaseComponent.provideLibraryUseCase(activityRetainedCImpl),
                UseCaseComponent.provideCurrentUserUseCase(activityRetainedCImpl),
                UseCaseComponent.provideComposeStoryCoverPagingRepository(activityRetainedCImpl),
                ServiceUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get()),
                module.createUserMapper(),
                createDirectAdMapper(),
                UseCaseComponent.provideDeleteReadingStoryUseCase(activityRetainedCImpl),
                UseCaseComponent.provideGenreUseCase(activityRetainedCImpl),
                module.createCoverGaParameterMapper()
              )
            }

        // Id 28. StoryObservableUseCaseImpl is built as in DetailsViewModel, with a new
        // StoryItemUpdateMapper over activityRetainedCImpl.provideDataMapper().
        28 ->
            {
              ItemsViewModel(
                singletonCImpl.utilsProvider.get(),
                StoryObservableUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get(),
                    StoryItemUpdateMapper(activityRetainedCImpl.provideDataMapper()))
              )
            }

        // Id 29. Three login use cases come from UseCaseComponent. The adult-certification use
        // case is built inline as in id 3, and the user mapper comes through
        // module.createUserMapper.
        29 ->
            {
              LoginViewModel(
                singletonCImpl.utilsProvider.get(),
                UseCaseComponent.provideLoginWithEmailUseCase(activityRetainedCImpl),
                UseCaseComponent.provideSsoLoginUseCase(activityRetainedCImpl),
                UseCaseComponent.provideSsoSignUpUseCase(activityRetainedCImpl),
                singletonCImpl.loggerProvider.get(),
                UseCaseComponent.provideFetchByArgsUseCase(activityRetainedCImpl),
                EmitAdultCertificationUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get()),
                module.createUserMapper()
              )
            }

        // Id 30. Twenty-eight arguments, almost all looked up on UseCaseComponent. The only
        // constructor written here is UpdateOsPushUseCaseImpl over app.mapper.UserMapper.
        // localStoreProvider is read from singletonCImpl, whereas ids 52, 53 and 66 read it from
        // activityRetainedCImpl.parent.
        30 ->
            {
              // The AnalyticsLogger object is passed here directly, not through any
              // DirectAdMapper.
              MainViewModel(
                singletonCImpl.utilsProvider.get(),
                UseCaseComponent.provideBannerUseCase(activityRetainedCImpl),
                UseCaseComponent.provideReportUseCase(activityRetainedCImpl),
                UseCaseComponent.provideUpdateDetailPushInfoUseCase(activityRetainedCImpl),
                UseCaseComponent.provideSentryConfigLoader(activityRetainedCImpl),
                UseCaseComponent.provideApiLookupUseCase(activityRetainedCImpl),
                UseCaseComponent.provideMappedResponseUseCase(activityRetainedCImpl),
                UseCaseComponent.provideServiceHolder(activityRetainedCImpl),
                UseCaseComponent.provideReadTimelineUseCase(activityRetainedCImpl),
                singletonCImpl.loggerProvider.get(),
                module.createUserMapper(),
                UseCaseComponent.providePostItemMarkUseCase(activityRetainedCImpl),
                UseCaseComponent.provideUserActionUseCase(activityRetainedCImpl),
                UseCaseComponent.provideItemMarkUseCase(activityRetainedCImpl),
                UseCaseComponent.providePostAchievementMarkUseCase(activityRetainedCImpl),
                UseCaseComponent.provideAchievementMarkUseCase(activityRetainedCImpl),
                UseCaseComponent.provideMainStateUseCase(activityRetainedCImpl),
                UseCaseComponent.provideLoadChapterUseCase(activityRetainedCImpl),
                UseCaseComponent.provideGetUserProfileUseCase(activityRetainedCImpl),
                UpdateOsPushUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get(),
                    UserMapper),
                NotificationManagerCompat.from(
                    ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appContextModule)),
                singletonCImpl.localStoreProvider.get(),
                UseCaseComponent.provideAppMainBannerStoriesUseCase(activityRetainedCImpl),
                UseCaseComponent.provideAppNoticeUseCase(activityRetainedCImpl),
                AnalyticsLogger,
                UseCaseComponent.provideLogoutUseCase(activityRetainedCImpl),
                UseCaseComponent.disableItemMarksUseCaseImpl(activityRetainedCImpl),
                UseCaseComponent.disableAchievementMarksUseCaseImpl(activityRetainedCImpl)
              )
            }

        // Id 31. The more-stories paging repository, tracker, delete-reading use case, direct-ad
        // use case and logger, all looked up at this call.
        31 ->
            {
              MoreStoriesViewModel(
                UseCaseComponent.provideMoreStoriesPagingRepository(activityRetainedCImpl),
                activityRetainedCImpl.createAnalyticsTracker(),
                UseCaseComponent.provideDeleteReadingStoryUseCase(activityRetainedCImpl),
                UseCaseComponent.provideDirectAdUseCase(activityRetainedCImpl),
                singletonCImpl.loggerProvider.get()
              )
            }

        32 ->
            {
              NickSettingViewModel()
            }

        // Id 33. SolriZoAdmobEventParamMapper is made new here, as it is in the reading-section
        // builder and in HomeSectionDependencies, so no two of these instances are the same.
        33 ->
            {
              NoticeViewModel(
                singletonCImpl.utilsProvider.get(),
                UseCaseComponent.provideObservableMapUseCase(activityRetainedCImpl),
                SolriZoAdmobEventParamMapper()
              )
            }

        // Id 34. The network monitor provider is read twice in this branch: once inside
        // createUserMapper and once for the last argument.
        34 ->
            {
              NotificationViewModel(
                UseCaseComponent.provideNotificationPagingRepository(activityRetainedCImpl),
                singletonCImpl.loggerProvider.get(),
                UseCaseComponent.provideLibraryUseCase(activityRetainedCImpl),
                module.createUserMapper(),
                singletonCImpl.networkMonitorProvider.get()
              )
            }

        // Id 35. The cover mapper and DirectAdMapper come straight from
        // module.createCoverGaParameterMapper and createDirectAdMapper, rather than through the
        // provide wrappers that FinishChapterViewModel uses; either route yields a new object each
        // time.
        35 ->
            {
              // Shares the ad, comment, subscription and recommendation block with
              // FinishChapterViewModel. This branch uses createCollectionUseCase where that one
              // uses provideDirectAdUseCase.
              NovelEndingViewModel(
                UseCaseComponent.provideWebnovelChapterUseCase(activityRetainedCImpl),
                AdsRepository(),
                EndingAdBannerMapper(AnalyticsLogger),
                GetCommentsFlowUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get(),
                    CommentsMapper),
                SubscribeStoryFlowUseCaseFactory(activityRetainedCImpl.parent.apiServiceProvider.get()),
                FinishedChatRecommendStoriesUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get(),
                    StoryCoverMapper),
                UseCaseComponent.provideRecommendationSectionsUseCase(activityRetainedCImpl),
                UseCaseComponent.provideDirectAdUseCase(activityRetainedCImpl),
                activityRetainedCImpl.createAnalyticsTracker(),
                UseCaseComponent.provideLibraryUseCase(activityRetainedCImpl),
                singletonCImpl.loggerProvider.get(),
                module.createCoverGaParameterMapper(),
                createDirectAdMapper(),
                NotificationManagerCompat.from(
                    ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appContextModule))
              )
            }

        // Id 36. The start, get and file-link web-novel chapter use cases come from
        // UseCaseComponent. AdsRepository is a new instance here, as in every branch that passes
        // one.
        36 ->
            {
              NovelViewModel(
                singletonCImpl.utilsProvider.get(),
                activityRetainedCImpl.createAnalyticsTracker(),
                singletonCImpl.loggerProvider.get(),
                UseCaseComponent.provideLibraryUseCase(activityRetainedCImpl),
                UseCaseComponent.provideStartWebNovelChapterUseCase(activityRetainedCImpl),
                UseCaseComponent.provideGetWebNovelChapterUseCase(activityRetainedCImpl),
                UseCaseComponent.provideGetWebNovelChapterFileLinkUseCase(activityRetainedCImpl),
                AdsRepository()
              )
            }

        37 ->
            {
              PasswordViewModel()
            }

        // Id 38. Only a logger; SprintModeViewModel (id 54) and TesterViewModel (id 61) take the
        // same single argument.
        38 ->
            {
              PermissionViewModel(singletonCImpl.loggerProvider.get())
            }

        // Id 39. Utils and the player-report use case.
        39 ->
            {
              PlayerReportViewModel(
                singletonCImpl.utilsProvider.get(),
                UseCaseComponent.providePlayerReportUseCase(activityRetainedCImpl)
              )
            }

        40 ->
            {
              ProfileDetailViewModel()
            }

        41 ->
            {
              ProfileImageListViewModel()
            }

        // Id 42. Current-user use case, tracker, logger and user mapper. The mapper is the same
        // app.mapper2 object that every createUserMapper caller receives, including
        // SettingPushViewModel (id 50).
        42 ->
            {
              ProfileViewModel(
                UseCaseComponent.provideCurrentUserUseCase(activityRetainedCImpl),
                activityRetainedCImpl.createAnalyticsTracker(),
                singletonCImpl.loggerProvider.get(),
                module.createUserMapper()
              )
            }

        // Id 43. The second argument is a CommentPageUseCaseImpl over a new CommentPageMapper,
        // built the same way as in id 16.
        43 ->
            {
              PropertyValueViewModel(
                singletonCImpl.utilsProvider.get(),
                CommentPageUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get(),
                    CommentPageMapper())
              )
            }

        // Id 44. The ranking paging repository and an analytics tracker from
        // createAnalyticsTracker.
        44 ->
            {
              RankingStoriesViewModel(
                UseCaseComponent.provideRankingStoriesPagingRepository(activityRetainedCImpl),
                activityRetainedCImpl.createAnalyticsTracker()
              )
            }

        // Id 45. This calls UseCaseComponent.provideTermsUseCase, a different method from the
        // companion provideTermsUseCase(module), which returns StoryDetailsDeps for
        // DetailsViewModel. Swapping the two changes the type passed in.
        45 ->
            {
              ReAgreementTermsViewModel(UseCaseComponent.provideTermsUseCase(activityRetainedCImpl)
              )
            }

        // Id 46. Secure preferences come from UseCaseComponent.provideSecurePreferenceService
        // here, not from parent.securePrefsProvider as in the web-view and story-game branches.
        46 ->
            {
              ReelsViewModel(
                UseCaseComponent.provideLibraryUseCase(activityRetainedCImpl),
                UseCaseComponent.provideSecurePreferenceService(activityRetainedCImpl)
              )
            }

        // Id 47. CommentsUseCaseImpl and the five use cases after utils are each built on a
        // separate parent.apiServiceProvider.get(), which makes six api service reads in this
        // branch.
        47 ->
            {
              RepliesViewModel(
                UseCaseComponent.provideRepliesPagingRepository(activityRetainedCImpl),
                CommentsUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get()),
                UseCaseComponent.provideFeedStreamUseCase(activityRetainedCImpl),
                UseCaseComponent.provideDeleteReplyUseCase(activityRetainedCImpl),
                singletonCImpl.utilsProvider.get(),
                UpdateCommentUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get()),
                CommentLikeUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get()),
                CommonCommentUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get()),
                ObservableUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get()),
                ApiCallUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get()),
                getSavedStateHandle(module),
                UseCaseComponent.provideBannerUseCase(activityRetainedCImpl),
                singletonCImpl.loggerProvider.get(),
                module.createUserMapper(),
                NotificationManagerCompat.from(
                    ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.appContextModule))
              )
            }

        // Id 48. Utils plus four use cases, all from UseCaseComponent.
        48 ->
            {
              ReportViewModel(
                singletonCImpl.utilsProvider.get(),
                UseCaseComponent.provideStoryDetailUseCase(activityRetainedCImpl),
                UseCaseComponent.provideReportReasonsUseCase(activityRetainedCImpl),
                UseCaseComponent.provideFetchNoticeUseCase(activityRetainedCImpl),
                UseCaseComponent.provideGetWelneZoUseCase(activityRetainedCImpl)
              )
            }

        // Id 49. The search paging repository is the only dependency.
        49 ->
            {
              SearchViewModel(
                UseCaseComponent.provideSearchPagingRepository(activityRetainedCImpl)
              )
            }

        // Id 50. The current-user use case and the shared app.mapper2 user mapper, the same pair
        // ProfileViewModel uses apart from its tracker and logger.
        50 ->
            {
              SettingPushViewModel(
                UseCaseComponent.provideCurrentUserUseCase(activityRetainedCImpl),
                module.createUserMapper()
              )
            }

        // Id 51. AppConfigMapper and StoryLanguageMapper are objects. GetLatestTermsUseCaseImpl is
        // built new here and built again separately in StoreViewModel (id 55).
        51 ->
            {
              SettingViewModel(
                AppConfigEntityUseCase(activityRetainedCImpl.parent.apiServiceProvider.get(),
                    AppConfigMapper),
                UseCaseComponent.provideLibraryUseCase(activityRetainedCImpl),
                GetLatestTermsUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get()),
                StoryLanguageMapper,
                singletonCImpl.loggerProvider.get(),
                UseCaseComponent.provideTesterUseCase(activityRetainedCImpl)
              )
            }

        // Id 52. Three separate api service reads feed the sign-up, send-email and terms use
        // cases. SignUpUseCaseImpl gets app.mapper.UserMapper, while the last argument is
        // app.mapper2.UserMapper through createUserMapper; the two names refer to different types.
        52 ->
            {
              // A local alias for activityRetainedCImpl.parent; it reads the same providers that
              // other branches reach by the full path.
              val parent = activityRetainedCImpl.parent
              SignUpViewModel(
                singletonCImpl.utilsProvider.get(),
                SignUpUseCaseImpl(parent.apiServiceProvider.get(),
                    parent.securePrefsProvider.get(), UserMapper,
                    parent.localStoreProvider.get()),
                SendEmailUseCaseImpl(parent.apiServiceProvider.get()),
                GetSignUpTermsUseCaseImpl(parent.apiServiceProvider.get()),
                module.createUserMapper()
              )
            }

        // Id 53. parent.apiServiceProvider is read three times in this branch: inside
        // GetStartInfoUseCaseImpl, into apiService, and for UpdateOsPushUseCaseImpl.
        53 ->
            {
              val parent = activityRetainedCImpl.parent
              // Built before the splash use case because it is the first constructor argument. It
              // takes secure prefs, local cache and local store from the parent, plus its own
              // UserMapper.
              val getStartInfoUseCase =
                  GetStartInfoUseCaseImpl(parent.apiServiceProvider.get(),
                  parent.securePrefsProvider.get(), parent.localCacheProvider.get(),
                  UserMapper, parent.localStoreProvider.get())
              // A separate get() from the one inside getStartInfoUseCase. Both read
              // parent.apiServiceProvider, and this one feeds the splash use case.
              val apiService = parent.apiServiceProvider.get()
              // CardMapper here is the imported app.mapper.CardMapper object.
              val getSplashUseCase = GetSplashUseCaseImpl(apiService, CardMapper)
              // Only this branch wraps a DirectAdMapper in a DirectAdMapperHolder.
              // app.mapper2.UserMapper is passed as the object directly, so it brings no network
              // monitor read with it; the one such read in this branch is the last argument.
              SplashViewModel(
                getStartInfoUseCase,
                getSplashUseCase,
                DirectAdMapperHolder(createDirectAdMapper()),
                GetSpServerCheckUseCaseImpl(parent.globalConfigProvider.get(), SpServerStatusMapper()),
                UpdateOsPushUseCaseImpl(parent.apiServiceProvider.get(), UserMapper),
                app.mapper2.UserMapper,
                parent.modelRemoteProvider.get(),
                parent.localStoreProvider.get(),
                singletonCImpl.networkMonitorProvider.get()
              )
            }

        54 ->
            {
              SprintModeViewModel(singletonCImpl.loggerProvider.get())
            }

        // Id 55. ProductEntityMapper is constructed twice, once for ProductUseCaseImpl and once
        // for GetProductsUseCaseImpl, and StoryChapterUseCaseImpl gets its own new
        // SkipAdsEntityMapper. StoreMapper is the object shared with AdPassViewModel (id 2).
        55 ->
            {
              val parent = activityRetainedCImpl.parent
              // parent.billingServiceProvider is read four times: for BillingUseCaseImpl2,
              // BillingUseCaseImpl3, BillingUseCaseImpl and BillingUseCaseFactory. Whether they
              // share one billing object depends on that provider.
              StoreViewModel(
                singletonCImpl.utilsProvider.get(),
                ProductUseCaseImpl(parent.apiServiceProvider.get(), ProductEntityMapper()),
                BillingUseCaseImpl2(parent.billingServiceProvider.get()),
                UseCaseComponent.provideEventUseCase(activityRetainedCImpl),
                BillingUseCaseImpl3(parent.apiServiceProvider.get(),
                    parent.billingServiceProvider.get()),
                GrantProductUseCaseImpl(parent.apiServiceProvider.get()),
                StoryChapterUseCaseImpl(parent.apiServiceProvider.get(),
                    SkipAdsEntityMapper()),
                BillingUseCaseImpl(parent.billingServiceProvider.get()),
                BillingUseCaseFactory(parent.apiServiceProvider.get(),
                    parent.billingServiceProvider.get()),
                StoreMapper,
                activityRetainedCImpl.createAnalyticsTracker(),
                GetLatestTermsUseCaseImpl(parent.apiServiceProvider.get()),
                UseCaseComponent.provideLibraryUseCase(activityRetainedCImpl),
                AdsRepository(),
                singletonCImpl.loggerProvider.get(),
                com.evnetra.welnezo.usecase.impl.GetProductsUseCaseImpl(parent.apiServiceProvider.get(),
                    parent.billingServiceProvider.get(), ProductEntityMapper())
              )
            }

        // Id 56. The slots match id 5 except the last: a new SavedStateHandle() instead of the
        // module's. This ViewModel therefore starts with an empty handle and shares saved state
        // with no other ViewModel.
        56 ->
            {
              // Read before the constructor call and passed as the third argument; ids 58 and 60
              // do the same.
              val schedulerProvider = singletonCImpl.utilsProvider.get()
              StoryGameCommentsViewModel(
                UseCaseComponent.provideLibraryUseCase(activityRetainedCImpl),
                activityRetainedCImpl.parent.securePrefsProvider.get(),
                schedulerProvider,
                BillingUseCaseImpl2(activityRetainedCImpl.parent.billingServiceProvider.get()),
                UseCaseComponent.provideEventUseCase(activityRetainedCImpl),
                UseCaseComponent.provideDiscountUseCase(activityRetainedCImpl),
                SavedStateHandle()
              )
            }

        // Id 57. Current user, logger and utils come first, then the library, secure prefs,
        // billing, event and discount block from id 5. There is no saved state handle.
        57 ->
            {
              StoryGameDetailsViewModel(
                UseCaseComponent.provideCurrentUserUseCase(activityRetainedCImpl),
                singletonCImpl.loggerProvider.get(),
                singletonCImpl.utilsProvider.get(),
                UseCaseComponent.provideLibraryUseCase(activityRetainedCImpl),
                activityRetainedCImpl.parent.securePrefsProvider.get(),
                BillingUseCaseImpl2(activityRetainedCImpl.parent.billingServiceProvider.get()),
                UseCaseComponent.provideEventUseCase(activityRetainedCImpl),
                UseCaseComponent.provideDiscountUseCase(activityRetainedCImpl)
              )
            }

        // Id 58. Same arguments as id 56, including a fresh empty SavedStateHandle().
        58 ->
            {
              val schedulerProvider = singletonCImpl.utilsProvider.get()
              StoryGameMoreStoriesViewModel(
                UseCaseComponent.provideLibraryUseCase(activityRetainedCImpl),
                activityRetainedCImpl.parent.securePrefsProvider.get(),
                schedulerProvider,
                BillingUseCaseImpl2(activityRetainedCImpl.parent.billingServiceProvider.get()),
                UseCaseComponent.provideEventUseCase(activityRetainedCImpl),
                UseCaseComponent.provideDiscountUseCase(activityRetainedCImpl),
                SavedStateHandle()
              )
            }

        // Id 59. Same as id 57 with an analytics tracker inserted as the third argument.
        59 ->
            {
              StoryGamePlayViewModel(
                UseCaseComponent.provideCurrentUserUseCase(activityRetainedCImpl),
                singletonCImpl.loggerProvider.get(),
                activityRetainedCImpl.createAnalyticsTracker(),
                singletonCImpl.utilsProvider.get(),
                UseCaseComponent.provideLibraryUseCase(activityRetainedCImpl),
                activityRetainedCImpl.parent.securePrefsProvider.get(),
                BillingUseCaseImpl2(activityRetainedCImpl.parent.billingServiceProvider.get()),
                UseCaseComponent.provideEventUseCase(activityRetainedCImpl),
                UseCaseComponent.provideDiscountUseCase(activityRetainedCImpl)
              )
            }

        // Id 60. The third branch with exactly this argument list; see ids 56 and 58.
        60 ->
            {
              val schedulerProvider = singletonCImpl.utilsProvider.get()
              StoryGameViewModel(
                UseCaseComponent.provideLibraryUseCase(activityRetainedCImpl),
                activityRetainedCImpl.parent.securePrefsProvider.get(),
                schedulerProvider,
                BillingUseCaseImpl2(activityRetainedCImpl.parent.billingServiceProvider.get()),
                UseCaseComponent.provideEventUseCase(activityRetainedCImpl),
                UseCaseComponent.provideDiscountUseCase(activityRetainedCImpl),
                SavedStateHandle()
              )
            }

        61 ->
            {
              TesterViewModel(singletonCImpl.loggerProvider.get())
            }

        // Id 62. UgcTabUseCaseImpl takes its logger from parent.loggerProvider, while the
        // ViewModel's own logger argument comes from singletonCImpl.loggerProvider. Two
        // GenreTextMapper instances are made here, one for UgcStoryCoverMapper and one for
        // ProfileMapperDeps.
        62 ->
            {
              val parent = activityRetainedCImpl.parent
              // createUserMapper is called twice; the ViewModel and its ProfileMapperDeps both
              // get the one user mapper. The paging repository builds
              // its own GetUgcStoriesUseCaseImpl and does not reuse UgcTabUseCaseImpl.
              UgcViewModel(
                UgcTabUseCaseImpl(parent.apiServiceProvider.get(), app.mapper.UserMapper,
                    parent.loggerProvider.get(), parent.modelRemoteProvider.get()),
                UgcStoryPagingRepositoryImpl(GetUgcStoriesUseCaseImpl(
                    activityRetainedCImpl.parent.apiServiceProvider.get(), app.mapper.StoriesMapper),
                    UgcStoryCoverMapper(app.genre.GenreTextMapper())),
                UseCaseComponent.provideLibraryUseCase(activityRetainedCImpl),
                singletonCImpl.loggerProvider.get(),
                UseCaseComponent.provideCurrentUserUseCase(activityRetainedCImpl),
                module.createUserMapper(),
                app.mapper2.ProfileMapperDeps(module.createUserMapper(), app.genre.GenreTextMapper())
              )
            }

        // Id 63. GetWebNovelDetailUseCaseImpl gets the app.mapper.StoryBundleLanguagesMapper and
        // app.mapper.UserMapper objects, while the user-mapper argument further down is
        // app.mapper2.UserMapper from createUserMapper. Eight api service reads happen in this
        // branch, one for each use case that takes the api service.
        63 ->
            {
              val parent = activityRetainedCImpl.parent
              // GetWebNovelChaptersUseCaseImpl is built twice: once passed directly and once
              // inside WebNovelChaptersPagingRepositoryImpl. With
              // GetWebNovelLastPlayedUseCaseImpl, that makes three ChapterEntityMapper instances,
              // each reading parent.localFileProvider on its own. WebNovelChapterMapper is
              // created twice, so none of these are shared.
              WebNovelDetailsViewModel(
                GetWebNovelDetailUseCaseImpl(activityRetainedCImpl.parent.apiServiceProvider.get(),
                    app.mapper.StoryBundleLanguagesMapper, UserMapper),
                GetWebNovelChaptersUseCaseImpl(parent.apiServiceProvider.get(),
                    ChapterEntityMapper(parent.localFileProvider.get())),
                GetWebNovelLastPlayedUseCaseImpl(parent.apiServiceProvider.get(),
                    ChapterEntityMapper(parent.localFileProvider.get())),
                WebNovelChaptersPagingRepositoryImpl(GetWebNovelChaptersUseCaseImpl(parent.apiServiceProvider.get(),
                    ChapterEntityMapper(parent.localFileProvider.get())), WebNovelChapterMapper()),
                WebNovelChapterConverter(),
                WebNovelChapterMapper(),
                UseCaseComponent.provideTimelineUseCase(activityRetainedCImpl),
                UseCaseComponent.provideCurrentUserUseCase(activityRetainedCImpl),
                module.createUserMapper(),
                activityRetainedCImpl.createAnalyticsTracker(),
                UseCaseComponent.provideLibraryUseCase(activityRetainedCImpl),
                LikeStoryFlowUseCaseImpl(parent.apiServiceProvider.get(), UserMapper),
                StoryFlowUseCaseImpl(parent.apiServiceProvider.get()),
                FlowUseCaseImpl(parent.apiServiceProvider.get()),
                UseCaseComponent.provideDirectAdUseCase(activityRetainedCImpl),
                PurchaseAllWebNovelChapterUseCaseImpl(parent.apiServiceProvider.get()),
                singletonCImpl.loggerProvider.get(),
                createDirectAdMapper(),
                AdsRepository(),
                singletonCImpl.networkMonitorProvider.get()
              )
            }

        // Id 64. provideSectionPair adds a third HomeCoverMapper to the two from direct calls, so
        // this ViewModel holds three cover mappers and two DirectAdMappers. The
        // ReadingSectionBuilder is built inline from the same three kinds of parts that
        // provideReadingSectionBuilder uses.
        64 ->
            {
              val parent = activityRetainedCImpl.parent
              // Two calls each to createCoverGaParameterMapper and createDirectAdMapper give
              // four distinct objects. provideComposeStoryCoverPagingRepository fills two
              // positions through two separate calls. From the genre-section argument on, the list
              // mirrors InteractiveTabViewModel, except that the scheduler and notification
              // arguments come in the opposite order; each list follows its own constructor.
              WebNovelTabViewModel(
                provideSectionPair(module),
                com.evnetra.welnezo.usecase.impl.GetWebNovelBottomTabUseCaseImpl(parent.apiServiceProvider.get(),
                    app.mapper.CardMapper, app.mapper.UserMapper,
                    parent.modelRemoteProvider.get()),
                com.evnetra.welnezo.usecase.impl.GetWebNovelMainTabUseCaseImpl(parent.apiServiceProvider.get(),
                    app.mapper.UserMapper),
                ReadingSectionBuilder(module.createCoverGaParameterMapper(),
                    createDirectAdMapper(), SolriZoAdmobEventParamMapper()),
                UseCaseComponent.provideGenreSectionUseCase(activityRetainedCImpl),
                UseCaseComponent.provideGetRandomStoryIdUseCase(activityRetainedCImpl),
                activityRetainedCImpl.createAnalyticsTracker(),
                UseCaseComponent.provideComposeStoryCoverPagingRepository(activityRetainedCImpl),
                UseCaseComponent.provideLibraryUseCase(activityRetainedCImpl),
                UseCaseComponent.provideCurrentUserUseCase(activityRetainedCImpl),
                UseCaseComponent.provideComposeStoryCoverPagingRepository(activityRetainedCImpl),
                ServiceUseCaseImpl(parent.apiServiceProvider.get()),
                createDirectAdMapper(),
                module.createUserMapper(),
                UseCaseComponent.provideDeleteReadingStoryUseCase(activityRetainedCImpl),
                UseCaseComponent.provideGenreUseCase(activityRetainedCImpl),
                module.createCoverGaParameterMapper()
              )
            }

        // Id 65. Library use case and secure prefs only. Unlike BaseWebViewViewModel (id 6), it
        // takes no saved state handle.
        65 ->
            {
              WebViewViewModel(
                UseCaseComponent.provideLibraryUseCase(activityRetainedCImpl),
                activityRetainedCImpl.parent.securePrefsProvider.get()
              )
            }

        // Id 66. WithdrawUseCaseImpl takes the api service and four local stores from parent
        // (cache, secure prefs, data, store) plus app.mapper.UserMapper. The second argument is
        // the app.mapper2 user mapper.
        66 ->
            {
              val parent = activityRetainedCImpl.parent
              WithdrawalViewModel(
                WithdrawUseCaseImpl(parent.apiServiceProvider.get(),
                    parent.localCacheProvider.get(), parent.securePrefsProvider.get(),
                    parent.localDataProvider.get(), parent.localStoreProvider.get(),
                    UserMapper),
                module.createUserMapper()
              )
            }

        else -> throw AssertionError(id)
      }
      // T is erased, so this cast checks nothing here. The fields fix T to ViewModel, and a branch
      // that returned some other type would fail only where the caller uses the value.
      return result as T
    }
  }

  companion object {
    /**
     * Returns the module's own handle field, so ids 5, 6, 14 and 47, when built by the same
     * module, all receive one SavedStateHandle object.
     */
    @JvmStatic
    fun getSavedStateHandle(module: ViewModelFactoryModule): SavedStateHandle =
        module.savedStateHandle

    /**
     * Same result as calling createDirectAdMapper directly: a new DirectAdMapper each time.
     */
    @JvmStatic
    fun provideDirectAdMapper(module: ViewModelFactoryModule): DirectAdMapper =
        createDirectAdMapper()

    /**
     * Builds a new EndingCardMapper and wraps it. DetailsViewModel receives
     * this holder, while EndingCollection, FinalEndingDialog and FinishChapter receive bare
     * EndingCardMapper instances.
     */
    @JvmStatic
    fun provideEndingCardMapperHolder(module: ViewModelFactoryModule): EndingCardMapperHolder {
      val __EndingCardMapper = EndingCardMapper()
      return EndingCardMapperHolder(__EndingCardMapper)
    }

    /**
     * HistoryViewModel is the only caller. The section mapper wraps a new HomeCoverMapper, which
     * brings one more logger read.
     */
    @JvmStatic
    fun provideHomeSectionMapper(module: ViewModelFactoryModule): HomeSectionMapper {
      return HomeSectionMapper(module.createCoverGaParameterMapper())
    }

    /**
     * HomeViewModel is the only caller. The bundle holds six parts: a new cover mapper, the
     * logger, an analytics tracker, the network monitor, a new DirectAdMapper and a new
     * SolriZoAdmobEventParamMapper. The cover mapper, DirectAdMapper and SolriZo mapper are the
     * same three kinds ReadingSectionBuilder takes.
     */
    @JvmStatic
    fun provideHomeSectionDependencies(module: ViewModelFactoryModule):
        HomeSectionDependencies {
      return HomeSectionDependencies(module.createCoverGaParameterMapper(),
          module.singletonCImpl.loggerProvider.get(), module.activityRetainedCImpl.createAnalyticsTracker(),
          module.singletonCImpl.networkMonitorProvider.get(), createDirectAdMapper(),
          SolriZoAdmobEventParamMapper())
    }

    /**
     * Same parts as provideSectionPair (a GenreInfoMapper over a new GenreTextMapper plus
     * a fresh HomeCoverMapper), only in a different wrapper type. Here the cover mapper is created
     * first, so its logger read happens before the genre mapper is built.
     */
    @JvmStatic
    fun provideGenreAndCoverMapperHolder(module: ViewModelFactoryModule):
        GenreAndCoverMapperHolder {
      val __HomeCoverMapper = module.createCoverGaParameterMapper()
      val __Preconditions = GenreTextMapper()
      val __GenreMapper = GenreInfoMapper(__Preconditions)
      return GenreAndCoverMapperHolder(__GenreMapper, __HomeCoverMapper)
    }

    /**
     * Used by InteractiveTabViewModel and WebNovelTabViewModel. The genre side is built before the
     * cover mapper, and the pair stores the genre mapper first and the cover mapper second, the
     * same slot order as GenreAndCoverMapperHolder.
     */
    @JvmStatic
    fun provideSectionPair(module: ViewModelFactoryModule): SectionPair {
      val __Preconditions = GenreTextMapper()
      val __GenreMapper = GenreInfoMapper(__Preconditions)
      val __CoverRepository = module.createCoverGaParameterMapper()
      return SectionPair(__GenreMapper, __CoverRepository)
    }

    /**
     * Only InteractiveTabViewModel calls this; WebNovelTabViewModel builds the same
     * ReadingSectionBuilder inline. Each call creates three new parts, so two builders never share
     * a mapper.
     */
    @JvmStatic
    fun provideReadingSectionBuilder(module: ViewModelFactoryModule): ReadingSectionBuilder
        {
      return ReadingSectionBuilder(module.createCoverGaParameterMapper(), createDirectAdMapper(),
          SolriZoAdmobEventParamMapper())
    }

    /**
     * OnBoardingChoiceMapper is an object, so every holder wraps the same mapper even though the
     * holder itself is new on each call. ChatViewModel is the only caller.
     */
    @JvmStatic
    fun provideOnBoardingChoiceHolder(module: ViewModelFactoryModule):
        OnBoardingChoiceHolder {
      return OnBoardingChoiceHolder(OnBoardingChoiceMapper)
    }

    /**
     * Called by CreditViewModel, FinishChapterViewModel and HomeViewModel. Other branches call
     * module.createCoverGaParameterMapper directly and get the same kind of new object.
     */
    @JvmStatic
    fun provideCoverGaParameterRepository(module: ViewModelFactoryModule): HomeCoverMapper =
        module.createCoverGaParameterMapper()

    /**
     * StoryLanguageMapper, CollectionUtils and StoryDetailsTagFactory are the same objects that
     * WebNovelChapterConverter uses in the WebNovelDetailsViewModel branch. Here they are
     * bundled for DetailsViewModel.
     */
    @JvmStatic
    fun provideTermsUseCase(module: ViewModelFactoryModule): StoryDetailsDeps {
      // All three parts are referenced without a constructor call, so each bundle is new while its
      // contents are shared by every DetailsViewModel.
      return StoryDetailsDeps(StoryLanguageMapper, CollectionUtils, StoryDetailsTagFactory)
    }

    /**
     * The user-mapper entry point for AccountViewModel, AdultCertificationViewModel,
     * ChatViewModel, CommentsViewModel, HistoryViewModel and HomeViewModel. Each call triggers the
     * network monitor read inside createUserMapper and returns the same mapper object.
     */
    @JvmStatic
    fun provideUserMapper(module: ViewModelFactoryModule): app.mapper2.UserMapper =
        module.createUserMapper()

    /**
     * Each call builds a new DirectAdMapper around the AnalyticsLogger object. Separate calls in the
     * same branch share no mapper.
     */
    @JvmStatic
    fun createDirectAdMapper(): DirectAdMapper =
        DirectAdMapper(AnalyticsLogger)
  }
}
