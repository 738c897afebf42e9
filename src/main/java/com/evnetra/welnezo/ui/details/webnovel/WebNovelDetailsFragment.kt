/*
 * Shows a web novel's details screen in Compose, loading the story from its navigation arguments
 * and turning the view model's one-shot events into dialogs, bottom sheets, toasts, navigation and
 * analytics calls. onCreate starts the load, and initView wires every observer to the view
 * lifecycle. Chapter purchase events go through loadRewardedAd, which starts a rewarded ad load
 * with WebNovelRewardedAdLoadCallback or falls back to handleAdFailure. That fallback opens the
 * chapter without an ad. Shared state lives in rewardedAd and viewModel.isRewardedAdDead, and the
 * activity-scoped MainViewModel handles full screen, user refreshes and sharing.
 */
package com.evnetra.welnezo.ui.details.webnovel

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.IChapter
import com.evnetra.welnezo.model.Share
import com.evnetra.welnezo.model.ShareType
import com.evnetra.welnezo.model.UserUpdate
import com.evnetra.welnezo.model.details.interactive.DetailBottomSheet
import com.evnetra.welnezo.model.details.webnovel.WebNovelChapter
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.comment.common.CommentAlertDialog
import com.evnetra.welnezo.ui.common.bottomsheet.OptionsBottomSheet
import com.evnetra.welnezo.ui.common.dialog.AdConfirmPopupDialog
import com.evnetra.welnezo.ui.common.dialog.CommentOptionsBottomSheet
import com.evnetra.welnezo.ui.common.dialog.TextDialog
import com.evnetra.welnezo.ui.common.dialog.report.ReportDialog
import com.evnetra.welnezo.ui.details.CreditDialog
import com.evnetra.welnezo.ui.details.common.CommonDetailsViewModel
import com.evnetra.welnezo.ui.main.ugc.UgcViewModel
import com.evnetra.welnezo.utils.PermissionManager
import com.evnetra.welnezo.utils.findNavControllerForDestination
import com.evnetra.welnezo.utils.getParcelableArgument
import com.evnetra.welnezo.utils.hideLoading
import com.evnetra.welnezo.utils.showLoading
import com.evnetra.welnezo.utils.showPrimaryToast
import solrizo.RewardAdEventParam
import app.welnezo.ending.EpisodeStartRequest
import app.welnezo.ending.ErrorState
import event.Event2
import event.EventObserver
import com.evnetra.welnezo.utils.mobileAdsState
import app.request2.WebNovelParams
import timber.log.Timber
import analytics.AnalyticsLogger

class WebNovelDetailsFragment : WebNovelDetailsHiltBase<WebNovelDetailsViewModel>() {

    /**
     * Fragment-scoped instance, exposed to the base class through the viewModel override below.
     */
    private val detailsViewModel by viewModels<WebNovelDetailsViewModel>()
    /**
     * Activity-scoped, so this is the same instance other fragments in the host activity get; only
     * used here to refresh tabs after a story report.
     */
    internal val ugcViewModel: UgcViewModel by activityViewModels()
    /**
     * Activity-scoped and shared: drives full screen mode, user refreshes, sharing, push
     * categories and the login/sign-up updates observed in initView.
     */
    internal val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Used only by the requestEvent observer to ask for the notification permission.
     */
    private val permissionManager = PermissionManager(this)

    /**
     * In this file only assigned by showAdultCertificationLoginBottomSheet, and dismissed at the
     * start of every bottomSheetEvent so a new sheet never stacks on it.
     */
    var bottomSheetDialog: ComposeBottomSheetDialogFragment? = null

