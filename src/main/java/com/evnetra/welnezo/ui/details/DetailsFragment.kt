package com.evnetra.welnezo.ui.details

import com.evnetra.app.ui.list.adapter.AdapterBuilder
import com.evnetra.app.ui.list.adapter.ChatAdapter
import ads.AdRewardCallback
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
import app.welneZoApplication
import co.ab180.airbridge.Airbridge
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.app.core.utils.DisplayUtils
import com.evnetra.app.core.views.common.ActionToolbar
import com.evnetra.app.core.views.common.ActionToolbarButton
import com.evnetra.app.core.views.common.CommonPopupDialog
import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment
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
import com.evnetra.welnezo.model.details.interactive.DetailBottomButton
import com.evnetra.welnezo.model.details.interactive.DetailBottomSheet
import com.evnetra.welnezo.model.details.interactive.DetailUserState
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.adpass.AdPassDialog
import com.evnetra.welnezo.ui.comment.common.CommentAlertDialog
import com.evnetra.welnezo.ui.common.ExpandedMenuLayout
import com.evnetra.welnezo.ui.common.bottomsheet.FreeTimeleapBottomSheet
import com.evnetra.welnezo.ui.common.bottomsheet.OptionsBottomSheet
import com.evnetra.welnezo.ui.common.bottomsheet.RestartEpisodeBottomSheet
import com.evnetra.welnezo.ui.common.dialog.AdConfirmPopupDialog
import com.evnetra.welnezo.ui.common.dialog.CommentBottomDialog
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
import com.evnetra.welnezo.utils.findNavigationEvent
import com.evnetra.welnezo.utils.findToolbarNavController
import com.evnetra.welnezo.utils.hideLoading
import com.evnetra.welnezo.utils.showLoading
import com.evnetra.welnezo.utils.toast
import com.evnetra.welnezo.utils.toastText
import app.ui.binding.DetailScreenBinding
import app.request2.DetailsUseCase
import event.Event
import event.EventObserver
import eventlog.StoryPlayEventLogger
import screenlog.ScreenViewLogger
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

class DetailsFragment : BaseDetailsFragment<DetailScreenBinding>() {

    override val viewModel: DetailsViewModel by viewModels()
    private val ugcViewModelProvider by activityViewModels<UgcViewModel>()
    internal val mainViewModel by activityViewModels<MainViewModel>()

    private val permissionManager = PermissionManager(this)

    var rewardedAd: RewardedAd? = null
    internal var eventSender: DetailsEventSender? = null
    private var freePassDialogArgs: PurchaseTouchEvent? = null
    private var storyId: Int? = null
    private var bottomSheet: BottomSheetDialogFragment? = null

    private val eventSenderLazy = lazy {
        EpisodeClickListener(viewModel)
    }

    /**
     * The adapter is built once per fragment and reused when the view is recreated. Its episode
     * click listener is also created only once.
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The root starts fully transparent. showContentFadeIn reveals it after the sheet loads,
        // after an error, or at once for a chapter-0 event. Without one of those, the screen stays
        // invisible.
        binding.root.alpha = 0f
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter lives in a fragment-level lazy and outlives the view. Detaching it here lets
        // the old RecyclerView be released. The guard covers a view that was destroyed before its
        // binding was created.
        if (isBindingInitialized()) {
            binding.recyclerDetails.layoutManager = null
            binding.recyclerDetails.adapter = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenViewLogger.log(this, "")
    }

    override fun onStop() {
        hideLoading()
        binding.viewTeaser.state = CommonTeaserView.State.Stop
        binding.viewTeaser.videoView.stopPlayback()
        // eventSender is rebuilt only when bottomSheetState next delivers BottomSheetLoaded. Until
        // then every eventSender?. call in this class sends nothing.
        eventSender = null
        freePassDialogArgs = null
        viewModel.onStop()
        super.onStop()
    }

    override fun onPause() {
        // This is paired with onEnterDetail in onResume, so the main screen knows the detail
        // screen is left whenever it pauses.
        mainViewModel.exitDetail()
        super.onPause()

        binding.viewTeaser.pause()
    }

    override fun onResume() {
        super.onResume()

        mainViewModel.onEnterDetail()
        // The status bar colour is set again on every resume, since other screens may have changed
        // it while this one was paused.
        mainViewModel.statusBarColor.value = R.color.w_h_i_t_e
        binding.viewTeaser.resume()
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): DetailScreenBinding =
        DetailScreenBinding.inflate(inflater, parent, false)

    override fun getBackPressAction(): (() -> Unit) = {
        viewModel.onBackPressed()
    }

    /**
     * All observers are registered in initListeners instead.
     */
    override fun observeViewModel() {
    }

    override fun initListeners() {
        val model = viewModel

        model.bottomSheetState.observe(viewLifecycleOwner) {
            if (it is BottomSheetState.BottomSheetLoaded) {
                val sheetUiModelResult = it.sheet

                eventSender = DetailsEventSender(sheetUiModelResult.title, sheetUiModelResult.storyId)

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
                // ifBlank also treats a whitespace-only thumbUrl as missing and falls back to
                // thumbBg.
                val thumbnail = sheetUiModelResult.thumbUrl.ifBlank { sheetUiModelResult.thumbBg }
                // 글로벌 언어 버튼
                renderToolbarLanguageButton(sheetUiModelResult.exposeStoryLanguageEnable)

                val imgNovelCover = binding.imgNovelCover
                Glide.with(imgNovelCover)
                    .load(thumbnail)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imgNovelCover)
                // A saturation of 0 turns the cover greyscale when setColorImage is false.
                if (!sheetUiModelResult.setColorImage) {
                    val matrix = ColorMatrix()
                    matrix.setSaturation(0f)
                    imgNovelCover.colorFilter = ColorMatrixColorFilter(matrix)
                }
                renderTeaserVideo(sheetUiModelResult.teaserUrl, thumbnail)

                binding.run {
                    layoutDetailsEpisodeHeader.isVisible = sheetUiModelResult.setColorImage
                    textRetryFirst.visibility =
                        if (sheetUiModelResult.topGradationApplied) View.VISIBLE else View.INVISIBLE

                    val freeTimeLeapView = layoutFreeTimeleapView.root
                    if (sheetUiModelResult.isFreeTimeLeapAvailable) {
                        freeTimeLeapView.visibility = View.VISIBLE
                        freeTimeLeapView.setOnClickListener {
                            viewModel.onClickFreeTimeLeap()
                        }
                    } else {
                        freeTimeLeapView.visibility = View.GONE
                    }

                    // 유료아이템 구매
                    if (freePassState is FreePassState.None) {
                        viewDetailPremiumStoryBenefit.isVisible = false
                        layoutBottomPurchasableLock.isVisible = false
                    } else if (freePassState is FreePassState.Purchasable) {
                        viewDetailPremiumStoryBenefit.isVisible = true
                        viewDetailPremiumStoryBenefit.setFreePassPurchaseBadge()
                        layoutBottomPurchasableLock.isVisible = true
                    } else if (freePassState is FreePassState.Purchased) {
                        viewDetailPremiumStoryBenefit.isVisible = true
                        viewDetailPremiumStoryBenefit.setFreePassExpiredBadge()
                        layoutBottomPurchasableLock.isVisible = false
                    }
                }

                renderBottomButton(sheetUiModelResult.bottomButtons)
                binding.toolbarDetails.setTitle(sheetUiModelResult.title)
                // The ViewContent app event is logged on every sheet load, not once per screen.
                AppEventsLogger.newLogger(requireContext()).logEvent("ViewContent", null)
            }
        }

