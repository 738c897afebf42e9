/*
 * Runs the story details screen. It shows the cover or teaser video, synopsis, properties,
 * endings, chapter list, bottom action button and toolbar, and turns taps into calls on
 * DetailsViewModel. Data flows one way. Each mainViewModel.user emission, together with the
 * ToDetails navigation argument, feeds loadDetails, and the fragment then renders the LiveData
 * states and one-shot Event streams that DetailsViewModel publishes. Events open dialogs and
 * bottom sheets, navigate, toast, schedule or cancel story notifications, or start a rewarded ad
 * whose outcome ends in handleEpisodeStart. A few fields (eventSender, freePassDialogArgs,
 * storyId, bottomSheet, rewardedAd) hold state taken from those streams, and onStop clears part of
 * it.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.app.ui.list.adapter.AdapterBuilder
import com.evnetra.app.ui.list.adapter.ChatAdapter
import solrizo.RewardAdEventParam
import analytics.AnalyticsLogger
import android.app.job.JobScheduler
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.work.WorkManager
import com.evnetra.welnezo.utils.mobileAdsState
import co.ab180.airbridge.Airbridge
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.app.core.utils.dpToPx
import com.evnetra.app.core.views.common.ActionToolbar
import com.evnetra.app.core.views.common.ActionToolbarButton
import com.evnetra.app.core.views.common.CommonPopupDialog
import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment
import com.evnetra.app.core.utils.TimeUtils
import com.evnetra.app.ui.compose.component.button.TextButtonData
import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.ui.common.ExpireCountDownView
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.holder.EpisodeHolder
import com.evnetra.welnezo.model.AdPassState
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.Episode
import com.evnetra.welnezo.model.EpisodeStartType
import com.evnetra.welnezo.model.FreePassState
import com.evnetra.welnezo.model.Menu
import com.evnetra.welnezo.model.Share
import com.evnetra.welnezo.model.ShareType
import com.evnetra.welnezo.model.details.interactive.ActionState
import com.evnetra.welnezo.model.details.interactive.DetailBottomSheet
import com.evnetra.welnezo.model.details.interactive.DetailsUser
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.adpass.AdPassDialog
import com.evnetra.welnezo.ui.collection.CollectionPageType
import com.evnetra.welnezo.ui.comment.common.CommentAlertDialog
import com.evnetra.welnezo.ui.common.ExpandedMenuLayout
import com.evnetra.welnezo.ui.common.bottomsheet.FreeTimeleapBottomSheet
import com.evnetra.welnezo.ui.common.bottomsheet.OptionsBottomSheet
import com.evnetra.welnezo.ui.common.bottomsheet.RestartEpisodeBottomSheet
import com.evnetra.welnezo.ui.common.compose.OptInBottomSheetScreen
import com.evnetra.welnezo.ui.common.compose.bottomsheet.PurchaseAllChapterBottomSheetScreen
import com.evnetra.welnezo.ui.common.compose.bottomsheet.PurchaseChapterBottomSheetScreen
import com.evnetra.welnezo.ui.details.common.AdultLoginBottomSheetScreen
import com.evnetra.welnezo.ui.common.dialog.AdConfirmPopupDialog
import com.evnetra.welnezo.ui.common.dialog.CommentOptionsBottomSheet
import com.evnetra.welnezo.ui.common.dialog.TextDialog
import com.evnetra.welnezo.ui.common.dialog.endingcollectiondialog.FinalEndingDialog
import com.evnetra.welnezo.ui.common.dialog.report.ReportDialog
import com.evnetra.welnezo.ui.freepass.FreePassStoryPurchaseDialog
import com.evnetra.welnezo.ui.freepass.PurchaseTouchEvent
import com.evnetra.welnezo.ui.item.ItemsDialog
import com.evnetra.welnezo.ui.main.home.CommonTeaserView
import com.evnetra.welnezo.ui.main.ugc.UgcViewModel
import com.evnetra.welnezo.ui.property.PropertyValueDialog
import com.evnetra.welnezo.usecase.entities.UserEntity
import com.evnetra.welnezo.utils.NotificationHelper
import com.evnetra.welnezo.utils.PermissionManager
import com.evnetra.welnezo.utils.getParcelableArgument
import com.evnetra.welnezo.utils.findNavControllerForDestination
import com.evnetra.welnezo.utils.hideLoading
import com.evnetra.welnezo.utils.showLoading
import com.evnetra.welnezo.utils.showToast
import app.ui.binding.DetailScreenBinding
import app.request2.DetailsUseCase
import event.Event
import event.EventObserver
import logging.EventLog
import analytics.ScreenTracker
import app.welnezo.ending.BottomSheetState
import app.welnezo.ending.EpisodeListState
import app.welnezo.ending.EpisodeStartRequest
import app.welnezo.ending.ErrorState
import app.welnezo.ending.FinalEndingWithPass
import app.welnezo.ending.PropertyListState
import app.welnezo.ending.StoryFinishState
import app.welnezo.ending.StoryUpdateEvent
import app.welnezo.ending.SynopsisState
import timber.log.Timber

/**
 * Overrides the hooks of BaseDetailsFragment: createBinding, getViewModel, getBackPressAction,
 * observeViewModel, initListeners and initViews. All observer wiring lives in initListeners and
 * all static view setup in initViews.
 */
class DetailsFragment : BaseDetailsFragment<DetailsViewModel, DetailScreenBinding>() {

    /**
     * Renaming the JVM getter of viewModel to detailsViewModel keeps it from clashing with the
     * getViewModel() override below, which would otherwise have the same JVM signature.
     */
    @get:JvmName("detailsViewModel")
    val viewModel: DetailsViewModel by viewModels()
    /**
     * Hands the base class the same fragment-scoped instance that the rest of this class uses.
     */
    override fun getViewModel(): DetailsViewModel = viewModel
    private val ugcViewModelProvider by activityViewModels<UgcViewModel>()
    /**
     * Activity-scoped, so full-screen state, the user, achievement and item marks, and network
     * state are shared with the rest of the activity.
     */
    internal val mainViewModel by activityViewModels<MainViewModel>()

    private val permissionManager = PermissionManager(this)

    /**
     * Within this class it is only written by handleEpisodeStart, which sets it back to null once
     * an ad attempt ends.
     */
    var rewardedAd: RewardedAd? = null
    /**
     * Rebuilt on every BottomSheetLoaded and set to null in onStop. Every analytics call goes
     * through ?., so calls made while it is null are skipped silently until details load again.
     */
    internal var eventSender: DetailsEventSender? = null
    /**
     * Filled only when the loaded story is FreePassState.Purchasable, and cleared in onStop.
     */
    private var freePassDialogArgs: PurchaseTouchEvent? = null
    /**
     * Copied from the ToDetails argument by the user observer. It stays null until the first user
     * emission that finds that argument, and the report dialog and the opt-in analytics both need
     * it.
     */
    private var storyId: Int? = null
    /**
     * Holds the last restart, free time leap or adult login sheet. It is dismissed before any new
     * bottomSheetEvent sheet opens and after the premium ad dialog opens, so these tracked sheets
     * do not stack. The compose purchase sheets and the opt-in sheet are not stored here.
     */
    private var bottomSheet: BottomSheetDialogFragment? = null

    /**
     * Creation is deferred until the adapter is first built in initViews, and the listener then
     * lives as long as the fragment.
     */
    private val eventSenderLazy = lazy {
        EpisodeClickListener(viewModel)
    }

    /**
     * Built once per fragment instance. It registers Episode rows with EpisodeHolder's diff
     * callback, view creator and the shared click listener. Because the lazy value outlives the
     * view, the same adapter is reattached each time initViews runs after onDestroyView detached
     * it.
     */
    private val episodeAdapterLazy = lazy {
        val builder = AdapterBuilder<Any>()
        builder.add(
            Episode::class,
            EpisodeHolder.DIFF_CALLBACK,
            eventSenderLazy.value,
            EpisodeHolder.CREATOR,
        )
        ChatAdapter(builder)
    }