    companion object {
        /**
         * Marks the ad as in progress, then either loads a rewarded ad or opens the chapter
         * without one. With checkInitialized false, the SDK state is not checked at all. A
         * detached fragment also skips the load and goes straight to handleAdFailure.
         */
        fun loadRewardedAd(
            fragment: WebNovelDetailsFragment,
            chapter: WebNovelChapter,
            type: AdmobType,
            checkInitialized: Boolean,
            rewardAdEventParam: RewardAdEventParam,
        ) {
            // Set before any branch; handleAdFailure sets it back to false, so both fallback paths
            // leave it false again.
            fragment.viewModel.isRewardedAdDead = true

            // Verify that the Google Mobile Ads SDK was initialized properly.
            if (checkInitialized && !fragment.mobileAdsState().isInitialized) {
                // SDK failed to initialize. You should not attempt to load an ad.
                val exception = WelneZoException.BlockedLoadRewardedAdException("MobileAds initialize failed in WebNovelDetailsFragment.")

                // The failure is logged locally and recorded as a non-fatal in Crashlytics, then
                // the chapter is opened anyway.
                Timber.e("$exception")
                FirebaseCrashlytics.getInstance().recordException(exception)

                fragment.handleAdFailure(chapter)

            } else {
                // requireActivity below throws when the fragment is not attached, so the null
                // check has to come first.
                if (fragment.activity == null) {
                    Timber.d("Admob Ad load will fail, because Fragment was not attached.")
                    fragment.handleAdFailure(chapter)
                } else {
                    // type.adId is the ad unit; the callback gets the fragment and chapter so it
                    // can continue or fall back once the load ends.
                    RewardedAd.load(
                        fragment.requireActivity(), type.adId,
                        AdRequest.Builder().build(),
                        WebNovelRewardedAdLoadCallback(fragment, chapter, rewardAdEventParam)
                    )
                }
            }
        }
    }

    /**
     * Cleared by handleAdFailure so a failed attempt leaves no ad behind.
     */
    var rewardedAd: RewardedAd? = null

    override val viewModel: WebNovelDetailsViewModel get() {
        return detailsViewModel
    }

    /**
     * Runs once per fragment instance, not on each view recreation, so returning from the back
     * stack does not reload the details.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadWebNovelDetails()
    }

    /**
     * Full screen is entered on every resume, and left in initView only before navigating to
     * ToWebNovel or ToComments.
     */
    override fun onResume() {
        super.onResume()
        mainViewModel.enterFullScreen()
    }

    override fun onStop() {
        super.onStop()
        // Called on every stop, whether or not an ad was requested.
        viewModel.reportRewardedAdDead()
    }

    /**
     * Without arguments it returns and does nothing. The arguments are stored on the view model
     * before any load. A null hasDeepLink counts as false, so storyId "a" with hasDeepLink null
     * becomes Param("a", false, null). It is called again from initView after a login or sign-up.
     */
    fun loadWebNovelDetails() {
        val args = this.getParcelableArgument(NavigationEvent.ToWebNovelDetails::class.java) ?: return

        val wnDetailsViewModel = this.viewModel

        val hasDeepLink = args.hasDeepLink
        val fromDeepLink = hasDeepLink ?: false
        val storyId = args.storyId
        wnDetailsViewModel.args = args

        // Without a story id the screen can only finish with an error.
        if (storyId != null) {
            val webNovelParams = WebNovelParams.Param(storyId, fromDeepLink, null)

            wnDetailsViewModel.loadWebNovelDetails(webNovelParams)

        } else {
            // Posting FinishError sends a missing story id down the same episodeEvent path the
            // observer uses for load errors.
            val webNovelDetailsEvent = Event2(ErrorState.FinishError(null))
            wnDetailsViewModel.mutableEpisodeEvent.value = webNovelDetailsEvent
        }
    }

    /**
     * Fallback for every ad failure in this file: it stops the loading spinner, drops any ad and
     * opens the chapter with openEpisode(chapter, false). It then resets isRewardedAdDead so later
     * calls start from false.
     */
    fun handleAdFailure(chapter: WebNovelChapter) {
        hideLoading()

        rewardedAd = null
        (viewModel as CommonDetailsViewModel<IChapter>).openEpisode(chapter, false)
        viewModel.isRewardedAdDead = false
    }