        // Synopsis data
        model.synopsisState.observe(viewLifecycleOwner) {
            if (it is SynopsisState.SynopsisData) {
                val synopsis = it.synopsis
                // eventSender is captured at this moment. If the synopsis arrives before the sheet
                // has loaded, the composable gets null and does not see a later sender.
                binding.composeDetailsSynopsis.setContent {
                    DetailsSynopsis(synopsisUiModel = synopsis, eventSender = eventSender)
                }
            }
        }

        // PropertyList data
        model.propertyListState.observe(viewLifecycleOwner) {
            if (it is PropertyListState.PropertyListLoaded) {
                binding.viewProperties.setPropertyList(it.propertyList) { selectedStage ->
                    viewModel.onClickProperty(selectedStage)
                }
            }
        }

        // FinishState Data
        model.storyFinishState.observe(viewLifecycleOwner) {
            if (it is StoryFinishState.FinishedStory) {
                binding.viewEndings.updateStoryFinishStateUI(
                    it.endingList,
                    it.endingCount,
                    it.endingTotalSize,
                    it.remainedAchievementCountText,
                ) { _ ->
                    viewModel.openEndingCollection()
                }
            }
        }

        model.showEpisodesTopDivider.observe(viewLifecycleOwner) {
            binding.viewEpisodesTopDivider.isVisible = it
        }

        model.episodeListState.observe(viewLifecycleOwner) {
            if (it is EpisodeListState.EpisodeList) {
                // A true isRequestMoreChapters flag means "start the chapter after the last one"
                // rather than "render this list". The flag is then cleared through a copy of the
                // current state, so the next delivery of that state renders the list instead of
                // starting a chapter again.
                if (it.isRequestMoreChapters) {
                    val detailsViewModel = viewModel
                    val episode = detailsViewModel.findEpisode(
                        detailsViewModel.nextChapterIndex(
                            detailsViewModel.findEpisode(detailsViewModel.lastChapterIndex()),
                        ),
                    )
                    if (episode != null) {
                        detailsViewModel.startChapter(episode, true)
                    }
                    val episodeList = detailsViewModel.episodeListState.value as? EpisodeListState.EpisodeList
                    if (episodeList != null) {
                        // postValue is asynchronous, so the flag stays true until the main thread
                        // handles the posted copy. The flag is cleared even when no next episode
                        // was found.
                        detailsViewModel.episodeListStateMutable.postValue(
                            episodeList.copy(isRequestMoreChapters = false),
                        )
                    }
                } else {
                    val episodeList = it.episodes

                    // Properties are loaded for the last episode's story. An empty list skips the
                    // load.
                    val lastEpisode = episodeList.lastOrNull()
                    if (lastEpisode != null) {
                        model.loadProperties(lastEpisode.storyId)
                    }

                    binding.apply {
                        // An empty list only hides the header. It is shown again only by a later
                        // sheet load that has setColorImage set.
                        if (episodeList.isEmpty()) {
                            layoutDetailsEpisodeHeader.visibility = View.GONE
                        }
                        textDetailsEpisodeCount.text = episodeList.size.toString()
                        episodeAdapterLazy.value.submitList(episodeList)
                    }
                }
            }
        }

        model.finalEndingWithPassState.observe(viewLifecycleOwner) {
            if (it is FinalEndingWithPass.FinalEndingPassData) {
                val finalEnding = it.finalEnding
                binding.viewFinalEnding.run {
                    // The final ending is shown only when it is allowed by country and the story
                    // is not waiting to be purchased.
                    if (it.isFinalEndingVisibleCountryBase && it.freePassState !is FreePassState.Purchasable) {
                        visibility = View.VISIBLE
                        if (finalEnding != null) {
                            setFinalEnding(finalEnding.storyEndingInfo)
                        }
                    } else {
                        visibility = View.GONE
                    }
                }
            }
        }
        // The MORE menu is enabled when this story has achievement marks (first) or item marks
        // (second). The two observers at the end of initListeners each fill one half of the pair.
        model.makeMoreMenuEnable.observe(viewLifecycleOwner) {
            binding.toolbarDetails.setRightButtonEnable(
                ActionToolbar.RightButtonType.MENU,
                it.first || it.second,
            )
        }
        // Full mode uses the white toolbar without a divider, and the main view model is told of
        // every change.
        model.isFullMode.observe(viewLifecycleOwner) {
            if (it) {
                binding.viewToolbarDivider.visibility = View.GONE
                binding.toolbarDetails.theme = ActionToolbar.Theme.WHITE
            } else {
                binding.viewToolbarDivider.visibility = View.VISIBLE
                binding.toolbarDetails.theme = ActionToolbar.Theme.BLACK
            }
            mainViewModel.onFullModeChanged(it)
        }
        model.episodeListTitle.observe(viewLifecycleOwner) { title ->
            binding.toolbarDetails.setTitle(title.getString(requireContext()))
        }

