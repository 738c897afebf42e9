package com.evnetra.welnezo;

import com.evnetra.welnezo.ui.chat.ChatFragment;
import com.evnetra.welnezo.ui.chat.InstantTestFragment;
import com.evnetra.welnezo.ui.common.dialog.AdConfirmPopupDialog;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * A single fragment-level component for every screen listed in BaseWelneZoFragment. Only the
 * methods that take a target assign fields. The no-argument inject methods receive nothing and
 * change no state.
 */
public final class WelneZoFragmentComponentImpl extends BaseWelneZoFragment {
	public final ApplicationComponentImpl applicationModule;
	public final UseCaseComponent activityModule;
	public final ViewModelComponentImpl fragmentModule;

	public WelneZoFragmentComponentImpl(ApplicationComponentImpl applicationModule,
	    UseCaseComponent activityModule, ViewModelComponentImpl fragmentModule) {
		this.applicationModule = applicationModule;
		this.activityModule = activityModule;
		this.fragmentModule = fragmentModule;
	}

	@Override
	public final void injectSettingPush() {
	}

	@Override
	public final void injectInstantTestChoiceStatistics() {
	}

	@Override
	public final void injectFragment() {
	}

	@Override
	public final void injectAccount() {
	}

	@Override
	public final void injectChoiceStatistics() {
	}

	@Override
	public final void injectAdPass() {
	}

	@Override
	public final void injectNovelTab() {
	}

	@Override
	public final void injectAdultCertification() {
	}

	@Override
	public final void injectBirthDateSetting() {
	}

	@Override
	public final void injectBonusTicket() {
	}

	@Override
	public final void injectChatEndingStats() {
	}

	@Override
	public final void injectSetting() {
	}

	@Override
	public final void injectFinishChapter() {
	}

	@Override
	public final void injectChatOnBoarding() {
	}

	@Override
	public final void injectAchievement() {
	}

	@Override
	public final void injectCollection() {
	}

	@Override
	public final void injectEndingCollection() {
	}

	@Override
	public final void injectComments() {
	}

	@Override
	public final void injectReplies() {
	}

	@Override
	public final void injectOptionsBottomSheet() {
	}

	@Override
	public final void injectNotice() {
	}

	@Override
	public final void injectSelectItemBottomSheet() {
	}

	@Override
	public final void injectAnalyticsEventDebugger() {
	}

	@Override
	public final void injectConfirmDialog() {
	}

	@Override
	public final void injectReels() {
	}

	@Override
	public final void injectFinalEndingDialog() {
	}

	@Override
	public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
		// Delegates to fragmentModule, so each call returns a new factory over the same
		// components.
		return this.fragmentModule.getHiltInternalFactoryFactory();
	}

	@Override
	public final void injectReportDialog() {
	}

	@Override
	public final void injectCreditDialog() {
	}

	@Override
	public final void injectDetails() {
	}

	@Override
	public final void injectProfileDetail() {
	}

	@Override
	public final void injectNickSetting() {
	}

	@Override
	public final void injectWebNovelDetails() {
	}

	@Override
	public final void injectEmailVerify() {
	}

	@Override
	public final void injectFreePass() {
	}

	@Override
	public final void injectInstantTestItems() {
	}

	@Override
	public final void injectItemsDialog() {
	}

	@Override
	public final void injectNovel() {
	}

	@Override
	public final void injectAdConfirmPopupDialog(AdConfirmPopupDialog dialog) {
		// The dialog's viewState comes from the application-level loggerProvider. Whether each
		// dialog gets its own value depends on that provider's scope.
		dialog.viewState = this.applicationModule.loggerProvider.get();
	}

	@Override
	public final void injectLogin() {
	}

	@Override
	public final void injectUgc() {
	}

	@Override
	public final void injectHistory() {
	}

	@Override
	public final void injectHome() {
	}

	@Override
	public final void injectHomeAdultTab() {
	}

	@Override
	public final void injectMoreStories() {
	}

	@Override
	public final void injectHomeGenreTab() {
	}

	@Override
	public final void injectHomeMainTab() {
	}

	@Override
	public final void injectNovelEnding() {
	}

	@Override
	public final void injectPassword() {
	}

	@Override
	public final void injectRankingStories() {
	}

	@Override
	public final void injectPlayerReport() {
	}

	@Override
	public final void injectProfileImageList() {
	}

	@Override
	public final void injectInstantTestPropertyValue() {
	}

	@Override
	public final void injectPropertyValue() {
	}

	@Override
	public final void injectSignUp() {
	}

	@Override
	public final void injectStore() {
	}

	@Override
	public final void injectStoryGameComments() {
	}

	@Override
	public final void injectStoryGameDetails() {
	}

	@Override
	public final void injectStoryGame() {
	}

	@Override
	public final void injectStoryGameMoreStories() {
	}

	@Override
	public final void injectProfile() {
	}

	@Override
	public final void injectStoryGamePlay() {
	}

	@Override
	public final void injectAgreementTerms() {
	}

	@Override
	public final void injectSearch() {
	}

	@Override
	public final void injectSprintModeDialog() {
	}

	@Override
	public final void injectReAgreementTerms() {
	}

	@Override
	public final void injectChatFragment(ChatFragment fragment) {
		// chatTestHelper comes from the activity-level testProvider. InstantTestFragment is wired
		// the same way, so keep the two in step.
		fragment.chatTestHelper = this.activityModule.testProvider.get();
	}

	@Override
	public final void injectTester() {
	}

	@Override
	public final void injectWithdrawal() {
	}

	@Override
	public final void injectWebView() {
	}

	@Override
	public final void injectInstantTestFragment(InstantTestFragment fragment) {
		// The same source as for ChatFragment.
		fragment.chatTestHelper = this.activityModule.testProvider.get();
	}

	@Override
	public final void injectNotification() {
	}

	@Override
	public final void injectSpWebView() {
	}
}