    /**
     * The root is returned fully transparent. It only becomes visible through showContentFadeIn,
     * which runs when details load, when an episode error arrives, or at once when the ToDetails
     * argument's indexGaParam is 0.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.root.alpha = 0f
        return binding.root
    }

    /**
     * The adapter is a fragment-lifetime field, so the RecyclerView's layout manager and adapter
     * are detached before the view is destroyed. The hasBinding check skips this when no binding
     * was ever created.
     */
    override fun onDestroyView() {
        if (hasBinding) {
            binding.recyclerDetails.layoutManager = null
            binding.recyclerDetails.adapter = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports the screen to ScreenTracker once the view exists.
        ScreenTracker.trackFragment(this, "")
    }

    /**
     * Stops teaser playback and hides any loading indicator. It drops the analytics sender and the
     * free pass dialog data, then tells the view model the rewarded ad is dead, all before the
     * fragment stops.
     */
    override fun onStop() {
        hideLoading()
        binding.viewTeaser.state = CommonTeaserView.State.Stop
        binding.viewTeaser.videoView.stopPlayback()
        eventSender = null
        freePassDialogArgs = null
        viewModel.reportRewardedAdDead()
        super.onStop()
    }

    /**
     * Paired with onResume: full screen is left and the teaser paused each time the screen loses
     * focus, then restored on resume.
     */
    override fun onPause() {
        mainViewModel.exitFullScreen()
        super.onPause()

        binding.viewTeaser.pauseVideo()
    }

    override fun onResume() {
        // Full screen, the status bar colour and teaser playback are applied again on every
        // resume, because onPause undid them.
        super.onResume()

        mainViewModel.enterFullScreen()
        mainViewModel.statusBarColor.value = R.color.w_h_i_t_e
        binding.viewTeaser.resumeVideo()
    }

    /**
     * attachToParent is false because the fragment framework attaches the returned view itself.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): DetailScreenBinding =
        DetailScreenBinding.inflate(inflater, parent, false)

    /**
     * Back presses go to the view model; the toolbar's navigation icon in initViews takes the same
     * path.
     */
    override fun getBackPressAction(): (() -> Unit) = {
        viewModel.onBackPressed()
    }

    override fun observeViewModel() {
    }

    /**
     * Every observer is bound to viewLifecycleOwner. Observers stop with the view and are
     * registered again when the view is recreated, and LiveData then replays the current value of
     * each state to the new observer.
     */
    override fun initListeners() {
        val model = viewModel

        // Only BottomSheetLoaded renders the main story UI; any other state leaves the screen as
        // it is.
        model.bottomSheetState.observe(viewLifecycleOwner) {
            if (it is BottomSheetState.BottomSheetLoaded) {
                val sheetUiModelResult = it.storyDetails

                // A fresh sender is built for each load and handed to the view model as
                // gaInteractiveDetailsEvent. Fragment-side and view-model-side analytics then use
                // the same story name and id.
                eventSender = DetailsEventSender(sheetUiModelResult.storyName, sheetUiModelResult.id)
                model.gaInteractiveDetailsEvent = eventSender

                showContentFadeIn()
                val freePassState = sheetUiModelResult.freePassState
                // FreePass간편구매시 PassDialog Display시 필요한 데이터
                if (freePassState is FreePassState.Purchasable) {
                    freePassDialogArgs = PurchaseTouchEvent(
                        freePassState.title,
                        freePassState.storyId,
                        freePassState.originalPrice,
                        freePassState.price,
                        freePassState.lastPreviewChapterIndex,
                        "detail",
                    )
                }
                // ifBlank also treats a whitespace-only imageUrl as missing and falls back to
                // introImageUrl.
                val thumbnail = sheetUiModelResult.imageUrl.ifBlank { sheetUiModelResult.introImageUrl }
                // 글로벌 언어 버튼
                renderToolbarLanguageButton(sheetUiModelResult.showLanguageOptionButton)

                // Glide loads the chosen thumbnail with a cross-fade, and the request is tied to
                // the image view's lifecycle.
                val imgNovelCover = binding.imgNovelCover
                Glide.with(imgNovelCover)
                    .load(thumbnail)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imgNovelCover)
                // A saturation of 0 turns the cover greyscale when isPublished is false.
                if (!sheetUiModelResult.isPublished) {
                    val matrix = ColorMatrix()
                    matrix.setSaturation(0f)
                    imgNovelCover.colorFilter = ColorMatrixColorFilter(matrix)
                }
                // The thumbnail doubles as the teaser's placeholder image, so the cover and the
                // video start from the same picture.
                renderTeaserVideo(sheetUiModelResult.teaser, thumbnail)

                binding.run {
                    // The episode header shows only for published stories. An empty chapter list
                    // hides it again in the chapterListState observer.
                    layoutDetailsEpisodeHeader.isVisible = sheetUiModelResult.isPublished
                    // INVISIBLE rather than GONE keeps the retry label's space in the layout when
                    // it is hidden.
                    textRetryFirst.visibility =
                        if (sheetUiModelResult.showRetry) View.VISIBLE else View.INVISIBLE

                    val freeTimeLeapView = layoutFreeTimeleapView.root
                    // The free time leap banner is shown and made clickable only while
                    // freeTimeLeapEvent is true, and a tap restarts the story from the first
                    // episode.
                    if (sheetUiModelResult.freeTimeLeapEvent) {
                        freeTimeLeapView.visibility = View.VISIBLE
                        freeTimeLeapView.setOnClickListener {
                            viewModel.restartFromFirstEpisode()
                        }
                    } else {
                        freeTimeLeapView.visibility = View.GONE
                    }

                    // 유료아이템 구매
                    if (freePassState is FreePassState.None) {
                        // None hides both the benefit panel and the bottom purchase lock.
                        // Purchasable shows free pass benefits and the lock, and Purchased shows
                        // unlimited benefits without the lock. Any other state leaves both views
                        // untouched.
                        viewDetailPremiumStoryBenefit.isVisible = false
                        layoutBottomPurchasableLock.isVisible = false
                    } else if (freePassState is FreePassState.Purchasable) {
                        viewDetailPremiumStoryBenefit.isVisible = true
                        viewDetailPremiumStoryBenefit.showFreePassStoryBenefits()
                        layoutBottomPurchasableLock.isVisible = true
                    } else if (freePassState is FreePassState.Purchased) {
                        viewDetailPremiumStoryBenefit.isVisible = true
                        viewDetailPremiumStoryBenefit.showUnlimitedStoryBenefits()
                        layoutBottomPurchasableLock.isVisible = false
                    }
                }

                // The bottom button and toolbar title are redrawn on every load. The toolbar title
                // can be overwritten later by toolbarTitle emissions.
                renderBottomButton(sheetUiModelResult.bottomButton)
                binding.toolbarDetails.setTitle(sheetUiModelResult.storyName)
                // The "ViewContent" app event is logged on every BottomSheetLoaded delivery,
                // including the replay a new observer gets after the view is recreated.
                AppEventsLogger.newLogger(requireContext()).logEvent("ViewContent", null)
            }
        }

        // Synopsis data
        model.synopsisState.observe(viewLifecycleOwner) {
            // The compose synopsis is replaced on each Data emission, and the fragment is passed
            // into SynopsisContent.
            if (it is SynopsisState.Data) {
                val synopsis = it.synopsis
                binding.composeDetailsSynopsis.setContent {
                    SynopsisContent(synopsis, this@DetailsFragment)
                }
            }
        }

        // PropertyList data
        model.propertyListState.observe(viewLifecycleOwner) {
            // Tapping the properties view asks the view model to open the property dialog instead
            // of opening it here.
            if (it is PropertyListState.PropertyListLoaded) {
                binding.viewProperties.setProperties(it.data) {
                    viewModel.showPropertyDialog()
                }
            }
        }

        // FinishState Data
        model.storyFinishState.observe(viewLifecycleOwner) {
            // Endings are drawn from the emitted storyId, data, finished flag and ending number.
            // Tapping them goes to the ending collection page.
            if (it is StoryFinishState.Data) {
                binding.viewEndings.setEndings(
                    it.storyId,
                    it.data,
                    it.isFinished,
                    it.endingNum,
                ) {
                    viewModel.navigateToCollection(CollectionPageType.ENDING_COLLECTION)
                }
            }
        }

        model.scrollBottom.observe(viewLifecycleOwner) {
            // The divider above the episode list follows scrollBottom directly: visible when true,
            // gone when false.
            binding.viewEpisodesTopDivider.isVisible = it
        }

        // Each Data emission either starts a chapter (deep link) or renders the list. Other states
        // are ignored.
        model.chapterListState.observe(viewLifecycleOwner) {
            if (it is EpisodeListState.Data) {
                // A true goToDeeplink flag means "start the chapter after the last one"
                // rather than "render this list". The flag is then cleared through a copy of the
                // current state, so the next delivery of that state renders the list instead of
                // starting a chapter again.
                if (it.goToDeeplink) {
                    // Three lookups chain here. getNextEpisodeNumber is resolved to an entry of
                    // the list state, that entry to a playable index, and that index back to an
                    // episode. If the last lookup gives null, nothing plays, but the flag is still
                    // cleared below.
                    val detailsViewModel = viewModel
                    val episode = detailsViewModel.getEpisodeFromListState(
                        detailsViewModel.getPlayableEpisodeIndex(
                            detailsViewModel.getEpisodeFromListState(detailsViewModel.getNextEpisodeNumber()),
                        ),
                    )
                    if (episode != null) {
                        detailsViewModel.playEpisode(episode, true)
                    }
                    // The state is read again from the view model rather than from the observed
                    // value. postValue delivers the copy on a later main-thread pass, and not
                    // inside this callback.
                    val episodeList = detailsViewModel.chapterListState.value as? EpisodeListState.Data
                    if (episodeList != null) {
                        detailsViewModel._episodeListState.postValue(
                            episodeList.copy(goToDeeplink = false),
                        )
                    }
                } else {
                    val episodeList = it.data

                    // Properties are loaded for the storyId of the last episode in the list. An
                    // empty list loads none.
                    val lastEpisode = episodeList.lastOrNull()
                    if (lastEpisode != null) {
                        model.loadProperties(lastEpisode.storyId)
                    }

                    binding.apply {
                        // An empty list hides the header, but a non-empty list never shows it
                        // again here. Its visibility otherwise comes from isPublished. For
                        // example, 0 episodes gives a GONE header and a count of "0".
                        if (episodeList.isEmpty()) {
                            layoutDetailsEpisodeHeader.visibility = View.GONE
                        }
                        textDetailsEpisodeCount.text = episodeList.size.toString()
                        // submitList diffs the new list against the shown one with
                        // EpisodeHolder.DIFF_CALLBACK instead of redrawing every row.
                        episodeAdapterLazy.value.submitList(episodeList)
                    }
                }
            }
        }

        model.finalEndingState.observe(viewLifecycleOwner) {
            if (it is FinalEndingWithPass.Data) {
                val finalEnding = it.data
                binding.viewFinalEnding.run {
                    // The final ending is shown only when the story is published and is not
                    // waiting to be purchased.
                    if (it.isPublished && it.freePassState !is FreePassState.Purchasable) {
                        visibility = View.VISIBLE
                        // A null finalEnding keeps the view visible but leaves whatever ending
                        // content it already showed.
                        if (finalEnding != null) {
                            setFinalEnding(finalEnding.storyEndingInfo)
                        }
                    } else {
                        visibility = View.GONE
                    }
                }
            }
        }
        model.choicesStoryAdapterListName.observe(viewLifecycleOwner) {
            // The menu button is enabled when either component of the pair is true; the first
            // comes from achievement marks and the second from item marks (see the observers near
            // the end). For example, (true, false) enables it and (false, false) disables it.
            binding.toolbarDetails.setRightButtonEnable(
                ActionToolbar.RightButtonType.MENU,
                it.first || it.second,
            )
        }
        model.isTextShow.observe(viewLifecycleOwner) {
            // A true value gives the white toolbar theme without a divider, and a false value the
            // black theme with a divider. The same flag is forwarded to the main view model's
            // full-screen state. updateScrollAlpha reads this divider visibility to decide when to
            // ask for a theme change.
            if (it) {
                binding.viewToolbarDivider.visibility = View.GONE
                binding.toolbarDetails.theme = ActionToolbar.Theme.WHITE
            } else {
                binding.viewToolbarDivider.visibility = View.VISIBLE
                binding.toolbarDetails.theme = ActionToolbar.Theme.BLACK
            }
            mainViewModel.setFullScreenFlag(it)
        }
        // The title is a text wrapper resolved against the current context when it arrives. It may
        // replace the story name set on load.
        model.toolbarTitle.observe(viewLifecycleOwner) { title ->
            binding.toolbarDetails.setTitle(title.getString(requireContext()))
        }

        model.clickEvent.observe(viewLifecycleOwner, EventObserver {
            // Navigates with no arguments through Navigator, the same call that FinishError
            // episode events use.
            Navigator.navigateWithArgs(findNavController(), null)
        })
        model.refreshEvent.observe(viewLifecycleOwner, EventObserver {
            // Both the refresh and the reload events of the main view model are raised, each with
            // a new Event.
            mainViewModel.mutableRefreshEvent.value = Event(Unit)
            mainViewModel.mutableReloadEvent.value = Event(Unit)
        })
        model.showEvent.observe(viewLifecycleOwner, EventObserver {
            showPushOptInBottomSheet()
        })
        // Any tracked sheet still open is dismissed first, so a new sheet never opens over an old
        // restart, free time leap or adult login sheet.
        model.bottomSheetEvent.observe(viewLifecycleOwner, EventObserver { sheet ->
            bottomSheet?.dismiss()
            when (sheet) {
                is DetailBottomSheet.TimeLeapSheetData -> showRestartBottomSheet(sheet)

                is DetailBottomSheet.FreeTimeLeapSheetData -> showFreeTimeLeapBottomSheet(sheet)

                is DetailBottomSheet.StartFreeTimeLeapSheetData -> showStartFreeTimeLeapBottomSheet(sheet)

                is DetailBottomSheet.PurchaseAllChaptersSheet -> {
                    // The sheet opens first, and the popup view is then logged with the sheet's
                    // own totalPrice and chapterCount, each passed twice. The log is skipped if no
                    // analytics sender is set.
                    showPurchaseAllChapterBottomSheet(sheet)
                    val chapterCount = sheet.chapterCount
                    model.gaInteractiveDetailsEvent?.logViewAllChapterPurchasePopup(
                        sheet.totalPrice,
                        sheet.totalPrice,
                        chapterCount,
                        chapterCount,
                    )
                }

                is DetailBottomSheet.PurchaseChapterSheetData -> {
                    // The view is logged with the chapter's id, index and price, whether or not
                    // showPurchaseChapterBottomSheet finds an Episode to show.
                    showPurchaseChapterBottomSheet(sheet)
                    val chapter = sheet.storyChapterUiModelResult
                    model.gaInteractiveDetailsEvent?.logViewEachChapterPurchasePopup(
                        chapter.id,
                        chapter.index,
                        chapter.price,
                        chapter.price,
                    )
                }

                is DetailBottomSheet.StoryLanguageOptions -> showLanguageOptionBottomSheet(sheet)

                is DetailBottomSheet.AdultCertificationLogin -> showAdultCertificationLoginBottomSheet(sheet.type)

                else -> {}
            }
        })
        // The free pass purchase dialog is rebuilt for every event from the event's own arguments,
        // not from freePassDialogArgs.
        model.freePassDialogData.observe(viewLifecycleOwner, EventObserver { args ->
            val dialog = FreePassStoryPurchaseDialog()
            dialog.dialogData = args
            // The dialog's outcome (purchase, lack of coins, login) is handled by
            // FreePassResultHandler.
            dialog.dismissListener = FreePassResultHandler(this)
            dialog.show(childFragmentManager, "FreePassStoryPurchaseDialog")
        })

        // Chat destinations leave full screen before navigating, and the other destinations pass
        // through unchanged. All of them go through the nav controller found for the
        // mainNavDetails destination.
        model.navigationEvent.observe(viewLifecycleOwner, EventObserver {
            var params = it
            if (params is NavigationEvent.ToChat || params is NavigationEvent.ToInstantChat) {
                mainViewModel.exitFullScreen()
                val chat = params as? NavigationEvent.ToChat
                if (chat != null) {
                    // Android 13 (API 33) added the typed getParcelable overload. Older versions
                    // use the deprecated untyped one, which gives the same ToDetails or null.
                    val details = if (Build.VERSION.SDK_INT >= 33) {
                        arguments?.getParcelable("event", NavigationEvent.ToDetails::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        arguments?.getParcelable<NavigationEvent.ToDetails>("event")
                    }
                    // ToChat inherits detailsFromSection from the ToDetails argument's
                    // sectionGaParam. If that argument is absent, it becomes null.
                    params = chat.copy(detailsFromSection = details?.sectionGaParam)
                    // A separate EventLog timer is started for starting a whole story and for
                    // starting one chapter. ToInstantChat starts neither.
                    if (chat.startStory) {
                        EventLog.start("StartStory")
                    } else {
                        EventLog.start("StartChapter")
                    }
                }
            }
            Navigator.navigateTo(findNavControllerForDestination(R.id.mainNavDetails), params)
        })
        // Message texts are resolved against the current context and shown as short toasts.
        model.messageEventsExposed.observe(viewLifecycleOwner, EventObserver { text ->
            Toast.makeText(requireContext(), text.getString(requireContext()), Toast.LENGTH_SHORT).show()
        })
        model.purchaseCountEvent.observe(viewLifecycleOwner, EventObserver {
            // Only asks the main view model to refresh the user. If that produces a new user
            // emission, the user observer below reloads the details.
            mainViewModel.updateUser()
        })
        model.finalEndingArgs.observe(viewLifecycleOwner, EventObserver { endingCollection ->
            val dialog = FinalEndingDialog()
            dialog.endingData = endingCollection
            dialog.onRestart = {
                dialog.dismiss()
                viewModel.restartFromFirstEpisode()
            }
            dialog.onShowCollection = {
                dialog.dismiss()
                viewModel.navigateToCollection(CollectionPageType.ENDING_COLLECTION)
            }
            dialog.show(childFragmentManager, "FinalEndingDialog")
        })
        // The pair holds the purchased ticket first and the story id second. The coin toast
        // appears only for a number above 0; for example, a number of 3 formats the spend-coins
        // string with 3, and 0 shows nothing. The user refresh and the analytics event run in
        // every case.
        model.purchasedTicket.observe(viewLifecycleOwner, EventObserver { purchaseTicket ->
            mainViewModel.updateUser(false)
            if (purchaseTicket.first.number > 0) {
                showToast(
                    String.format(getString(R.string.common_toast_title_spend_n_coin), purchaseTicket.first.number),
                )
            }
            eventSender?.sendBuyAllTicketEvent(
                storyId = purchaseTicket.second,
                purchasedTicket = purchaseTicket.first,
            )
        })
        // The price is the first element of the pair nested first in the result. The Airbridge
        // label is built as storyName + "_all" + "_0", so a story named "Rain" gives "Rain_all_0".
        // Without a sender no Airbridge event is sent, but the toast and the user refresh still
        // happen.
        model.purchaseRangeEvent.observe(viewLifecycleOwner, EventObserver { result ->
            val price = result.first.first
            eventSender?.let { sender ->
                val storyTitle = sender.storyName + "_all"
                Airbridge.trackEvent(
                    "pay_ticket_chapter",
                    "pay_for_all",
                    storyTitle + "_0",
                    price.toFloat(),
                    null,
                    null,
                )
            }
            if (price > 0) {
                showToast(String.format(getString(R.string.common_toast_title_spend_n_coin), price))
            }
            mainViewModel.updateUser(false)
        })
        // The loading overlay follows each boolean event: true shows it and false hides it.
        model.loadingEventsExposed.observe(viewLifecycleOwner, EventObserver { isLoading ->
            if (isLoading) {
                showLoading()
            } else {
                hideLoading()
            }
        })
        // The content fades in for every error event, so a failed load does not leave the screen
        // transparent. FinishError also toasts and navigates away, NormalError only toasts, and
        // any other state only fades in.
        model.episodeEvent.observe(viewLifecycleOwner, EventObserver { error ->
            showContentFadeIn()
            if (error is ErrorState.FinishError) {
                showToast(error.msg)
                Navigator.navigateWithArgs(findNavController(), null)
            } else if (error is ErrorState.NormalError) {
                showToast(error.msg)
            }
        })
        model.purchaseEvent.observe(viewLifecycleOwner, EventObserver { request ->
            if (request is EpisodeStartRequest.NeedConfirm) {
                val dialog = AdConfirmPopupDialog()
                dialog.onConfirm = {
                    loadRewardedAd(
                        request.startType,
                        request.episode as Episode,
                        request.admobType,
                        request.enableAdmobBlockWithoutInitialization,
                        request.rewardAdEventParam,
                    )
                }
                dialog.onCancel = {
                    dialog.dismiss()
                }
                dialog.show(childFragmentManager, "AdConfirmPopupDialog")
            } else if (request is EpisodeStartRequest.Data) {
                // episode must be an Episode here; the cast throws otherwise.
                loadRewardedAd(
                    request.startType,
                    request.episode as Episode,
                    request.admobType,
                    request.enableAdmobBlockWithoutInitialization,
                    request.rewardAdEventParam,
                )
            }
        })
        // Shows the ad pass offer with login state, story name and ad episode count, then
        // dismisses any tracked bottom sheet behind it.
        model.showPremiumAdDialog.observe(viewLifecycleOwner, EventObserver { state ->
            val dialog = AdPassDialog()
            dialog.pendingState = AdPassDialog.Data(state.login, state.episode.storyName, state.adEpisodeCount)
            // Closing the offer goes on to the rewarded ad it stood in front of.
            dialog.onCancel = {
                viewModel.getInteractiveDetailsEventParam()?.let {
                    // If getInteractiveDetailsEventParam returns null, closing the dialog starts
                    // nothing.
                    val admobType = AdmobType.REWARDED_PLAY_EPISODE_DETAIL
                    viewModel.startEpisode(state.startType, state.episode, admobType, admobType.adId, it)
                }
            }
            // Login from the offer is handed to the view model's login-required flow.
            dialog.onLogin = {
                viewModel.showLoginRequired()
            }
            dialog.show(childFragmentManager, "PremiumAdDialogBinding")
            bottomSheet?.dismiss()
        })
        model.storyUpdateEvent.observe(viewLifecycleOwner, EventObserver { event ->
            if (event is StoryUpdateEvent.NeedConfirm) {
                val popupDialog = CommonPopupDialog()
                popupDialog.titleText = getString(R.string.storydetail_screen_description_after_free_story)
                popupDialog.contentText =
                    getString(R.string.storydetail_screen_description_need_alert_after_open_next_chapter)
                popupDialog.confirmText = null
                popupDialog.confirmCallback = {
                    viewModel.onAllowFreeChapterNotification(event)
                }
                popupDialog.closeText = null
                popupDialog.cancelCallback = {
                    viewModel.onDenyFreeChapterNotification(event)
                }
                popupDialog.show(childFragmentManager, "CommonPopupDialog")
                eventSender?.sendPopupEvent("view_free_chapter_noti_popup", event.storyId)
            } else if (event is StoryUpdateEvent.Update) {
                // The story id doubles as the JobScheduler job id. For story 42, any job 42 is
                // cancelled, but only when some job is pending, and a notification is then
                // scheduled under id 42 after event.latency.
                val context = requireContext()
                val jobId = event.storyId
                val storyTitle = event.storyTitle
                val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                if (jobScheduler.allPendingJobs.isNotEmpty()) {
                    jobScheduler.cancel(jobId)
                }
                NotificationHelper.scheduleNotification(context, jobId, storyTitle, event.latency)
            } else if (event is StoryUpdateEvent.Cancel) {
                // Cancelling clears both mechanisms for the story. The JobScheduler job with the
                // story id goes, and so does the WorkManager unique work named after the id as a
                // string, "42" for story 42.
                val context = requireContext()
                val jobId = event.storyId
                val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                if (jobScheduler.allPendingJobs.isNotEmpty()) {
                    jobScheduler.cancel(jobId)
                }
                WorkManager.getInstance(context).cancelUniqueWork(jobId.toString())
            }
        })
        model.showExternalVideo.observe(viewLifecycleOwner, EventObserver {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(Uri.parse(it), "video/*")
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                showToast(R.string.storydetail_toast_title_can_not_play_video)
            }
        })
        // Pauses the teaser and rebuilds the expanded menu from scratch. Entries appear in list
        // order, and a disabled entry gets a null listener, which shows its dim image with no
        // action. A null info or list still clears the menu and builds empty pages.
        model.menuInfo.observe(viewLifecycleOwner, EventObserver { chatWriteHintInfo ->
            binding.run {
                viewTeaser.pauseVideo()
                val menuLayout = expandedMenu
                menuLayout.clearMenus()
                chatWriteHintInfo?.list?.forEach { menu ->
                    if (menu is Menu.Properties) {
                        val item = ExpandedMenuLayout.Menu(
                            defaultImageRes = R.drawable.ic_property,
                            disableImageRes = R.drawable.ic_property_dim,
                            defaultTextRes = R.string.storydetail_popup_label_my_value,
                        )
                        val clickListener: View.OnClickListener? = if (menu.enable) {
                            View.OnClickListener { viewModel.showPropertyDialog() }
                        } else {
                            null
                        }
                        menuLayout.addMenu(Pair(item, clickListener))
                    } else if (menu is Menu.EndingCollection) {
                        val item = ExpandedMenuLayout.Menu(
                            defaultImageRes = R.drawable.ic_ending_collection,
                            disableImageRes = R.drawable.ic_ending_collection_dim,
                            defaultTextRes = R.string.common_screen_label_ending_collection,
                        )
                        val clickListener: View.OnClickListener? = if (menu.enable) {
                            View.OnClickListener { viewModel.navigateToCollection(CollectionPageType.ENDING_COLLECTION) }
                        } else {
                            null
                        }
                        menuLayout.addMenu(Pair(item, clickListener))
                    } else if (menu is Menu.AchievementCollection) {
                        val item = ExpandedMenuLayout.Menu(
                            defaultImageRes = R.drawable.ic_achievements,
                            disableImageRes = R.drawable.ic_achievements_dim,
                            defaultTextRes = R.string.chat_screen_title_acheivement_board,
                            new = menu.new,
                        )
                        val clickListener: View.OnClickListener? = if (menu.enable) {
                            View.OnClickListener { viewModel.navigateToCollection(CollectionPageType.ACHIEVEMENT) }
                        } else {
                            null
                        }
                        menuLayout.addMenu(Pair(item, clickListener))
                    } else if (menu is Menu.Items) {
                        val item = ExpandedMenuLayout.Menu(
                            defaultImageRes = R.drawable.ic_item,
                            disableImageRes = R.drawable.ic_item_dim,
                            defaultTextRes = R.string.storydetail_popup_label_my_item,
                            new = menu.new,
                        )
                        val clickListener: View.OnClickListener? = if (menu.enable) {
                            View.OnClickListener { viewModel.showItems(menu) }
                        } else {
                            null
                        }
                        menuLayout.addMenu(Pair(item, clickListener))
                    }
                }
                // buildPages runs once after every entry has been added.
                menuLayout.buildPages()
            }
            // The menu-tap analytics event is sent only when menu info exists, with its chapter
            // index and new-badge flag.
            if (chatWriteHintInfo != null) {
                eventSender?.sendTouchMenuButtonEvent(
                    chapterIndex = chatWriteHintInfo.chapterIndex,
                    hasNewBadge = chatWriteHintInfo.new,
                )
            }
        })
        // The triple carries the property id, its value and the default properties, in that order.
        model.showPropertyDialogData.observe(viewLifecycleOwner, EventObserver {
            val dialog = PropertyValueDialog()
            dialog.propId = it.first
            dialog.propValue = it.second
            dialog.defaultProperties = it.third
            dialog.show(childFragmentManager, "PropertyValueDialog")
        })
        model.addSubStoryChip.observe(viewLifecycleOwner, EventObserver {
            // The event payload goes straight to ItemsDialog.item.
            val dialog = ItemsDialog()
            dialog.item = it
            dialog.show(childFragmentManager, "ItemsDialog")
        })
        // Story taps inside the credit dialog are handled by MoreEditorsSelectHandler, and opening
        // the dialog is logged as a show-more-editors touch.
        model.creditDialogEvent.observe(viewLifecycleOwner, EventObserver { credit ->
            val dialog = CreditDialog()
            dialog.args = credit
            dialog.onClickStory = MoreEditorsSelectHandler(this)
            dialog.show(childFragmentManager, "DetailsEditorsMoreDialog")
            eventSender?.sendTouchShowMoreEditorEvent()
        })
        model.messageEvent.observe(viewLifecycleOwner, EventObserver {
            // The payload is turned into a share URL by Share.makeShareUrl and shared as a link
            // through the main view model.
            mainViewModel.share(ShareType.LINK, Share.makeShareUrl(it))
        })
        // Opens the options sheet for a challenge story. Its one action closes the sheet and hands
        // reporting to the view model.
        model.dialogEvent.observe(viewLifecycleOwner, EventObserver {
            val dialog = CommentOptionsBottomSheet()
            dialog.options = CommentOptionsBottomSheet.OptionsInfo.ChallengeStoryInfo {
                dialog.dismiss()
                viewModel.onClickReport()
            }
            dialog.show(childFragmentManager, "CommentBottomDialog")
        })
        model.dismissEvent.observe(viewLifecycleOwner, EventObserver {
            // The report dialog needs the story id taken from the ToDetails argument. Before a
            // user emission has set storyId, the event opens nothing.
            val currentStoryId = storyId
            if (currentStoryId != null) {
                val dialog = ReportDialog()
                dialog.reportTarget = ReportDialog.ReportTarget.Story(currentStoryId) {
                    dialog.dismiss()
                }
                dialog.show(childFragmentManager, "CommentReportDialog")
            }
        })
        // The alert shows the resolved message, and its positive button is handled by
        // GotoLogInAlertHandler.
        model.readingStateEvent.observe(viewLifecycleOwner, EventObserver { toastData ->
            val message = toastData.getString(requireContext())
            val dialog = CommentAlertDialog()
            dialog.message = message
            dialog.onPositiveCallback = GotoLogInAlertHandler(this)
            dialog.show(childFragmentManager, "CommentAlertDialog")
        })
        model.requestEvent.observe(viewLifecycleOwner, EventObserver {
            // The grant callback is set again before each request, so both outcomes reach the same
            // view model method: true when granted, false through the denial callback.
            permissionManager.onGranted = {
                viewModel.onNotificationPermissionResult(true)
            }
            permissionManager.requestNotificationPermission {
                viewModel.onNotificationPermissionResult(false)
            }
        })
        // Enables the given push category for the user through the main view model.
        model.pushCategoryEvent.observe(viewLifecycleOwner, EventObserver { category ->
            mainViewModel.enablePushCategory(category)
        })
        // A network error dialog offers retry, and LoadDetailsAction receives the view model and
        // the error that caused it.
        model.storeEvent.observe(viewLifecycleOwner, EventObserver { error ->
            val title = getString(R.string.chat_popup_title_network_error)
            val message = getString(R.string.chat_popup_label_chatgtp_error)
            val dialog = TextDialog()
            dialog.dialogData = TextDialog.Data(title, message, R.string.common_popup_button_retry)
            dialog.onConfirmClick = LoadDetailsAction(model, error)
            dialog.show(childFragmentManager, "InputDialog")
        })

        // Collection runs on the view's lifecycle, not the fragment's. It suspends below STARTED
        // and ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            model.adPassStateFlow.collect { state ->
                // An active skip-ads pass shows its countdown; a state with no pass, or no current
                // time, leaves the view as it was.
                val activatedSkipAds = state.activatedSkipAds
                // TimeUtils.currentTime may return null, and the countdown then is not set up.
                val currentTime = TimeUtils.currentTime()
                if (activatedSkipAds != null && currentTime != null) {
                    with(binding.viewExpireCountDown) {
                        visibility = View.VISIBLE
                        render(ExpireCountDownView.RenderType.SETUP_SKIP_ADS, null, null)
                        // Remaining time is willExpireAt.millis minus the current time. An expiry
                        // at 1,000,000 ms with a current time of 940,000 ms gives 60,000 ms. Each
                        // emission sets the countdown up again from scratch.
                        startCountDown(activatedSkipAds.willExpireAt.millis - currentTime, SkipAdsCountdownAction(this, this@DetailsFragment))
                    }
                }
            }
        }

        // Every user emission reloads the details, not just the first one. Nothing loads while
        // no ToDetails event can be found.
        mainViewModel.user.observe(viewLifecycleOwner) { user ->
            val pushEnabled = user.push.pushEnabled
            val currentCoin = user.currentCoin
            val isAnonymous = user.isAnonymous
            val isPremium = user.isPremium
            val activatedSkipAds = user.activatedSkipAds
            val isCountryKorean = user.isCountryKorean
            val isCertifiedAdult = user.isCertifiedAdult
            // The flag is read from the saved state of the current back stack entry under
            // "isNeedFreeAfterWaiting". It is null when nothing stored it.
            val needFreeAfterWaiting = findNavController().currentBackStackEntry
                ?.savedStateHandle
                ?.get<Boolean>("isNeedFreeAfterWaiting")
            val alarmIntent = getParcelableArgument(NavigationEvent.ToDetails::class.java)
            // Nothing loads while no ToDetails argument is found, so all the view model setup
            // below depends on it.
            if (alarmIntent != null) {
                // An indexGaParam of 0 fades the content in right away; any other value waits for
                // the details or an error to arrive.
                if (alarmIntent.indexGaParam == 0) {
                    showContentFadeIn()
                }
                // The "event" argument is replaced with a copy that has hasDeepLink = false. Later
                // reads of that argument, such as the section lookup when navigating to chat,
                // see the cleared flag.
                arguments?.remove("event")
                arguments?.putParcelable("event", alarmIntent.copy(hasDeepLink = false))

                // The story id is kept on the fragment for the report dialog and opt-in analytics.
                val currentStoryId = alarmIntent.storyId
                storyId = currentStoryId
                val detailsViewModel = viewModel
                // The seven user fields are packed into DetailsUser in this order, and the view
                // model's user data is set before loadDetails is called.
                val userState = DetailsUser(
                    pushEnabled,
                    currentCoin,
                    isAnonymous,
                    isPremium,
                    activatedSkipAds,
                    isCountryKorean,
                    isCertifiedAdult,
                )
                detailsViewModel.detailsArgs = alarmIntent
                // A missing saved-state value becomes false for the view model and for
                // DetailsUseCase.Params.
                detailsViewModel.registeredAlarm = needFreeAfterWaiting ?: false
                detailsViewModel._userData.value = userState
                // The skip-ads pass is copied field by field into the entity type the use case
                // takes. No pass gives null.
                val skipAdsEntity = activatedSkipAds?.let {
                    UserEntity.ActivatedSkipAdsEntity(it.expired, it.willExpireAt)
                }
                // The load parameters are the story id, premium flag, skip-ads entity and the
                // registeredAlarm value just set above.
                detailsViewModel.loadDetails(
                    DetailsUseCase.Params(currentStoryId, isPremium, skipAdsEntity, detailsViewModel.registeredAlarm),
                )
                // The ad pass state is published after the load call, and the adPassStateFlow
                // collector above renders its countdown.
                detailsViewModel.mutableAdPassState.value = AdPassState(activatedSkipAds)
            }
        }

        mainViewModel.achievementMarks.observe(viewLifecycleOwner) { achievementMarks ->
            val detailsViewModel = viewModel
            // Marks are matched to this screen by storyId. Before detailsArgs is set, nothing
            // matches and the flag is false.
            val achievedStory = achievementMarks?.firstOrNull { storyItem ->
                val details = detailsViewModel.detailsArgs
                details != null && storyItem.storyId == details.storyId
            }
            val isAchieveMaintained = achievedStory != null

            val current = detailsViewModel.choicesStoryAdapterListName.value
            // Only the achievement half of the pair changes. For example, current (false, true)
            // and a matching mark give (true, true). With no current pair, the item half starts as
            // false.
            detailsViewModel._choicesStoryAdapterListName.value =
                current?.copy(first = isAchieveMaintained) ?: Pair(isAchieveMaintained, false)
        }

        // Mirrors the achievement observer for item marks, updating only the second half of the
        // pair.
        mainViewModel.itemMarks.observe(viewLifecycleOwner) { itemMarks ->
            val detailsViewModel = viewModel
            val itemStory = itemMarks?.firstOrNull { storyItem ->
                val details = detailsViewModel.detailsArgs
                // As with achievements, nothing matches before detailsArgs is set, so the item
                // flag stays false.
                details != null && storyItem.storyId == details.storyId
            }
            val isItemMaintained = itemStory != null

            val current = detailsViewModel.choicesStoryAdapterListName.value
            detailsViewModel._choicesStoryAdapterListName.value =
                current?.copy(second = isItemMaintained) ?: Pair(false, isItemMaintained)
        }

        mainViewModel.isNetworkAvailable.observe(viewLifecycleOwner) {
            // The teaser autoplays only while the network is available, and each change is passed
            // on.
            binding.viewTeaser.setAutoPlay(it)
        }
    }

    /**
     * One-time view setup: toolbar buttons, the initial sort highlight, the episode list, scroll
     * effects and click handlers. It runs each time the view is created.
     */
    override fun initViews() {
        binding.run {
            with(toolbarDetails) {
                setNavigationClickListener {
                    viewModel.onBackPressed()
                }
                // An existing MORE button is found by type and made visible again. Only when none
                // exists is a new one added, with the white or black icon picked from the theme at
                // that moment.
                val moreButton = rightButtons.firstOrNull { it.first == ActionToolbar.RightButtonType.MORE }
                if (moreButton != null) {
                    findViewById<ActionToolbarButton>(moreButton.second).visibility = View.VISIBLE
                } else {
                    addRightButton(
                        ActionToolbar.RightButtonType.MORE,
                        if (theme == ActionToolbar.Theme.WHITE) {
                            R.drawable.ic_vertical_more_wh
                        } else {
                            R.drawable.ic_vertical_more_bl
                        },
                        ToolbarEventAction(this@DetailsFragment),
                    )
                }
                // The MENU button opens the menu through the view model. The menuInfo event then
                // fills the expanded menu.
                addRightButton(ActionToolbar.RightButtonType.MENU, android.R.drawable.ic_menu_more, {
                    viewModel.onClickMenu()
                })
            }
            viewToolbarDivider.visibility = View.GONE

            // Only the highlight is set here, not the sort itself. A false isLiked highlights
            // "first" and a true one "recent".
            if (!viewModel.configUseCase.isLiked()) {
                selectOrderFirst()
            } else {
                selectOrderRecent()
            }

            // Reattaches the fragment-lifetime adapter that onDestroyView detached.
            recyclerDetails.adapter = episodeAdapterLazy.value

            (recyclerDetails.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

            // Each scroll drives the toolbar background fade and the purchase lock fade from the
            // same scrollY.
            scrollDetails.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                updateScrollAlpha(scrollY)
                updateToolbarAlpha(scrollY)
            }
            // The cover is the scroll target until a teaser is prepared; renderTeaserVideo then
            // switches the target to the video view.
            scrollDetails.targetView = imgNovelCover

            // Each sort label both re-sorts through the view model and moves the bold highlight to
            // itself.
            textDetailsOrderFirst.setOnClickListener {
                viewModel.sortEpisodeList(false)
                selectOrderFirst()
            }

            textDetailsOrderRecent.setOnClickListener {
                viewModel.sortEpisodeList(true)
                selectOrderRecent()
            }

            // The retry label restarts the story from the first episode, like the free time leap
            // banner.
            textRetryFirst.setOnClickListener {
                viewModel.restartFromFirstEpisode()
            }

            // consumes clicks on the cover image
            imgNovelCover.setOnClickListener {
            }
            // Tapping the final ending view asks the view model to open the final ending dialog.
            viewFinalEnding.onDetail = {
                viewModel.openFinalEndingDialog()
            }
            // The view above the expanded menu is shown and hidden together with the menu.
            expandedMenu.visibilityListener = { visible ->
                expandedMenuTopView.isVisible = visible
            }
        }
    }

    /**
     * Shows or hides the GLOBAL toolbar button. An existing button is looked up by type and its
     * view found through the id stored as the pair's second element. Hiding sets it GONE and never
     * removes it, so later calls reuse it; a new button gets the icon matching the theme at
     * creation.
     */
    private fun renderToolbarLanguageButton(isVisible: Boolean) {
        val toolbar = binding.toolbarDetails
        if (isVisible) {
            val globalButton = toolbar.rightButtons.firstOrNull { it.first == ActionToolbar.RightButtonType.GLOBAL }
            if (globalButton != null) {
                toolbar.findViewById<ActionToolbarButton>(globalButton.second).visibility = View.VISIBLE
            } else {
                toolbar.addRightButton(
                    ActionToolbar.RightButtonType.GLOBAL,
                    if (toolbar.theme == ActionToolbar.Theme.WHITE) {
                        R.drawable.ic_global_language_wh_24_dp
                    } else {
                        R.drawable.ic_global_language_bl_24_dp
                    },
                    LanguageButtonAction(this),
                )
            }
        } else {
            val globalButton = toolbar.rightButtons.firstOrNull { it.first == ActionToolbar.RightButtonType.GLOBAL }
            if (globalButton != null) {
                toolbar.findViewById<ActionToolbarButton>(globalButton.second).visibility = View.GONE
            }
        }
    }

    /**
     * A non-empty teaser URL shows the video and keeps the cover INVISIBLE, so the cover still
     * takes layout space and its height still feeds the scroll alpha math. Scrolling has no target
     * until the video reports Prepared, and then targets the video. A null or empty URL shows the
     * cover and hides the teaser.
     */
    private fun renderTeaserVideo(teaserUrl: String?, thumbnail: String) {
        binding.run {
            if (!teaserUrl.isNullOrEmpty()) {
                scrollDetails.targetView = null
                viewTeaser.visibility = View.VISIBLE
                imgNovelCover.visibility = View.INVISIBLE
                viewTeaser.load(Uri.parse(teaserUrl), thumbnail) { state, _, _ ->
                    if (state == CommonTeaserView.State.Prepared) scrollDetails.targetView = viewTeaser
                }
            } else {
                imgNovelCover.visibility = View.VISIBLE
                viewTeaser.visibility = View.GONE
            }
        }
    }

    /**
     * Starts from the enabled state and applies each action in list order, so a later matching
     * action overwrites the description and click of an earlier one. PurchaseAll only adds the
     * purchase-all control. For example, [Continue, PurchaseAll] shows the continue label plus
     * purchase-all. An empty list only resets the enabled state, keeping the previous label.
     */
    private fun renderBottomButton(buttons: List<ActionState>) {
        val purchaseButton = binding.premiumStoryPurchaseButtonView
        purchaseButton.setEnabledState()
        for (button in buttons) {
            if (button is ActionState.Purchasable) {
                // Purchasable shows the buy-unlimited label with a coin suffix icon and the free
                // pass price.
                purchaseButton.setDescription(getString(R.string.store_popup_button_buy_unlimited_story))
                purchaseButton.setSuffixIconResource(R.drawable.ic_coin_1)
                purchaseButton.setPrice(button.freePassStatePurchasable.price)
                purchaseButton.setOnClickBackgroundView { viewModel.onClickBottomButton(button) }
                continue
            }
            if (button is ActionState.Empty) {
                purchaseButton.setDescription(getString(R.string.storydetail_screen_button_show_first_chapter))
                // Empty starts from chapter 1 directly, not through onClickBottomButton.
                purchaseButton.setOnClickBackgroundView { viewModel.onClickChapter(1) }
                continue
            }
            if (button is ActionState.Continue) {
                purchaseButton.setDescription(getString(R.string.storydetail_popup_button_continue_story))
                purchaseButton.setOnClickBackgroundView { viewModel.onClickBottomButton(button) }
                continue
            }
            if (button is ActionState.Next) {
                purchaseButton.setDescription(getString(R.string.common_screen_button_start))
                // A disabled Next keeps its label but gets no click action.
                if (button.enabled) {
                    purchaseButton.setOnClickBackgroundView { viewModel.onClickBottomButton(button) }
                    continue
                }
                purchaseButton.setDisabledState()
                continue
            }
            if (button is ActionState.Replay) {
                purchaseButton.setDescription(getString(R.string.storydetail_popup_button_return_first))
                // Replay restarts from the first episode, the same action as the retry label.
                purchaseButton.setOnClickBackgroundView { viewModel.restartFromFirstEpisode() }
                continue
            }
            if (button is ActionState.Alarm) {
                // The label depends on isSubscribed. Subscribed means the alert is already set:
                // the button is disabled, has no click and shows a check icon. Otherwise the
                // prefix icon is reset with resource id 0 and a tap subscribes to the view model's
                // current story.
                purchaseButton.setDescription(
                    getString(
                        if (button.isSubscribed) {
                            R.string.storydetail_popup_label_complete_receive_alert
                        } else {
                            R.string.common_screen_button_get_push
                        },
                    ),
                )
                if (button.isSubscribed) {
                    purchaseButton.setOnClickBackgroundView(null)
                    purchaseButton.setDisabledState()
                    purchaseButton.setPrefixIconResource(R.drawable.alarm_icon_check)
                    continue
                }
                purchaseButton.setPrefixIconResource(0)
                purchaseButton.setOnClickBackgroundView { viewModel.subscribeStory(viewModel.storyId) }
                continue
            }
            if (button is ActionState.PurchaseAll) {
                purchaseButton.enablePurchaseAll { viewModel.onClickBottomButton(button) }
            }
        }
    }

    /**
     * Offers turning on story push notifications. The later option and the turn-on button both
     * dismiss the sheet, and turning on enables the STORY category. The view is logged only when
     * both a story id and an analytics sender exist. The sheet is not stored in bottomSheet.
     */
    private fun showPushOptInBottomSheet() {
        val sheet = ComposeBottomSheetDialogFragment()
        sheet.content = {
            OptInBottomSheetScreen(
                title = getString(R.string.common_popup_title_off_alarm),
                body = getString(R.string.common_popup_label_alarm_receive_news),
                laterText = getString(R.string.common_popup_button_dont_show_7days),
                onClickLater = { sheet.dismiss() },
                buttons = listOf(
                    TextButtonData(getString(R.string.common_screen_button_turn_on_alarm)) {
                        mainViewModel.enablePushCategory(User.Push.Category.STORY)
                        sheet.dismiss()
                    },
                ),
            )
        }
        sheet.show(childFragmentManager, "ComposeBottomSheetDialogFragment")

        val currentStoryId = storyId
        val sender = eventSender
        if (currentStoryId != null && sender != null) {
            sender.sendViewOptInBottomSheetEvent(currentStoryId, DetailsEventSender.OptInBottomSheetType.LIKE)
        }
    }

    /**
     * Fills the restart sheet from the episode with timeLeapPrice as its count. The sheet's
     * dismiss callback hands the episode and the same isRestartAll flag to the view model. The
     * view is logged as "end" for a DONE episode and "middle" otherwise, with false marking a paid
     * time leap.
     */
    private fun showRestartBottomSheet(sheet: DetailBottomSheet.TimeLeapSheetData) {
        val episode = sheet.episode
        val restartSheet = RestartEpisodeBottomSheet()
        restartSheet.description = episode.storyName
        restartSheet.title = episode.title
        restartSheet.count = episode.timeLeapPrice
        // Restarting the whole story shows the return-to-first wording.
        restartSheet.episodeNumber = episode.index
        restartSheet.returnToFirst = sheet.isRestartAll
        restartSheet.onDismissCallback = {
            viewModel.onClickRestartPurchaseFromBottomSheet(episode, sheet.isRestartAll)
        }
        bottomSheet = restartSheet
        restartSheet.show(childFragmentManager, "RestartEpisodeBottomSheet")
        eventSender?.trackTimeLeapBottomSheetEvent(
            episode.index,
            if (episode.state == Episode.State.DONE) "end" else "middle",
            false,
        )
    }

    /**
     * Like the restart sheet, but the count is the episode's price and showAd decides whether it
     * is free. Its dismiss callback always passes isRestartAll as false, and the log uses true to
     * mark a free time leap.
     */
    private fun showFreeTimeLeapBottomSheet(sheet: DetailBottomSheet.FreeTimeLeapSheetData) {
        val episode = sheet.episode
        val freeTimeLeapSheet = FreeTimeleapBottomSheet()
        freeTimeLeapSheet.description = episode.storyName
        freeTimeLeapSheet.title = episode.title
        freeTimeLeapSheet.count = episode.price
        freeTimeLeapSheet.nextEpisodeNumber = episode.index
        freeTimeLeapSheet.isFree = episode.showAd
        freeTimeLeapSheet.onDismissCallback = {
            viewModel.onClickRestartPurchaseFromBottomSheet(episode, false)
        }
        bottomSheet = freeTimeLeapSheet
        freeTimeLeapSheet.show(childFragmentManager, "FreeTimeLeapBottomSheet")
        eventSender?.trackTimeLeapBottomSheetEvent(
            episode.index,
            if (episode.state == Episode.State.DONE) "end" else "middle",
            true,
        )
    }

    /**
     * Uses the same sheet as a free time leap, but its dismiss callback starts the episode through
     * procFreeEpisode with START and the detail rewarded ad type instead of restarting it.
     */
    private fun showStartFreeTimeLeapBottomSheet(sheet: DetailBottomSheet.StartFreeTimeLeapSheetData) {
        val episode = sheet.episode
        val freeTimeLeapSheet = FreeTimeleapBottomSheet()
        // isRestartMode = false separates starting with a free time leap from restarting with one.
        freeTimeLeapSheet.isRestartMode = false
        freeTimeLeapSheet.description = episode.storyName
        freeTimeLeapSheet.title = episode.title
        freeTimeLeapSheet.count = episode.price
        freeTimeLeapSheet.nextEpisodeNumber = episode.index
        freeTimeLeapSheet.isFree = episode.showAd
        freeTimeLeapSheet.onDismissCallback = {
            viewModel.procFreeEpisode(EpisodeStartType.START, episode, AdmobType.REWARDED_PLAY_EPISODE_DETAIL)
        }
        bottomSheet = freeTimeLeapSheet
        freeTimeLeapSheet.show(childFragmentManager, "FreeTimeLeapBottomSheet")
        eventSender?.trackTimeLeapBottomSheetEvent(
            episode.index,
            if (episode.state == Episode.State.DONE) "end" else "middle",
            true,
        )
    }

    /**
     * Shows the all-chapters purchase sheet from the sheet data. Purchasing dismisses the sheet
     * before asking the view model to buy every chapter. The sheet is not stored in bottomSheet.
     */
    private fun showPurchaseAllChapterBottomSheet(sheet: DetailBottomSheet.PurchaseAllChaptersSheet) {
        val composeSheet = ComposeBottomSheetDialogFragment()
        composeSheet.content = {
            PurchaseAllChapterBottomSheetScreen(
                imageUrl = sheet.storyImageUrl,
                storyName = sheet.storyName,
                totalChapterCount = sheet.chapterCount,
                chapterPrice = sheet.price,
                totalPrice = sheet.totalPrice,
                showAdultIcon = sheet.hasAdultChapter,
                onClickClose = { composeSheet.dismiss() },
                onClickPurchase = {
                    composeSheet.dismiss()
                    viewModel.purchaseAllChapters(sheet)
                },
            )
        }
        composeSheet.show(childFragmentManager, "ComposeBottomSheetDialogFragment")
    }

    /**
     * Shown only when the chapter is an Episode; any other model opens nothing. Purchasing
     * dismisses the sheet and buys the chapter with false and its price, where a restart in
     * handleEpisodeStart passes true and timeLeapPrice.
     */
    private fun showPurchaseChapterBottomSheet(sheet: DetailBottomSheet.PurchaseChapterSheetData) {
        val episode = sheet.storyChapterUiModelResult as? Episode
        if (episode != null) {
            val composeSheet = ComposeBottomSheetDialogFragment()
            composeSheet.content = {
                PurchaseChapterBottomSheetScreen(
                    imageUrl = episode.imageUrl,
                    storyName = sheet.storyName,
                    chapterName = episode.title,
                    price = episode.price,
                    isFreeAfterWaiting = episode.freeAfterWaiting,
                    waitTime = episode.remainFreeAt,
                    showAdultIcon = episode.isAdult,
                    onClickClose = { composeSheet.dismiss() },
                    onClickPurchase = {
                        composeSheet.dismiss()
                        viewModel.purchase(episode, false, episode.price)
                    },
                )
            }
            composeSheet.show(childFragmentManager, "ComposeBottomSheetDialogFragment")
        }
    }

    /**
     * Without a ToDetails argument the sheet is not shown. Otherwise the chosen language is
     * handled by LanguageOptionSelectHandler with those details.
     */
    private fun showLanguageOptionBottomSheet(sheet: DetailBottomSheet.StoryLanguageOptions) {
        val details = getParcelableArgument(NavigationEvent.ToDetails::class.java) ?: return
        val optionsSheet = OptionsBottomSheet()
        optionsSheet.title = getString(R.string.settings_screen_title_language_setting)
        optionsSheet.options = sheet.options
        optionsSheet.onClick = LanguageOptionSelectHandler(details, this)
        optionsSheet.show(childFragmentManager, "OptionItemBottomSheet")
    }

    /**
     * isCancelable is false, so back and outside touches cannot close the sheet; only its login
     * and close buttons do. Login dismisses it and publishes the view model's login navigation as
     * a new Event. The popup view is logged.
     */
    private fun showAdultCertificationLoginBottomSheet(type: DetailBottomSheet.AdultCertificationLogin.Type) {
        val sheet = ComposeBottomSheetDialogFragment()
        sheet.isCancelable = false
        sheet.content = {
            AdultLoginBottomSheetScreen(
                onClickLogin = {
                    sheet.dismiss()
                    viewModel.mutableNavigationEvent.value = Event(viewModel.loginNavigation)
                },
                onClickClose = { sheet.dismiss() },
            )
        }
        bottomSheet = sheet
        sheet.show(childFragmentManager, "AdultLoginBottomSheetScreen")
        AnalyticsLogger.logEvent("view_adult_login_popup")
    }

    /**
     * Each call restarts from alpha 0 and animates to 1 over 300 ms. The null listener clears any
     * listener left on the view's shared animator.
     */
    private fun showContentFadeIn() {
        binding.root.run {
            alpha = 0f
            animate()
                .alpha(1f)
                .setDuration(300)
                .setListener(null)
        }
    }

    /**
     * Fades in the bottom purchase lock, only while the story is Purchasable. Alpha grows from 0
     * at the cover bottom to 1 at the synopsis bottom. With a cover 600 px high and a synopsis 400
     * px high, synopsisBottom is 1000. scrollY 800 gives 200 / 400 = 0.5, scrollY 1000 or more
     * gives 1, and scrollY at or below 600 gives 0.
     */
    internal fun updateToolbarAlpha(scrollY: Int) {
        val freePassState =
            (viewModel.bottomSheetState.value as? BottomSheetState.BottomSheetLoaded)?.storyDetails?.freePassState
        if (freePassState !is FreePassState.Purchasable) {
            return
        }
        binding.run {
            val coverHeight = imgNovelCover.height
            val synopsisBottom = layoutSynopsisWrap.height + imgNovelCover.height
            if (scrollY > coverHeight) {
                layoutBottomPurchasableLock.alpha =
                    ((scrollY - coverHeight).toFloat() / (synopsisBottom - coverHeight)).coerceAtMost(1f)
            } else {
                layoutBottomPurchasableLock.alpha = 0f
            }
        }
    }

    /**
     * Fades the toolbar background in over the cover height minus the background height plus 12
     * dp. For example, with a 600 px cover, a 100 px background and 12 dp at 36 px, the divisor is
     * 536 and scrollY 268 gives 0.5. WHITE is requested only while alpha is at most 1 and the
     * divider is visible, BLACK only past 1 with the divider gone. The theme changes only when the
     * scroll crosses that threshold, not on every scroll.
     */
    internal fun updateScrollAlpha(scrollY: Int) {
        binding.run {
            if (viewToolbarBackground.alpha <= 1f) {
                val height = imgNovelCover.height - viewToolbarBackground.height
                val alpha = scrollY.toFloat() / (dpToPx(requireContext(), 12f) + height)
                viewToolbarBackground.alpha = alpha.coerceAtMost(1f)
                if (alpha <= 1f) {
                    if (viewToolbarDivider.visibility == View.VISIBLE) {
                        viewModel.onToolbarThemeChanged(ActionToolbar.Theme.WHITE)
                    }
                } else if (viewToolbarDivider.visibility == View.GONE) {
                    viewModel.onToolbarThemeChanged(ActionToolbar.Theme.BLACK)
                }
            }
        }
    }

    /**
     * Marks "first" as the active sort with bold text and the darker grey, and resets "recent" to
     * normal text and the lighter grey.
     */
    private fun selectOrderFirst() {
        binding.run {
            textDetailsOrderFirst.apply {
                setTypeface(null, Typeface.BOLD)
                setTextColor(context.getColor(R.color.g_r_a_y700))
            }
            textDetailsOrderRecent.apply {
                setTypeface(null, Typeface.NORMAL)
                setTextColor(context.getColor(R.color.g_r_a_y600))
            }
        }
    }

    /**
     * The mirror of selectOrderFirst, marking "recent" as the active sort.
     */
    private fun selectOrderRecent() {
        binding.run {
            textDetailsOrderFirst.apply {
                setTypeface(null, Typeface.NORMAL)
                setTextColor(context.getColor(R.color.g_r_a_y600))
            }
            textDetailsOrderRecent.apply {
                setTypeface(null, Typeface.BOLD)
                setTextColor(context.getColor(R.color.g_r_a_y700))
            }
        }
    }

    /**
     * This is the single exit point of an ad attempt. It clears the loading UI and the cached ad,
     * then either starts or restarts the episode. Any other EpisodeStartType starts nothing, but
     * isRewardedAdDead is still reset.
     */
    fun handleEpisodeStart(episodeStartType: EpisodeStartType, episode: Episode) {
        hideLoading()
        rewardedAd = null
        if (episodeStartType == EpisodeStartType.START) {
            viewModel.playEpisode(episode, false)
        } else if (episodeStartType == EpisodeStartType.RESTART) {
            // A restart is a chapter purchase at timeLeapPrice with the second argument true, and
            // START plays the episode without a purchase.
            viewModel.purchase(episode, true, episode.timeLeapPrice)
        }
        viewModel.isRewardedAdDead = false
    }

    /**
     * Tries to show a rewarded ad before an episode starts or restarts. The ad is skipped, and the
     * episode handled at once, when initialization is required but MobileAds is not initialized,
     * or when the fragment has no activity. Otherwise the ad for the placement's adId is loaded,
     * and RewardedAdLoadListener gets the fragment, start type, episode and event parameter to
     * finish the attempt. checkAdsInitialized comes from the request's
     * enableAdmobBlockWithoutInitialization.
     */
    private fun loadRewardedAd(
        episodeStartType: EpisodeStartType,
        episode: Episode,
        admobPlacement: AdmobType,
        checkAdsInitialized: Boolean,
        rewardCallback: RewardAdEventParam,
    ) {
        // This is set before any branch. Both immediate branches clear it again in
        // handleEpisodeStart, so a failed precondition never leaves isRewardedAdDead stuck at true.
        viewModel.isRewardedAdDead = true
        if (checkAdsInitialized && !mobileAdsState().isInitialized) {
            // The blocked load is recorded in both Timber and Crashlytics before the episode goes
            // on without an ad.
            val exception = WelneZoException.BlockedLoadRewardedAdException(
                "MobileAds initialize failed in DetailsFragment.",
            )
            Timber.e(exception.toString())
            FirebaseCrashlytics.getInstance().recordException(exception)
            handleEpisodeStart(episodeStartType, episode)
        } else if (activity == null) {
            Timber.d("Admob Ad load will fail, because Fragment was not attached.")
            handleEpisodeStart(episodeStartType, episode)
        } else {
            val adId = admobPlacement.adId
            // A default AdRequest with no extra targeting is built for each attempt.
            val adRequest = AdRequest.Builder().build()
            RewardedAd.load(
                requireActivity(),
                adId,
                adRequest,
                RewardedAdLoadListener(this, episodeStartType, episode, rewardCallback),
            )
        }
    }
}