        model.finish.observe(viewLifecycleOwner, EventObserver {
            Navigator.navigateWithArgs(findNavController(), null)
        })
        model.refreshStoryListEvent.observe(viewLifecycleOwner, EventObserver {
            mainViewModel.refreshStoryListEvent.value = Event(Unit)
            mainViewModel.refreshMyStoryEvent.value = Event(Unit)
        })
        model.showOptInPopup.observe(viewLifecycleOwner, EventObserver {
            showPushOptInBottomSheet()
        })
        model.detailBottomSheet.observe(viewLifecycleOwner, EventObserver { sheet ->
            bottomSheet?.dismiss()
            when (sheet) {
                is DetailBottomSheet.RestartSheetData -> showRestartBottomSheet(sheet)

                is DetailBottomSheet.FreeTimeLeapSheetData -> showFreeTimeLeapBottomSheet(sheet)

                is DetailBottomSheet.StartFreeTimeLeapSheetData -> showStartFreeTimeLeapBottomSheet(sheet)

                is DetailBottomSheet.PurchaseAllChapterSheetData -> {
                    showPurchaseAllChapterBottomSheet(sheet)
                    val chapterCount = sheet.chapterCount
                    model.commonEventSender?.sendViewPurchaseAllChapterEvent(
                        chapterCount,
                        chapterCount,
                        sheet.totalPrice,
                        sheet.totalPrice,
                    )
                }

                is DetailBottomSheet.PurchaseChapterSheetData -> {
                    showPurchaseChapterBottomSheet(sheet)
                    val chapter = sheet.storyChapterUiModelResult
                    model.commonEventSender?.sendViewPurchaseChapterEvent(
                        chapter.id,
                        chapter.index,
                        chapter.price,
                        chapter.price,
                    )
                }

                is DetailBottomSheet.StoryLanguageOptions -> showLanguageOptionBottomSheet(sheet)

                is DetailBottomSheet.AdultCertificationLogin -> showAdultCertificationLoginBottomSheet(sheet.type)
            }
        })
        model.openFreePassDialog.observe(viewLifecycleOwner, EventObserver { args ->
            val dialog = FreePassStoryPurchaseDialog()
            dialog.args = args
            // Purchasing from the dialog goes through the bottom purchase button's own payment
            // flow.
            dialog.clickFreePassPurchase = {
                binding.premiumStoryPurchaseButtonView.freePassPaymentStart()
            }
            dialog.show(childFragmentManager, "FreePassStoryPurchaseDialog")
        })