    /**
     * Loads the last played position for the argument's storyId; with no arguments nothing is
     * requested.
     */
    override fun initData() {
        getParcelableArgument(NavigationEvent.ToWebNovelDetails::class.java)?.run {
            viewModel.loadWebNovelLastPlayed(storyId)
        }
    }

    /**
     * All observers use viewLifecycleOwner, so they stop with the view and are added again when a
     * new view is created.
     */
    override fun initView() {
        viewModel.showEvent.observe(viewLifecycleOwner, EventObserver {
            showPushOptInBottomSheet()
        })
        viewModel.bottomSheetEvent.observe(viewLifecycleOwner, EventObserver {
            bottomSheetDialog?.dismiss()
            when (it) {
                is DetailBottomSheet.ChapterPurchaseData -> {
                    showPurchaseChapterBottomSheet(it)

                    // originalPrice reads chapter.price as well, so coin and chapterCoin log the
                    // same number, e.g. 3 and 3.
                    val chapterId = it.chapter.id
                    val chapter = it.chapter
                    val index = chapter.index
                    val price = chapter.price
                    val originalPrice = chapter.price

                    viewModel.listener?.logViewEachChapterPurchasePopup(
                        chapterId = chapterId,
                        chapter = index,
                        coin = price,
                        chapterCoin = originalPrice,
                    )
                }
                is DetailBottomSheet.PurchaseAllChaptersSheet -> {
                    showPurchaseAllChapterBottomSheet(it)

                    // Here coin gets the total price, chapterCoin the sheet's price value, and the
                    // two counts come from chapterCount and rangeEnd.
                    val priceProductStr = it.price
                    viewModel.listener?.logViewAllChapterPurchasePopup(
                        coin = it.totalPrice,
                        chapterCoin = priceProductStr,
                        purchasedChapter = it.chapterCount,
                        allChapter = it.rangeEnd,
                    )
                }
                is DetailBottomSheet.StoryLanguageOptions -> {
                    showLanguageOptionBottomSheet(it)
                }
                is DetailBottomSheet.AdultCertificationLogin -> {
                    showAdultCertificationLoginBottomSheet(it.type)
                    AnalyticsLogger.logEvent("view_adult_login_popup")
                }
                // The hidden state and the interactive-story sheets show nothing here.
                else -> Unit
            }
        })
        // The event value is a URL opened with ACTION_VIEW. When no app can handle it,
        // ActivityNotFoundException is caught and the event is dropped quietly, and any other
        // exception is swallowed as well.
        viewModel.storyNameRequestData.observe(viewLifecycleOwner, EventObserver {
            try {
                requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            } catch (e: ActivityNotFoundException) {
                return@EventObserver
            } catch (e: Exception) {
                // NOOP Do nothing
            }
        })
        // Only ToWebNovel is rebuilt, copying every field but detailsFromSection, which is taken from
        // this screen's arguments. Every other destination is passed on unchanged.
        viewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver { destinationWebnovel ->
            val webNovel = if (destinationWebnovel is NavigationEvent.ToWebNovel || destinationWebnovel is NavigationEvent.ToComments) {
                // kill full screen
                mainViewModel.exitFullScreen()

                // ToComments passes the outer check for leaving full screen, but this cast yields
                // null for it, so it is navigated to unchanged.
                val webNovel = destinationWebnovel as? NavigationEvent.ToWebNovel
                if (webNovel != null) {
                    val sectionGaParam = getParcelableArgument(NavigationEvent.ToWebNovelDetails::class.java)?.sectionGaParam
                    with(webNovel) {
                        NavigationEvent.ToWebNovel(
                            from = from,
                            novelId = novelId,
                            chapterId = chapterId,
                            fromDeepLink = fromDeepLink,
                            willUseCoin = willUseCoin,
                            startTypeEventArg = startTypeEventArg,
                            detailsFromSection = sectionGaParam
                        )
                    }
                } else {
                    destinationWebnovel
                }
            } else {
                destinationWebnovel
            }

            // Navigation goes through the controller found for mainNavWebNovelDetails, whichever
            // destination was chosen above.
            Navigator.navigateTo(findNavControllerForDestination(R.id.mainNavWebNovelDetails), webNovel)
        })
        viewModel.messageEventsExposed.observe(viewLifecycleOwner, EventObserver {
            // The message is resolved against the current context, so localized resources are
            // used.
            Toast.makeText(requireContext(), it.resolve(requireContext()), Toast.LENGTH_SHORT).show()
        })
        // A range purchase refreshes the user with the default argument, while the count purchase
        // below passes false.
        viewModel.purchaseRangeEvent.observe(viewLifecycleOwner, EventObserver {
            mainViewModel.updateUser()
        })
        viewModel.purchaseCountEvent.observe(viewLifecycleOwner, EventObserver {
            mainViewModel.updateUser(false)
        })
        // One event stream drives both showing and hiding the shared loading indicator.
        viewModel.loadingEventsExposed.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        })
        // FinishError shows the message and navigates with null arguments, NormalError only shows
        // the message, and any other state is ignored.
        viewModel.episodeEvent.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is ErrorState.FinishError -> {
                    showPrimaryToast(getString(it.msg))
                    Navigator.navigateWithArgs(findNavControllerForDestination(R.id.mainNavWebNovelDetails), null)
                }
                is ErrorState.NormalError -> {
                    showPrimaryToast(getString(it.msg))
                }
                else -> Unit
            }
        })
        // A NeedConfirm request loads the ad only after the user confirms, while Data loads it at
        // once. An episode that is not a WebNovelChapter ends the event with no ad and no
        // fallback.
        viewModel.purchaseEvent.observe(viewLifecycleOwner, EventObserver { fromWebApp ->
            // Ask for confirmation before showing the ad
            if (fromWebApp is EpisodeStartRequest.NeedConfirm) {
                val webNovelChapter = fromWebApp.episode as? WebNovelChapter ?: return@EventObserver

                AdConfirmPopupDialog().apply {
                    onConfirm = {
                        loadRewardedAd(
                            this@WebNovelDetailsFragment,
                            webNovelChapter,
                            fromWebApp.admobType,
                            fromWebApp.enableAdmobBlockWithoutInitialization,
                            fromWebApp.rewardAdEventParam
                        )
                    }
                    // Cancelling only closes the popup; no ad is loaded and the chapter is not
                    // opened.
                    onCancel = { dismiss() }
                    show(this@WebNovelDetailsFragment.childFragmentManager, "AdConfirmPopupDialog")
                }

            }
            // Load the ad right away
            else if (fromWebApp is EpisodeStartRequest.Data) {
                val chapter = fromWebApp.episode as? WebNovelChapter ?: return@EventObserver

                loadRewardedAd(
                    this@WebNovelDetailsFragment,
                    chapter,
                    fromWebApp.admobType,
                    fromWebApp.enableAdmobBlockWithoutInitialization,
                    fromWebApp.rewardAdEventParam
                )
            }
        })
        // Opens the credits dialog; choosing a story there navigates through the view model.
        viewModel.creditDialogEvent.observe(viewLifecycleOwner, EventObserver {
            showMoreEditorsDialog(it)
        })
        viewModel.messageEvent.observe(viewLifecycleOwner, EventObserver {
            // The event payload is turned into a share URL and shared as a link through the
            // activity-scoped view model.
            mainViewModel.share(ShareType.LINK, Share.makeShareUrl(it))
        })
        viewModel.clickEvent.observe(viewLifecycleOwner, EventObserver {
            // Navigates with null arguments, the same call the FinishError branch uses.
            with(findNavControllerForDestination(R.id.mainNavWebNovelDetails)) {
                Navigator.navigateWithArgs(this, null)
            }
        })
        viewModel.dialogEvent.observe(viewLifecycleOwner, EventObserver {
            // The option callback dismisses the sheet before forwarding the click, so the sheet is
            // gone before the view model acts.
            CommentOptionsBottomSheet().also {
                it.options = CommentOptionsBottomSheet.OptionsInfo.ChallengeStoryInfo {
                    it.dismiss()
                    viewModel.onCommentOptionClick()
                }
                it.show(childFragmentManager, "CommentBottomDialog")
            }
        })
        viewModel.dismissEvent.observe(viewLifecycleOwner, EventObserver {
            // The report needs the story id from the arguments; without one no dialog appears.
            val storyId = getParcelableArgument(NavigationEvent.ToWebNovelDetails::class.java)?.storyId ?: return@EventObserver
            ReportDialog().also {
                // After a report, the dialog closes, the message is shown, the UGC tabs refresh
                // and the view model is told the story was reported.
                val reportCallback = { message: String ->
                    it.dismiss()
                    showPrimaryToast(message)
                    ugcViewModel.refreshTabs()
                    viewModel.onStoryReported()
                }

                it.reportTarget = ReportDialog.ReportTarget.Story(storyId, reportCallback)
                it.show(childFragmentManager, "CommentReportDialog")
            }
        })
        viewModel.readingStateEvent.observe(viewLifecycleOwner, EventObserver {
            // The message is resolved to text first; the alert's positive button leads to the
            // login flow.
            showGotoLogInAlert(it.resolve(requireContext()))
        })
        viewModel.requestEvent.observe(viewLifecycleOwner, EventObserver {
            // onGranted is replaced before each request so the grant callback always reaches this
            // view model; the lambda passed to the request handles denial.
            permissionManager.onGranted = { viewModel.onNotificationPermissionGranted() }
            permissionManager.requestNotificationPermission { viewModel.onNotificationPermissionDenied() }
        })
        viewModel.pushCategoryEvent.observe(viewLifecycleOwner, EventObserver {
            // The chosen push category is enabled at activity level, not in this screen.
            mainViewModel.enablePushCategory(it)
        })
        // Network error dialog with a retry button; retrying hands the same request object back to
        // the view model.
        viewModel.storeEvent.observe(viewLifecycleOwner, EventObserver { request ->
            val message = TextDialog.Data(
                title = getString(R.string.chat_popup_title_network_error),
                content = getString(R.string.chat_popup_label_chatgtp_error),
                buttonTextRes = R.string.common_popup_button_retry,
            )

            val textDialog = TextDialog()
            textDialog.dialogData = message
            textDialog.onConfirmClick = { viewModel.retryRequest(request) }
            textDialog.show(childFragmentManager, "InputDialog")
        })
        viewModel.refreshEvent.observe(viewLifecycleOwner, EventObserver {
            // Both refresh and reload receive a fresh Event2, so each observer of either fires
            // once.
            mainViewModel.mutableRefreshEvent.value = Event2(Unit)
            mainViewModel.mutableReloadEvent.value = Event2(Unit)
        })

        with(mainViewModel) {
            // LiveData redelivers its last value to new observers. Resetting to UserUpdate.None
            // after a Login or SignUp stops the same update from reloading the details again when
            // the view is recreated.
            userUpdate.observe(viewLifecycleOwner) { update ->
                if (update is UserUpdate.Login || update is UserUpdate.SignUp) {
                    loadWebNovelDetails()
                    mutableUserUpdate.value = UserUpdate.None
                }
            }
        }
    }

    private fun showPushOptInBottomSheet() {
        // A new sheet each time; its Compose content closes it through onDismiss.
        val bottomSheet = ComposeBottomSheetDialogFragment()
        bottomSheet.content = {
            PushOptInBottomSheetScreen(
                viewModel = viewModel,
                onDismiss = { bottomSheet.dismiss() },
            )
        }
        bottomSheet.show(childFragmentManager, "ComposeBottomSheetDialogFragment")
    }

    private fun showPurchaseChapterBottomSheet(sheet: DetailBottomSheet.ChapterPurchaseData) {
        // Not stored in bottomSheetDialog, so a later bottomSheetEvent does not dismiss this
        // sheet.
        val bottomSheet = ComposeBottomSheetDialogFragment()
        bottomSheet.content = {
            PurchaseChapterBottomSheetScreen(
                data = sheet,
                viewModel = viewModel,
                onDismiss = { bottomSheet.dismiss() },
            )
        }
        bottomSheet.show(childFragmentManager, "ComposeBottomSheetDialogFragment")
    }

    private fun showPurchaseAllChapterBottomSheet(sheet: DetailBottomSheet.PurchaseAllChaptersSheet) {
        // Like the single-chapter sheet, this one is not stored and only closes through its own
        // onDismiss.
        val bottomSheet = ComposeBottomSheetDialogFragment()
        bottomSheet.content = {
            PurchaseAllChapterBottomSheetScreen(
                data = sheet,
                viewModel = viewModel,
                onDismiss = { bottomSheet.dismiss() },
            )
        }
        bottomSheet.show(childFragmentManager, "ComposeBottomSheetDialogFragment")
    }

    private fun showLanguageOptionBottomSheet(languageOptions: DetailBottomSheet.StoryLanguageOptions) {
        // Choosing an option passes it to the view model's changeStoryLanguage.
        val storyLanguageOptionBottomSheet = OptionsBottomSheet().apply {
            title = this@WebNovelDetailsFragment.getString(R.string.settings_screen_title_language_setting)
            options = languageOptions.options
            onClick = { option -> this@WebNovelDetailsFragment.viewModel.changeStoryLanguage(option) }
        }

        storyLanguageOptionBottomSheet.show(childFragmentManager, "OptionItemBottomSheet")
    }

    private fun showAdultCertificationLoginBottomSheet(type: DetailBottomSheet.AdultCertificationLogin.Type) {
        val bottomSheet = ComposeBottomSheetDialogFragment()
        // Not cancelable, so it closes only through onDismiss or the dismiss at the next
        // bottomSheetEvent, which works because it is stored in bottomSheetDialog.
        bottomSheet.isCancelable = false
        bottomSheet.content = {
            AdultLoginBottomSheetScreen(
                type = type,
                viewModel = viewModel,
                onDismiss = { bottomSheet.dismiss() },
            )
        }
        bottomSheetDialog = bottomSheet
        bottomSheet.show(childFragmentManager, "AdultLoginBottomSheetScreen")
    }

    private fun showMoreEditorsDialog(creditArgs: CreditDialog.Data) {
        val creditDialog = CreditDialog()
        creditDialog.args = creditArgs
        // A story picked from the credits navigates to its details, passing its id, play type and
        // the chosen section.
        creditDialog.onClickStory = { story, section -> viewModel.navigateToDetails(story.storyId, story.playType, section) }
        creditDialog.show(childFragmentManager, "DetailsEditorsMoreDialog")
    }

    private fun showGotoLogInAlert(message: String) {
        val alertDialog = CommentAlertDialog()
        alertDialog.message = message
        // Only the positive button is wired; it asks the view model to go to login.
        alertDialog.onPositiveCallback = { viewModel.onClickGoToLogIn() }
        alertDialog.show(childFragmentManager, "CommentAlertDialog")
    }

    override fun createComposeView(): ComposeView {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it
            // follows the fragment's view rather than the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                WebNovelDetailsScreen(viewModel = this@WebNovelDetailsFragment.viewModel)
            }
        }
    }
}
