/*
 * Answers fragment-level injection. It keeps the three enclosing components given to its
 * constructor: application-level values come from applicationModule, test helpers come from
 * activityModule's testProvider, and view-model factories come from fragmentModule. Three methods
 * assign a field on their target, and every other inject method has an empty body, so the order of
 * calls among them does not matter.
 */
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
	/**
	 * Set once by the constructor, in the order ComponentBundle.build passes them, and read only
	 * by the methods that assign or delegate.
	 */
	public final ApplicationComponentImpl applicationModule;
	public final UseCaseComponent activityModule;
	public final ViewModelComponentImpl fragmentModule;

	public WelneZoFragmentComponentImpl(ApplicationComponentImpl applicationModule,
	    UseCaseComponent activityModule, ViewModelComponentImpl fragmentModule) {
		this.applicationModule = applicationModule;
		this.activityModule = activityModule;
		this.fragmentModule = fragmentModule;
	}

	/**
	 * Like every no-argument inject method here, this has no target to fill, so it only satisfies
	 * the interface.
	 */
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
	public final void inject() {
	}

	@Override
	public final void injectChoiceStatistics() {
	}

	@Override
	public final void injectNovelTabFragment() {
	}

	@Override
	public final void injectSetting() {
	}

	@Override
	public final void injectOnBoarding() {
	}

	@Override
	public final void injectCommentsFragment() {
	}

	@Override
	public final void injectRepliesFragment() {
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
	public final void injectAnalyticsEventDebuggerDialog() {
	}

	@Override
	public final void injectConfirmDialog() {
	}

	@Override
	public final void injectReelsFragment() {
	}

	/**
	 * The factory carries the activity-level view-model name set, not one specific to fragments.
	 */
	@Override
	public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
		// Delegates to fragmentModule, so each call returns a new factory over the same
		// components.
		return this.fragmentModule.getHiltInternalFactoryFactory();
	}

	@Override
	public final void injectProfileDetail() {
	}

	@Override
	public final void injectNickSetting() {
	}

	@Override
	public final void injectNovel() {
	}

	@Override
	public final void inject(AdConfirmPopupDialog dialog) {
		// The dialog's preference store comes from the application-level loggerProvider. Whether
		// each dialog gets its own value depends on that provider's scope.
		dialog.preferenceStore = this.applicationModule.loggerProvider.get();
	}

	@Override
	public final void injectUgcFragment() {
	}

	@Override
	public final void injectMoreStories() {
	}

	@Override
	public final void injectRankingStories() {
	}

	@Override
	public final void injectSignUp() {
	}

	@Override
	public final void injectProfile() {
	}

	@Override
	public final void injectSearch() {
	}

	@Override
	public final void injectSprintModeDialog() {
	}

	/**
	 * Overwrites chatTestHelper on each call with a new get from the activity-retained
	 * testProvider, so run it before the fragment uses the helper.
	 */
	@Override
	public final void injectChatFragment(ChatFragment fragment) {
		fragment.chatTestHelper = this.activityModule.testProvider.get();
	}

	@Override
	public final void injectWebView() {
	}

	/**
	 * This is the same assignment as in injectChatFragment, from the same testProvider, so whether
	 * the two fragments share one helper depends on that provider's scope.
	 */
	@Override
	public final void injectInstantTest(InstantTestFragment fragment) {
		fragment.chatTestHelper = this.activityModule.testProvider.get();
	}

	@Override
	public final void injectNotification() {
	}

	@Override
	public final void injectSpWebView() {
	}

	@Override
	public final void injectAccount() {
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
	public final void injectEmailVerify() {
	}

	@Override
	public final void injectLogin() {
	}

	@Override
	public final void injectPassword() {
	}

	@Override
	public final void injectAgreementTerms() {
	}

	@Override
	public final void injectReAgreementTerms() {
	}

	@Override
	public final void injectTester() {
	}

	/**
	 * The last empty hook. The class holds no mutable state, so any of these methods may be called
	 * repeatedly.
	 */
	@Override
	public final void injectWithdrawal() {
	}
}