        model.navToChat.observe(viewLifecycleOwner, EventObserver {
            var params = it
            // Only the chat events leave the detail screen state. Any other navigation event is
            // passed through unchanged.
            if (params is NavigationEvent.ToChat || params is NavigationEvent.ToInstantChat) {
                mainViewModel.exitDetail()
                val chat = params as? NavigationEvent.ToChat
                if (chat != null) {
                    // On API 33 and later the typed getParcelable is used. Older releases only
                    // have the deprecated untyped form.
                    val details = if (Build.VERSION.SDK_INT >= 33) {
                        arguments?.getParcelable("event", NavigationEvent.ToDetails::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        arguments?.getParcelable<NavigationEvent.ToDetails>("event")
                    }
                    // ToChat inherits mainSource from the ToDetails argument. If that argument is
                    // absent, mainSource becomes null.
                    params = chat.copy(mainSource = details?.mainSource)
                    if (chat.isStoryStart) {
                        StoryPlayEventLogger.adjustAndFirebaseEvent("StartStory")
                    } else {
                        StoryPlayEventLogger.adjustAndFirebaseEvent("StartChapter")
                    }
                }
            }
            Navigator.navigateTo(findToolbarNavController(R.id.mainNavDetails), params)
        })
        model.toastMessage.observe(viewLifecycleOwner, EventObserver { text ->
            Toast.makeText(requireContext(), text.getString(requireContext()), Toast.LENGTH_SHORT).show()
        })
        model.refreshUser.observe(viewLifecycleOwner, EventObserver {
            mainViewModel.loadUser()
        })
        model.newFinalEndingFlow.observe(viewLifecycleOwner, EventObserver { endingCollection ->
            val dialog = FinalEndingDialog()
            dialog.finalEndingCollection = endingCollection
            dialog.clickFinalEndingButton = { episodeIndex ->
                dialog.dismiss()
                viewModel.onItemClick(finalEndingChapterIndex = episodeIndex)
            }
            dialog.finalEndingAchievementCollectionEvent = {
                dialog.dismiss()
                viewModel.openAchievementCollection()
            }
            dialog.show(childFragmentManager, "FinalEndingDialog")
        })
        model.collectItemFlow.observe(viewLifecycleOwner, EventObserver { purchaseTicket ->
            mainViewModel.loadUser(false)
            // No toast is shown when zero tickets were spent. The purchase event is still sent.
            if (purchaseTicket.first.number > 0) {
                toastText(
                    String.format(getString(R.string.common_toast_title_spend_n_coin), purchaseTicket.first.number),
                )
            }
            eventSender?.sendBuyAllTicketEvent(
                storyId = purchaseTicket.second,
                purchasedTicket = purchaseTicket.first,
            )
        })
        model.purchaseAllChapterResult.observe(viewLifecycleOwner, EventObserver { result ->
            val price = result.first.first
            eventSender?.let { sender ->
                val storyTitle = sender.storyTitle + "_all"
                Airbridge.trackEvent(
                    "pay_ticket_chapter",
                    "pay_for_all",
                    storyTitle + "_0",
                    price.toFloat(),
                    null,
                    null,
                )
            }
            // The spent-coins toast appears only for a positive price. A free purchase still
            // refreshes the user.
            if (price > 0) {
                toastText(String.format(getString(R.string.common_toast_title_spend_n_coin), price))
            }
            mainViewModel.loadUser(false)
        })
        model.loading.observe(viewLifecycleOwner, EventObserver { isLoading ->
            if (isLoading) {
                showLoading()
            } else {
                hideLoading()
            }
        })
        // An error fades the content in first, so the screen is never left transparent behind the
        // toast.
        model.errorState.observe(viewLifecycleOwner, EventObserver { error ->
            showContentFadeIn()
            if (error is ErrorState.FinishError) {
                toast(error.messageRes)
                Navigator.navigateWithArgs(findNavController(), null)
            } else if (error is ErrorState.Message) {
                toast(error.messageRes)
            }
        })
        model.episodeStartRequest.observe(viewLifecycleOwner, EventObserver { request ->
            if (request is EpisodeStartRequest.Confirm) {
                val dialog = AdConfirmPopupDialog()
                dialog.onConfirm = {
                    viewModel.onConfirmAdPopup(request)
                }
                dialog.onCancel = {
                    dialog.dismiss()
                }
                dialog.show(childFragmentManager, "AdConfirmPopupDialog")
            } else if (request is EpisodeStartRequest.LoadAd) {
                // chapter must be an Episode here; the cast throws otherwise.
                loadRewardedAd(
                    request.startType,
                    request.chapter as Episode,
                    request.admobType,
                    request.checkAdsInitialized,
                    request.rewardCallback,
                )
            }
        })
        model.showPremiumAdDialog.observe(viewLifecycleOwner, EventObserver { state ->
            val dialog = AdPassDialog()
            dialog.freePassPaymentData = AdPassDialog.AdPassState(state.typeGuide, state.episode.storyName, state.endTime)
            dialog.clickOverlay = {
                viewModel.onClickWatchPremiumAd(state)
            }
            dialog.clickAdPassPurchase = {
                viewModel.onClickAdPassPurchase()
            }
            dialog.show(childFragmentManager, "PremiumAdDialogBinding")
            // The ad pass dialog replaces whichever tracked bottom sheet is open.
            bottomSheet?.dismiss()
        })
        model.freeChapterNotification.observe(viewLifecycleOwner, EventObserver { event ->
            if (event is StoryUpdateEvent.ShowPopup) {
                val popupDialog = CommonPopupDialog()
                popupDialog.title = getString(R.string.storydetail_screen_description_after_free_story)
                popupDialog.description =
                    getString(R.string.storydetail_screen_description_need_alert_after_open_next_chapter)
                popupDialog.positiveButtonText = null
                popupDialog.positiveClickListener = {
                    viewModel.onAllowFreeChapterNotification(event)
                }
                popupDialog.negativeButtonText = null
                popupDialog.negativeClickListener = {
                    viewModel.onDenyFreeChapterNotification(event)
                }
                popupDialog.show(childFragmentManager, "CommonPopupDialog")
                eventSender?.sendPopupEvent("view_free_chapter_noti_popup", event.storyId)
            } else if (event is StoryUpdateEvent.Update) {
                val context = requireContext()
                val jobId = event.jobId
                val storyTitle = event.storyTitle
                // Any pending job with this id is cancelled before the notification is created
                // again, so an update replaces the earlier schedule instead of adding a second
                // one.
                val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                if (jobScheduler.allPendingJobs.isNotEmpty()) {
                    jobScheduler.cancel(jobId)
                }
                NotificationHelper.createNotification(context, jobId, storyTitle, event.time)
            } else if (event is StoryUpdateEvent.Cancel) {
                val context = requireContext()
                val jobId = event.jobId
                val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                if (jobScheduler.allPendingJobs.isNotEmpty()) {
                    jobScheduler.cancel(jobId)
                }
                // The job id doubles as the unique WorkManager work name, so cancelling needs both
                // the JobScheduler id and this name.
                WorkManager.getInstance(context).cancelUniqueWork(jobId.toString())
            }
        })
        // With no app able to open a video, a toast is shown instead of letting
        // ActivityNotFoundException escape.
        model.showExternalVideo.observe(viewLifecycleOwner, EventObserver {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(Uri.parse(it), "video/*")
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                toast(R.string.storydetail_toast_title_can_not_play_video)
            }
        })
        model.handleChatMenuExpand.observe(viewLifecycleOwner, EventObserver { chatWriteHintInfo ->
            binding.run {
                viewTeaser.pause()
                val menuLayout = expandedMenu
                // The menu is rebuilt from scratch on each event, so repeated events never
                // duplicate items. A disabled entry is one with a null click listener.
                menuLayout.reset()
                chatWriteHintInfo?.list?.forEach { menu ->
                    if (menu is Menu.Properties) {
                        val item = ExpandedMenuLayout.Menu(
                            drawableRes = R.drawable.ic_property,
                            disabledDrawableRes = R.drawable.ic_property_dim,
                            titleRes = R.string.storydetail_popup_label_my_value,
                        )
                        val clickListener: (() -> Unit)? = if (menu.enable) {
                            { viewModel.showPropertyValues() }
                        } else {
                            null
                        }
                        menuLayout.addItem(Pair(item, clickListener))
                    } else if (menu is Menu.EndingCollection) {
                        val item = ExpandedMenuLayout.Menu(
                            drawableRes = R.drawable.ic_ending_collection,
                            disabledDrawableRes = R.drawable.ic_ending_collection_dim,
                            titleRes = R.string.common_screen_label_ending_collection,
                        )
                        val clickListener: (() -> Unit)? = if (menu.enable) {
                            { viewModel.openEndingCollection() }
                        } else {
                            null
                        }
                        menuLayout.addItem(Pair(item, clickListener))
                    } else if (menu is Menu.AchievementCollection) {
                        val item = ExpandedMenuLayout.Menu(
                            drawableRes = R.drawable.ic_achievements,
                            disabledDrawableRes = R.drawable.ic_achievements_dim,
                            titleRes = R.string.chat_screen_title_acheivement_board,
                            showBadge = menu.new,
                        )
                        val clickListener: (() -> Unit)? = if (menu.enable) {
                            { viewModel.openAchievementCollection() }
                        } else {
                            null
                        }
                        menuLayout.addItem(Pair(item, clickListener))
                    } else if (menu is Menu.Items) {
                        val item = ExpandedMenuLayout.Menu(
                            drawableRes = R.drawable.ic_item,
                            disabledDrawableRes = R.drawable.ic_item_dim,
                            titleRes = R.string.storydetail_popup_label_my_item,
                            showBadge = menu.new,
                        )
                        val clickListener: (() -> Unit)? = if (menu.enable) {
                            { viewModel.showItems(menu) }
                        } else {
                            null
                        }
                        menuLayout.addItem(Pair(item, clickListener))
                    }
                }
                // This runs after all items are added, so it sees the complete list.
                menuLayout.setDisabledView()
            }
            // The touch event needs the hint info. A null value still clears the menu but sends no
            // event.
            if (chatWriteHintInfo != null) {
                eventSender?.sendTouchMenuButtonEvent(
                    chapterIndex = chatWriteHintInfo.chapterIndex,
                    hasNewBadge = chatWriteHintInfo.new,
                )
            }
        })
        model.showPoint.observe(viewLifecycleOwner, EventObserver {
            val dialog = PropertyValueDialog()
            dialog.characterStoryId = it.first
            dialog.characterId = it.second
            dialog.friendIds = it.third
            dialog.show(childFragmentManager, "PropertyValueDialog")
        })
        model.showItemList.observe(viewLifecycleOwner, EventObserver {
            val dialog = ItemsDialog()
            dialog.itemDialogClass = it
            dialog.show(childFragmentManager, "ItemsDialog")
        })
        model.showCreditsListEvent.observe(viewLifecycleOwner, EventObserver { credit ->
            val dialog = CreditDialog()
            dialog.credit = credit
            dialog.onClickEditor = { editor ->
                viewModel.onClickEditor(editor)
            }
            dialog.show(childFragmentManager, "DetailsEditorsMoreDialog")
            eventSender?.sendTouchShowMoreEditorEvent()
        })
        model.copyDetailLinkEvent.observe(viewLifecycleOwner, EventObserver {
            mainViewModel.copyShareLink(ShareType.LINK, Share.makeShareUrl(it))
        })
        model.showMusicCommentOptionSheet.observe(viewLifecycleOwner, EventObserver {
            val dialog = CommentBottomDialog()
            dialog.option = CommentBottomDialog.Option.Report {
                dialog.dismiss()
                viewModel.onClickReport()
            }
            dialog.show(childFragmentManager, "CommentBottomDialog")
        })
        model.showReport.observe(viewLifecycleOwner, EventObserver {
            // The report dialog opens only after storyId is known.
            val currentStoryId = storyId
            if (currentStoryId != null) {
                val dialog = ReportDialog()
                dialog.reportTarget = ReportDialog.ReportTarget.StoryTarget(currentStoryId) {
                    dialog.dismiss()
                }
                dialog.show(childFragmentManager, "CommentReportDialog")
            }
        })
        model.showToast.observe(viewLifecycleOwner, EventObserver { toastData ->
            val message = toastData.getString(requireContext())
            val dialog = CommentAlertDialog()
            dialog.title = message
            dialog.buttonClick = {
                viewModel.onClickGoToLogin()
            }
            dialog.show(childFragmentManager, "CommentAlertDialog")
        })
        model.requestNotificationPermission.observe(viewLifecycleOwner, EventObserver {
            permissionManager.showRationale = {
                viewModel.onNotificationPermissionRationale()
            }
            permissionManager.request { granted ->
                viewModel.onNotificationPermissionResult(granted)
            }
        })
        model.pushCategoryUpdate.observe(viewLifecycleOwner, EventObserver { category ->
            mainViewModel.updatePushCategory(category)
        })
        model.errorMessage.observe(viewLifecycleOwner, EventObserver { error ->
            val title = getString(R.string.chat_popup_title_network_error)
            val message = getString(R.string.chat_popup_label_chatgtp_error)
            val dialog = TextDialog()
            dialog.data = TextDialog.Data(title, message, R.string.common_popup_button_retry)
            dialog.onPositiveClick = {
                model.retry(error)
            }
            dialog.show(childFragmentManager, "InputDialog")
        })

