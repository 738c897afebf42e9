/*
 * Acts as the activity-level component. It holds the application and activity-retained components,
 * answers Hilt's view-model lookups, and creates builders for the components below it.
 * getViewModelKeys names the view-model classes, getHiltInternalFactoryFactory packs those names
 * with a builder into Hilt's factory, and fragmentComponentBuilder hands the same pair plus this
 * instance to a ComponentBundle. The activity inject methods are empty, so activities get nothing
 * assigned here. No field changes after construction, and each builder returned is new per call.
 */
package com.evnetra.welnezo;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

public final class ViewModelComponentImpl extends InjectableActivityBase {
	/**
	 * Always refers to this instance; fragmentComponentBuilder passes it on as the bundle's
	 * fragmentModule.
	 */
	public final ViewModelComponentImpl self;
	/**
	 * Both components are passed unchanged into every builder and bundle made here, so each one
	 * built from this component uses these same instances.
	 */
	public final ApplicationComponentImpl applicationModule;
	public final UseCaseComponent activityModule;

	public ViewModelComponentImpl(ApplicationComponentImpl applicationModule,
	    UseCaseComponent activityModule) {
		this.self = this;
		this.applicationModule = applicationModule;
		this.activityModule = activityModule;
	}

	@Override
	public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
		// Each call builds a new factory, with the same name set as getViewModelKeys and a
		// fresh ActivityComponentBuilder over the same two components.
		return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(this.getViewModelKeys(), new ActivityComponentBuilder(this.applicationModule, this.activityModule));
	}

	/**
	 * The body is empty, so calling it assigns nothing and sets no required order with the other
	 * inject calls.
	 */
	@Override
	public final void injectActivity() {
	}

	/**
	 * Builds a fresh map on every call. The first six names and the String array use Guava's
	 * ImmutableSet.of form with six elements plus varargs, so all names land in one set in the
	 * listed order, and a repeated name would be kept only once. Maps.asMap turns the set into a
	 * live map that gives TRUE for each member and null for anything else, and LazyClassKeyMap
	 * lets Hilt look entries up by Class through the class's name. For example, a lookup for
	 * com.evnetra.welnezo.ui.login.LoginViewModel finds that name and yields TRUE. The names are
	 * plain strings, so a renamed or moved class no longer matches.
	 */
	@Override
	public final Map<Class<?>, Boolean> getViewModelKeys() {
		return LazyClassKeyMap.of(Maps.asMap(ImmutableSet.of("com.evnetra.welnezo.ui.account.AccountViewModel", "com.evnetra.welnezo.ui.collection.AchievementViewModel", "com.evnetra.welnezo.ui.adpass.AdPassViewModel", "com.evnetra.welnezo.ui.adult.certification.AdultCertificationViewModel", "com.evnetra.welnezo.ui.terms.AgreementTermsViewModel", "com.evnetra.welnezo.webview.BaseSpWebViewViewModel", new String[]{"com.evnetra.welnezo.webview.BaseWebViewViewModel", "com.evnetra.welnezo.ui.birthdate.BirthDateSettingViewModel", "com.evnetra.welnezo.ui.bonusticket.BonusTicketViewModel", "com.evnetra.welnezo.ui.chat.ending.ChatEndingStatsViewModel", "com.evnetra.welnezo.ui.chat.ChatOnBoardingViewModel", "com.evnetra.welnezo.ui.chat.ChatViewModel", "com.evnetra.welnezo.ui.chat.ChoiceStatisticsViewModel", "com.evnetra.welnezo.ui.collection.CollectionViewModel", "com.evnetra.welnezo.ui.comment.CommentsViewModel", "com.evnetra.welnezo.ui.details.CreditViewModel", "com.evnetra.welnezo.ui.details.DetailsViewModel", "com.evnetra.welnezo.ui.emailverify.EmailVerifyViewModel", "com.evnetra.welnezo.ui.collection.EndingCollectionViewModel", "com.evnetra.welnezo.ui.common.dialog.endingcollectiondialog.FinalEndingDialogViewModel", "com.evnetra.welnezo.ui.chat.ending.FinishChapterViewModel", "com.evnetra.welnezo.ui.freepass.FreePassStoryPurchaseViewModel", "com.evnetra.welnezo.ui.main.history.HistoryViewModel", "com.evnetra.welnezo.ui.main.home.HomeViewModel", "com.evnetra.welnezo.ui.item.InstantTestItemsViewModel", "com.evnetra.welnezo.ui.property.InstantTestPropertyValueViewModel", "com.evnetra.welnezo.ui.chat.InstantTestViewModel", "com.evnetra.welnezo.ui.main.interactive.InteractiveTabViewModel", "com.evnetra.welnezo.ui.item.ItemsViewModel", "com.evnetra.welnezo.ui.login.LoginViewModel", "com.evnetra.welnezo.MainViewModel", "com.evnetra.welnezo.ui.morestories.MoreStoriesViewModel", "com.evnetra.welnezo.ui.nicksetting.NickSettingViewModel", "com.evnetra.welnezo.ui.notice.NoticeViewModel", "com.evnetra.welnezo.ui.notification.NotificationViewModel", "com.evnetra.welnezo.ui.novel.ending.NovelEndingViewModel", "com.evnetra.welnezo.ui.novel.NovelViewModel", "com.evnetra.welnezo.ui.password.PasswordViewModel", "com.evnetra.welnezo.ui.permission.PermissionViewModel", "com.evnetra.welnezo.ui.playerreport.PlayerReportViewModel", "com.evnetra.welnezo.ui.main.profile.detail.ProfileDetailViewModel", "com.evnetra.welnezo.ui.profileimage.ProfileImageListViewModel", "com.evnetra.welnezo.ui.main.profile.ProfileViewModel", "com.evnetra.welnezo.ui.property.PropertyValueViewModel", "com.evnetra.welnezo.ui.ranking.RankingStoriesViewModel", "com.evnetra.welnezo.ui.terms.ReAgreementTermsViewModel", "com.evnetra.welnezo.ui.main.reels.ReelsViewModel", "com.evnetra.welnezo.ui.comment.reply.RepliesViewModel", "com.evnetra.welnezo.ui.common.dialog.report.ReportViewModel", "com.evnetra.welnezo.ui.search.SearchViewModel", "com.evnetra.welnezo.ui.setting.SettingPushViewModel", "com.evnetra.welnezo.ui.setting.SettingViewModel", "com.evnetra.welnezo.ui.signup.SignUpViewModel", "com.evnetra.welnezo.splash.SplashViewModel", "com.evnetra.welnezo.ui.novel.SprintModeViewModel", "com.evnetra.welnezo.ui.store.StoreViewModel", "com.evnetra.welnezo.ui.storygame.comment.StoryGameCommentsViewModel", "com.evnetra.welnezo.ui.storygame.details.StoryGameDetailsViewModel", "com.evnetra.welnezo.ui.storygame.morestories.StoryGameMoreStoriesViewModel", "com.evnetra.welnezo.ui.storygame.play.StoryGamePlayViewModel", "com.evnetra.welnezo.ui.storygame.main.StoryGameViewModel", "com.evnetra.welnezo.ui.tester.TesterViewModel", "com.evnetra.welnezo.ui.main.ugc.UgcViewModel", "com.evnetra.welnezo.ui.details.webnovel.WebNovelDetailsViewModel", "com.evnetra.welnezo.ui.main.webnovel.WebNovelTabViewModel", "com.evnetra.welnezo.webview.WebViewViewModel", "com.evnetra.welnezo.ui.withdrawal.WithdrawalViewModel"}), name -> Boolean.TRUE));
	}

	/**
	 * Also empty, like injectActivity; nothing in this component depends on it being called.
	 */
	@Override
	public final void inject() {
	}

	/**
	 * Empty as well, so the web view activity receives no fields from this component.
	 */
	@Override
	public final void injectWebViewActivity() {
	}

	/**
	 * Returns a new builder on each call, over the same two components as the one packed into the
	 * factory.
	 */
	@Override
	public final ActivityComponentBuilder getViewModelComponentBuilder() {
		return new ActivityComponentBuilder(this.applicationModule, this.activityModule);
	}

	/**
	 * Passes self rather than a new component, so every fragment bundle built here shares this
	 * activity-level instance.
	 */
	@Override
	public final ComponentBundle fragmentComponentBuilder() {
		return new ComponentBundle(this.applicationModule, this.activityModule, this.self);
	}
}