        // Collection runs on the fragment's lifecycle, not the view's. It suspends below STARTED
        // and ends when the fragment is destroyed.
        lifecycleScope.launchWhenStarted {
            model.adPassState.collect { state ->
                binding.viewExpireCountDown.setAdPassState(state)
            }
        }

        // Every userInfo emission reloads the details, not just the first one. Nothing loads while
        // no ToDetails event can be found.
        mainViewModel.userInfo.observe(viewLifecycleOwner) { user ->
            val pushEnabled = user.push.pushEnabled
            val currentCoin = user.currentCoin
            val isAnonymous = user.isAnonymous
            val isPremium = user.isPremium
            val activatedSkipAds = user.activatedSkipAds
            val isCountryKorean = user.isCountryKorean
            val isCertifiedAdult = user.isCertifiedAdult
            // This flag is read from the current back stack entry's saved state on every user
            // update.
            val needFreeAfterWaiting = findNavController().currentBackStackEntry
                ?.savedStateHandle
                ?.get<Boolean>("isNeedFreeAfterWaiting")
            val alarmIntent = findNavigationEvent(NavigationEvent.ToDetails::class.java)
            if (alarmIntent != null) {
                // When the event opens at chapter 0, the content fades in at once instead of
                // waiting for the bottom sheet state.
                if (alarmIntent.chapterIndex == 0) {
                    showContentFadeIn()
                }
                // The "event" argument is replaced with a copy that has isAdult = false. Later
                // reads of that argument, such as the mainSource lookup when navigating to chat,
                // see the cleared flag.
                arguments?.remove("event")
                arguments?.putParcelable("event", alarmIntent.copy(isAdult = false))

                val currentStoryId = alarmIntent.storyId
                // storyId is set only here. Until this runs, the report dialog and the opt-in
                // event send nothing.
                storyId = currentStoryId
                val detailsViewModel = viewModel
                val userState = DetailUserState(
                    pushEnabled,
                    currentCoin,
                    isAnonymous,
                    isPremium,
                    activatedSkipAds,
                    isCountryKorean,
                    isCertifiedAdult,
                )
                detailsViewModel.detailsEvent = alarmIntent
                // A missing saved-state value becomes false for the view model. The raw nullable
                // value is still what goes into DetailsUseCase.Params.
                detailsViewModel.isNeedFreeAfterWaiting = needFreeAfterWaiting ?: false
                detailsViewModel.userState.value = userState
                val skipAdsEntity = activatedSkipAds?.let {
                    UserEntity.ActivatedSkipAdsEntity(it.expired, it.willExpireAt)
                }
                detailsViewModel.loadDetail(
                    DetailsUseCase.Params(currentStoryId, isPremium, skipAdsEntity, needFreeAfterWaiting),
                )
                detailsViewModel.adPassState.value = AdPassState(activatedSkipAds)
            }
        }

        mainViewModel.achievementMarks.observe(viewLifecycleOwner) { achievementMarks ->
            val detailsViewModel = viewModel
            // Marks are matched to this screen by storyId. Before detailsEvent is set, nothing
            // matches and the flag is false.
            val achievedStory = achievementMarks?.firstOrNull { storyItem ->
                val details = detailsViewModel.detailsEvent
                details != null && storyItem.storyId == details.storyId
            }
            val isAchieveMaintained = achievedStory != null

            val current = detailsViewModel.makeMoreMenuEnable.value
            // Only the achievement half is replaced and the item half is kept. Before any value
            // exists, the item half starts as false.
            detailsViewModel.makeMoreMenuEnableMutable.value =
                current?.copy(first = isAchieveMaintained) ?: Pair(isAchieveMaintained, false)
        }

        mainViewModel.itemMarks.observe(viewLifecycleOwner) { itemMarks ->
            val detailsViewModel = viewModel
            val itemStory = itemMarks?.firstOrNull { storyItem ->
                val details = detailsViewModel.detailsEvent
                details != null && storyItem.storyId == details.storyId
            }
            val isItemMaintained = itemStory != null

            val current = detailsViewModel.makeMoreMenuEnable.value
            // Only the item half is replaced and the achievement half is kept. Before any value
            // exists, the achievement half starts as false.
            detailsViewModel.makeMoreMenuEnableMutable.value =
                current?.copy(second = isItemMaintained) ?: Pair(false, isItemMaintained)
        }

        mainViewModel.teaserAutoPlay.observe(viewLifecycleOwner) {
            binding.viewTeaser.setAutoPlay(it)
        }
    }

    override fun initViews() {
        binding.run {
            with(toolbarDetails) {
                setNavigationClickListener {
                    viewModel.onBackPressed()
                }
                // A MORE button already on the toolbar is shown again rather than added a second
                // time. The icon follows the toolbar theme only when the button is first added.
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
                        { viewModel.onClickMore() },
                    )
                }
                setMenuClickListener {
                    viewModel.onClickMenu()
                }
            }
            viewToolbarDivider.visibility = View.GONE

            if (!viewModel.episodeSortOrder.isLatestFirst()) {
                selectOrderFirst()
            } else {
                selectOrderRecent()
            }

            recyclerDetails.adapter = episodeAdapterLazy.value

            (recyclerDetails.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

            // Both alphas are recomputed from the absolute scroll offset on every scroll change.
            scrollDetails.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                updateScrollAlpha(scrollY)
                updateToolbarAlpha(scrollY)
            }
            scrollDetails.setTargetView(imgNovelCover)

            textDetailsOrderFirst.setOnClickListener {
                viewModel.onClickOrderFirst()
            }

            textDetailsOrderRecent.setOnClickListener {
                viewModel.onClickOrderRecent()
            }

            textRetryFirst.setOnClickListener {
                viewModel.onClickRetryFirst()
            }

            // consumes clicks on the cover image
            imgNovelCover.setOnClickListener {
            }
            viewFinalEnding.setOnDetail {
                viewModel.onClickFinalEndingDetail()
            }
            expandedMenu.setVisibilityListener { visible ->
                expandedMenuTopView.isVisible = visible
            }
        }
    }

    private fun renderToolbarLanguageButton(isVisible: Boolean) {
        val toolbar = binding.toolbarDetails
        if (isVisible) {
            // The GLOBAL button follows the same rule: reuse it if present, otherwise add it with
            // an icon matching the current theme. Hiding it never removes it.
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
                    { viewModel.selectStoryLanguage() },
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
     * With a teaser, the cover is INVISIBLE rather than GONE, so it keeps its layout height for
     * the scroll math. The scroll target is cleared until the video reports readiness, then moves
     * to the teaser.
     */
    private fun renderTeaserVideo(teaserUrl: String?, thumbnail: String) {
        binding.run {
            if (!teaserUrl.isNullOrEmpty()) {
                scrollDetails.setTargetView(null)
                viewTeaser.visibility = View.VISIBLE
                imgNovelCover.visibility = View.INVISIBLE
                viewTeaser.setVideoUrl(Uri.parse(teaserUrl), thumbnail) {
                    scrollDetails.setTargetView(viewTeaser)
                }
            } else {
                imgNovelCover.visibility = View.VISIBLE
                viewTeaser.visibility = View.GONE
            }
        }
    }

    /**
     * Every button writes into the same view after one reset. A later button in the list overrides
     * the description and click action of an earlier one, so list order decides what is shown.
     */
    private fun renderBottomButton(buttons: List<DetailBottomButton>) {
        val purchaseButton = binding.premiumStoryPurchaseButtonView
        purchaseButton.reset()
        for (button in buttons) {
            if (button is DetailBottomButton.UnlimitedStory) {
                purchaseButton.setCoinStyle()
                purchaseButton.setDescription(getString(R.string.store_popup_button_buy_unlimited_story))
                purchaseButton.setSuffixIconResource(R.drawable.ic_coin_1)
                purchaseButton.setPrice(button.product.price)
                purchaseButton.setOnClickBackgroundView { viewModel.onClickBottomButton(button) }
                continue
            }
            if (button is DetailBottomButton.FirstChapter) {
                purchaseButton.setDescription(getString(R.string.storydetail_screen_button_show_first_chapter))
                purchaseButton.setOnClickBackgroundView { viewModel.onClickStartFirstChapter() }
                continue
            }
            if (button is DetailBottomButton.ContinueStory) {
                purchaseButton.setDescription(getString(R.string.storydetail_popup_button_continue_story))
                purchaseButton.setOnClickBackgroundView { viewModel.onClickBottomButton(button) }
                continue
            }
            if (button is DetailBottomButton.Start) {
                purchaseButton.setDescription(getString(R.string.common_screen_button_start))
                // A disabled Start keeps its label but gets no click action.
                if (button.isEnabled) {
                    purchaseButton.setOnClickBackgroundView { viewModel.onClickBottomButton(button) }
                    continue
                }
                purchaseButton.setDisabled()
                continue
            }
            if (button is DetailBottomButton.ReturnFirst) {
                purchaseButton.setDescription(getString(R.string.storydetail_popup_button_return_first))
                purchaseButton.setOnClickBackgroundView { viewModel.onClickReturnFirst() }
                continue
            }
            if (button is DetailBottomButton.Alarm) {
                purchaseButton.setDescription(
                    getString(
                        if (button.isAlarmOn) {
                            R.string.storydetail_popup_label_complete_receive_alert
                        } else {
                            R.string.common_screen_button_get_push
                        },
                    ),
                )
                // With the alarm already on, the button shows a check icon and takes no clicks.
                // Otherwise the prefix icon is cleared with resource 0.
                if (button.isAlarmOn) {
                    purchaseButton.setOnClickBackgroundView(null)
                    purchaseButton.setDisabled()
                    purchaseButton.setPrefixIconResource(R.drawable.alarm_icon_check)
                    continue
                }
                purchaseButton.setPrefixIconResource(0)
                purchaseButton.setOnClickBackgroundView { viewModel.onClickAlarm() }
                continue
            }
            if (button is DetailBottomButton.Purchase) {
                purchaseButton.setPurchaseButton { viewModel.onClickBottomButton(button) }
            }
        }
    }

    private fun showPushOptInBottomSheet() {
        val sheet = ComposeBottomSheetDialogFragment()
        sheet.content = {
            OptInBottomSheetScreen(
                onAlarmOkClick = { allow ->
                    viewModel.onAlarmOkClick(allow)
                    sheet.dismiss()
                },
            )
        }
        sheet.show(childFragmentManager, "ComposeBottomSheetDialogFragment")

        // The opt-in event is sent only once both storyId and eventSender are set.
        val currentStoryId = storyId
        val sender = eventSender
        if (currentStoryId != null && sender != null) {
            sender.sendViewOptInBottomSheetEvent(currentStoryId, DetailsEventSender.OptInBottomSheetType.LIKE)
        }
    }

    private fun showRestartBottomSheet(sheet: DetailBottomSheet.RestartSheetData) {
        val episode = sheet.episode
        val restartSheet = RestartEpisodeBottomSheet()
        restartSheet.storyId = sheet.storyId
        restartSheet.storyName = episode.storyName
        restartSheet.title = episode.title
        restartSheet.timeLeaped = episode.timeLeapPrice
        // Coming from the final ending dialog, the restart always targets chapter 0.
        restartSheet.requestEpisodeIndex = if (sheet.isFinalEndingDialog) 0 else episode.index
        restartSheet.advertisement = episode.showAd
        restartSheet.callback = {
            viewModel.onClickRestart(sheet)
        }
        restartSheet.isAdult = episode.isAdult
        // The sheet is stored so that the next detailBottomSheet event, or the premium ad dialog,
        // can dismiss it.
        bottomSheet = restartSheet
        restartSheet.show(childFragmentManager, "RestartEpisodeBottomSheet")
        eventSender?.sendViewRestartBottomSheetEvent(
            episode.index,
            if (episode.state == Episode.State.DONE) "end" else "middle",
            false,
        )
    }

    private fun showFreeTimeLeapBottomSheet(sheet: DetailBottomSheet.FreeTimeLeapSheetData) {
        val episode = sheet.episode
        val freeTimeLeapSheet = FreeTimeleapBottomSheet()
        freeTimeLeapSheet.storyId = sheet.storyId
        freeTimeLeapSheet.storyName = episode.storyName
        freeTimeLeapSheet.title = episode.title
        // The free time leap sheet shows the episode's price, where the restart sheet shows
        // timeLeapPrice.
        freeTimeLeapSheet.timeLeaped = episode.price
        freeTimeLeapSheet.requestEpisodeIndex = episode.index
        freeTimeLeapSheet.advertisement = episode.showAd
        freeTimeLeapSheet.callback = {
            viewModel.onClickFreeTimeLeap(sheet)
        }
        freeTimeLeapSheet.isAdult = episode.isAdult
        bottomSheet = freeTimeLeapSheet
        freeTimeLeapSheet.show(childFragmentManager, "FreeTimeLeapBottomSheet")
        eventSender?.sendViewRestartBottomSheetEvent(
            episode.index,
            if (episode.state == Episode.State.DONE) "end" else "middle",
            true,
        )
    }

    private fun showStartFreeTimeLeapBottomSheet(sheet: DetailBottomSheet.StartFreeTimeLeapSheetData) {
        val episode = sheet.episode
        val freeTimeLeapSheet = FreeTimeleapBottomSheet()
        // isRestart = false separates starting with a free time leap from restarting with one.
        freeTimeLeapSheet.isRestart = false
        freeTimeLeapSheet.storyId = sheet.storyId
        freeTimeLeapSheet.storyName = episode.storyName
        freeTimeLeapSheet.title = episode.title
        freeTimeLeapSheet.timeLeaped = episode.price
        freeTimeLeapSheet.requestEpisodeIndex = episode.index
        freeTimeLeapSheet.advertisement = episode.showAd
        freeTimeLeapSheet.callback = {
            viewModel.onClickStartFreeTimeLeap(sheet)
        }
        freeTimeLeapSheet.isAdult = episode.isAdult
        bottomSheet = freeTimeLeapSheet
        freeTimeLeapSheet.show(childFragmentManager, "FreeTimeLeapBottomSheet")
        eventSender?.sendViewRestartBottomSheetEvent(
            episode.index,
            if (episode.state == Episode.State.DONE) "end" else "middle",
            true,
        )
    }

    private fun showPurchaseAllChapterBottomSheet(sheet: DetailBottomSheet.PurchaseAllChapterSheetData) {
        val composeSheet = ComposeBottomSheetDialogFragment()
        composeSheet.content = {
            PurchaseAllChapterBottomSheetScreen(
                sheetData = sheet,
                onClose = { composeSheet.dismiss() },
                onPurchase = {
                    composeSheet.dismiss()
                    viewModel.purchaseAllChapter(sheet)
                },
            )
        }
        composeSheet.show(childFragmentManager, "ComposeBottomSheetDialogFragment")
    }

    private fun showPurchaseChapterBottomSheet(sheet: DetailBottomSheet.PurchaseChapterSheetData) {
        // Only an Episode gets a sheet. Other chapter types show nothing here.
        val episode = sheet.storyChapterUiModelResult as? Episode
        if (episode != null) {
            val composeSheet = ComposeBottomSheetDialogFragment()
            composeSheet.content = {
                PurchaseChapterBottomSheetScreen(
                    sheetData = sheet,
                    onClose = { composeSheet.dismiss() },
                    onPurchase = {
                        composeSheet.dismiss()
                        viewModel.purchaseChapter(sheet)
                    },
                )
            }
            composeSheet.show(childFragmentManager, "ComposeBottomSheetDialogFragment")
        }
    }

    private fun showLanguageOptionBottomSheet(sheet: DetailBottomSheet.StoryLanguageOptions) {
        // The sheet needs the ToDetails event to apply a language. Without it, nothing is shown.
        val details = findNavigationEvent(NavigationEvent.ToDetails::class.java) ?: return
        val optionsSheet = OptionsBottomSheet()
        optionsSheet.title = getString(R.string.settings_screen_title_language_setting)
        optionsSheet.options = sheet.options
        optionsSheet.onOptionClick = { selectedStoryLanguageCode ->
            viewModel.onChangeStoryLanguage(details, selectedStoryLanguageCode)
        }
        optionsSheet.show(childFragmentManager, "OptionItemBottomSheet")
    }

    private fun showAdultCertificationLoginBottomSheet(type: DetailBottomSheet.AdultCertificationLogin.Type) {
        val sheet = ComposeBottomSheetDialogFragment()
        // The sheet cannot be dismissed by back or outside touch, only by its login or close
        // action.
        sheet.isCancelable = false
        sheet.content = {
            AdultLoginBottomSheetScreen(
                type = type,
                onClickLogin = {
                    sheet.dismiss()
                    viewModel.onClickAdultLogin(type)
                },
                onClickClose = { sheet.dismiss() },
            )
        }
        bottomSheet = sheet
        sheet.show(childFragmentManager, "AdultLoginBottomSheetScreen")
        AnalyticsLogger.logEvent("view_adult_login_popup")
    }

    /**
     * Each call restarts the fade from 0 over 300 ms. Clearing the listener stops one left on the
     * shared view animator by an earlier animation from firing again.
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
     * The purchase lock bar fades in only while the story is Purchasable. In every other state its
     * alpha is left as it is.
     */
    internal fun updateToolbarAlpha(scrollY: Int) {
        val freePassState =
            (viewModel.bottomSheetState.value as? BottomSheetState.BottomSheetLoaded)?.sheet?.freePassState
        if (freePassState !is FreePassState.Purchasable) {
            return
        }
        binding.run {
            val coverHeight = imgNovelCover.height
            val synopsisBottom = layoutSynopsisWrap.height + imgNovelCover.height
            // Alpha ramps from 0 at the bottom of the cover to 1 at the bottom of the synopsis.
            // For example, with cover 600 and synopsis 400, scrollY 800 gives 200 / 400 = 0.5.
            // With a zero-height synopsis the float division gives infinity, which is capped to 1.
            if (scrollY > coverHeight) {
                layoutBottomPurchasableLock.alpha =
                    ((scrollY - coverHeight).toFloat() / (synopsisBottom - coverHeight)).coerceAtMost(1f)
            } else {
                layoutBottomPurchasableLock.alpha = 0f
            }
        }
    }

    internal fun updateScrollAlpha(scrollY: Int) {
        binding.run {
            if (viewToolbarBackground.alpha <= 1f) {
                val height = imgNovelCover.height - viewToolbarBackground.height
                // The toolbar background reaches full opacity after scrolling the cover height,
                // minus the toolbar height, plus 12dp. For example, with cover 800px, toolbar
                // 150px and 12dp = 36px, the span is 686, so scrollY 343 gives 0.5.
                val alpha = scrollY.toFloat() / (DisplayUtils.dpToPx(requireContext(), 12f) + height)
                viewToolbarBackground.alpha = alpha.coerceAtMost(1f)
                // While the background is still translucent, a visible divider means the white
                // theme is wanted. Past full opacity, a gone divider means black is wanted. The
                // isFullMode observer then flips the divider, so each switch is requested only
                // once per crossing.
                if (alpha <= 1f) {
                    if (viewToolbarDivider.visibility == View.VISIBLE) {
                        viewModel.setToolbarTheme(ActionToolbar.Theme.WHITE)
                    }
                } else if (viewToolbarDivider.visibility == View.GONE) {
                    viewModel.setToolbarTheme(ActionToolbar.Theme.BLACK)
                }
            }
        }
    }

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
     * isAdLoading is still reset.
     */
    fun handleEpisodeStart(episodeStartType: EpisodeStartType, episode: Episode) {
        hideLoading()
        rewardedAd = null
        if (episodeStartType == EpisodeStartType.START) {
            viewModel.startChapter(episode, false)
        } else if (episodeStartType == EpisodeStartType.RESTART) {
            // A restart passes the episode's timeLeapPrice, the same value shown in the restart
            // sheet.
            viewModel.restartChapter(episode, true, episode.timeLeapPrice)
        }
        viewModel.isAdLoading = false
    }

    private fun loadRewardedAd(
        episodeStartType: EpisodeStartType,
        episode: Episode,
        admobPlacement: AdmobType,
        checkAdsInitialized: Boolean,
        rewardCallback: AdRewardCallback,
    ) {
        // This is set before any branch. Both immediate branches clear it again in
        // handleEpisodeStart, so a failed precondition never leaves isAdLoading stuck at true.
        viewModel.isAdLoading = true
        // The ad is skipped and the episode starts directly in two cases: MobileAds is not
        // initialised while the caller asked for that check, or the fragment has no activity.
        // Otherwise the episode starts only from RewardedAdLoadListener.
        if (checkAdsInitialized && !welneZoApplication().isMobileAdsInitialized) {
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
