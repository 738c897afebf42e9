/*
 * Hosts a web novel reader: a WebView inside a Compose screen, driven by events from the view
 * model. initData builds a WebNovelSetting from configUseCase values and opens the chapter named
 * in the fragment arguments. initView observes the view model. Setting changes update the window
 * brightness, send a style script to the page and switch dark mode. A payload event installs a
 * JavaScript bridge and loads the reader page. The WebView arrives later through webViewCallback,
 * and pendingPayload covers either order of WebView creation and payload arrival. Chapter move
 * events go through handleChapterPurchaseState, which loads a rewarded ad, opens the chapter or
 * buys it, while onCreateView and onStop save and restore the system brightness.
 */
package com.evnetra.welnezo.ui.novel

import com.evnetra.welnezo.data.source.remote.ServerSetting
import analytics.AnalyticsLogger
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import com.evnetra.welnezo.WelneZoApp
import co.ab180.airbridge.Airbridge
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.architecture.base.compose.BaseComposeFragment
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.analytics.google.GAConstant
import com.evnetra.welnezo.analytics.google.args.StartTypeEventArg
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.model.webnovel.NovelTheme
import com.evnetra.welnezo.model.webnovel.ViewMode
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.common.compose.bottomsheet.PurchaseChapterBottomSheetScreen
import com.evnetra.welnezo.ui.common.dialog.TextDialog
import com.evnetra.welnezo.ui.novel.compose.NovelThemeActionIcon
import com.evnetra.welnezo.ui.novel.compose.NovelBottomMenu
import com.evnetra.welnezo.ui.novel.compose.NovelThemeActionToolbar
import com.evnetra.welnezo.ui.novel.compose.WebNovelViewCompose
import com.evnetra.welnezo.ui.novel.webview.NovelWebBridge
import com.evnetra.welnezo.usecase.entities.webnovel.WebNovelChapterEntity
import com.evnetra.welnezo.utils.DisplayDirection
import com.evnetra.welnezo.utils.hideLoading
import com.evnetra.welnezo.utils.showLoading
import com.evnetra.welnezo.utils.showToast
import ui.base.getScreenWidth
import app.welnezo.ending.ErrorState
import event.Event
import event.EventObserver
import gesture.NovelGestureDetector
import androidx.navigation.fragment.findNavController
import timber.log.Timber
import app.viewer.settings.WebNovelSetting

/**
 * The subclass chooses the view model type. initView, createComposeView, onCreateView,
 * onDestroyView, onPause and onResume are final here, so subclasses can still override initData
 * and onStop.
 */
abstract class BaseNovelFragment<T : BaseNovelViewModel> : BaseComposeFragment<T>() {
    /**
     * Shared with the host activity. The fragment uses it to set dark mode, enter full screen and
     * refresh the user.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * The object name the page scripts see for NovelWebBridge. Both places that add the interface
     * use this name, so the page always finds the bridge under one name.
     */
    private val bridgeName = "androidWelnezoWebViewApi"

    /**
     * Stays null until webViewCallback runs. Every script call goes through webView?., so styles,
     * page turns and payloads sent before then never reach the page.
     */
    private var webView: WebView? = null

    /**
     * The brightness most recently written to the window. The settings observer compares against
     * it so the window attributes are rewritten only when brightness changes.
     */
    private var currentBrightness: Int = 0

    /**
     * Public slot for a loaded rewarded ad; startChapterAfterAd resets it to null before opening
     * the chapter.
     */
    var rewardedAd: RewardedAd? = null

    /**
     * Rebuilt on each chapter info emission and cleared in onDestroyView. Every analytics branch
     * in initView is skipped while it is null.
     */
    private var chapterPurchaseParams: ChapterPurchaseParams? = null

    /**
     * Compose state read by the top toolbar. It is filled from the title of each chapter info
     * emission.
     */
    val storyTitle = mutableStateOf("")

    /**
     * The WebView is captured when NovelWebView creates it. A chapter file that arrived before
     * that is loaded then; other webView?. calls made before it are skipped.
     */
    private val webViewCallback: (WebView) -> Unit = {
        webView = it
        pendingPayload?.let { payload ->
            it.addJavascriptInterface(NovelWebBridge(it, viewModel, payload), bridgeName)
            // The bridge is added before loadUrl because WebView exposes a JavaScript interface
            // only to pages loaded after it was added.
            it.loadUrl(ServerSetting.url("https://novel-reader.example"))
        }
    }

    /** The last chapter file handed to the page, kept for a WebView created after it arrived. */
    private var pendingPayload: String? = null

    /**
     * Gets the position chosen in the bottom menu and truncates it toward zero, so 12.8 sends
     * goPage(12).
     */
    private val scrollFinishCallback: (Float) -> Unit = {
        webView?.evaluateJavascript("javascript:goPage(${it.toInt()})", evaluateCallback)
    }

    // The screen is split into thirds: the side zones turn pages, the center toggles the menu.
    private val touchListener = object : NovelGestureDetector.OnTapListener {
        // Taps are ignored until a viewer setting exists. In scroll mode every tap toggles the
        // menu. In page mode only the center third toggles it, and the side thirds turn the page.
        override fun onTap(event: MotionEvent) {
            // One third of the screen width. On a 1080 pixel screen, x below 360 is LEFT and x
            // above 720 is RIGHT. Everything in between, including exactly 360 and 720, is CENTER.
            val screenWidth = requireContext().getScreenWidth() / 3
            val direction = when {
                event.x < screenWidth -> DisplayDirection.LEFT
                event.x > screenWidth * 2 -> DisplayDirection.RIGHT
                else -> DisplayDirection.CENTER
            }

            // A null setting falls through with no effect, so taps made before initData posts a
            // setting do nothing.
            viewModel.webNovelSetting.value?.let { setting ->
                if (setting.viewerMode == ViewMode.SCROLL || direction == DisplayDirection.CENTER) {
                    // Flips the Compose state that both AnimatedVisibility blocks in
                    // createComposeView read, so the top and bottom menus show or hide together.
                    viewModel.showMenu.value = !viewModel.showMenu.value
                } else {
                    if (direction == DisplayDirection.LEFT) {
                        // A page turn also hides the menu, so the menu never stays open over a
                        // turned page.
                        webView?.evaluateJavascript("javascript:goPrevPage()", evaluateCallback)
                        viewModel.showMenu.value = false
                    } else if (direction == DisplayDirection.RIGHT) {
                        webView?.evaluateJavascript("javascript:goNextPage()", evaluateCallback)
                        viewModel.showMenu.value = false
                    }
                }
            }
        }
    }

    /**
     * System brightness scaled to 0..1, set in onCreateView. It is handed to the settings sheet
     * and written back to the window in onStop.
     */
    private var savedBrightness: Float? = null

    /**
     * True only when a setting exists and its mode is PAGE; a missing setting counts as not paged.
     */
    private val isPagedMode: () -> Boolean = {
        val mode = viewModel.webNovelSetting.value?.viewerMode
        mode == ViewMode.PAGE
    }

    /**
     * One callback instance receives the results of every evaluateJavascript call made by this
     * fragment.
     */
    private val evaluateCallback = EpubScriptResultCallback()

    /**
     * Reads the "event" parcelable. API 33 and later use the class-typed overload, and older
     * versions use the untyped one. Returns null when the fragment has no arguments.
     */
    fun getNovelArguments(): NavigationEvent.ToWebNovel? {
        return if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("event", NavigationEvent.ToWebNovel::class.java)
        } else {
            arguments?.getParcelable("event")
        }
    }

    /**
     * Builds the reader setting and opens the first chapter; it runs before the observers in
     * initView see any value.
     */
    override fun initData() {
        val event = getNovelArguments()
        // The viewer mode follows isSubscribed: subscribed users start in PAGE mode and all others
        // in SCROLL.
        val mode =
            if (viewModel.configUseCase.isSubscribed()) ViewMode.PAGE else ViewMode.SCROLL
        // A null stored key falls back to WHITE_BLACK. A key that matches no NovelTheme name makes
        // valueOf throw IllegalArgumentException.
        val themeMode = NovelTheme.valueOf(
            viewModel.configUseCase.getThemeKey() ?: NovelTheme.WHITE_BLACK.name
        )

        // The four values below are read through the configUseCase getters shown. The observer in
        // initView then maps brightness to the window and the three offsets to CSS sizes.
        val brightness = viewModel.configUseCase.getScreenWidth()
        val fontSize = viewModel.configUseCase.getAppOpenCount()
        val lineHeight = viewModel.configUseCase.getSessionCount()
        val letterSpace = viewModel.configUseCase.getVersionCode()

        WebNovelSetting(
            viewerMode = mode,
            brightness = brightness,
            fontSizeOffset = fontSize,
            lineHeightOffset = lineHeight,
            letterSpaceOffset = letterSpace,
            novelTheme = themeMode,
        ).let {
            // The setting is posted only when it differs from the current one, so a recreated view
            // with unchanged values does not re-trigger the observers.
            if (it != viewModel.webNovelSetting.value) {
                viewModel.settingEvents.value = it
                viewModel.themeLiveData.value = it.novelTheme
            }
        }

        // With no arguments no chapter is opened, and the screen waits for later events.
        event?.let {
            viewModel.openChapter(
                storyId = it.novelId,
                chapterIndex = it.chapterId,
                adsView = it.willUseCoin,
                startTypeEventArg = it.startTypeEventArg,
            )
        }
    }

    /**
     * Wrapped in with(viewModel), so unqualified LiveData names refer to the view model's members.
     */
    final override fun initView() = with(viewModel) {
        // If brightness differs from the last value applied, the window brightness is updated.
        // The viewer style is then sent to the page on every emission. currentBrightness starts
        // at 0, so the first emission with a non-zero brightness also updates the window.
        webNovelSetting.observe(viewLifecycleOwner) { setting ->
            if (currentBrightness != setting.brightness) {
                currentBrightness = setting.brightness
                activity?.window?.apply {
                    attributes = attributes?.apply {
                        // Window brightness runs 0..1, so a setting of 60 becomes 0.6.
                        screenBrightness = setting.brightness.toFloat() / 100f
                    }
                }
            }
            // The style goes out only while a WebView exists; an emission that arrives earlier is
            // not queued.
            run {
                webView?.let { webView ->
                    val fontSize = when (setting.fontSizeOffset) {
                        1 -> 12
                        2 -> 14
                        3 -> 15
                        4 -> 16
                        5 -> 18
                        6 -> 20
                        7 -> 24
                        8 -> 30
                        else -> 16
                    }
                    // Offset 3 and any unlisted offset give 24.
                    val lineHeight = when (setting.lineHeightOffset) {
                        1 -> 18
                        2 -> 22
                        4 -> 28
                        5 -> 36
                        6 -> 48
                        else -> 24
                    }
                    // Offset 3 and any unlisted offset give -0.3.
                    val letterSpace = when (setting.letterSpaceOffset) {
                        1 -> -2.0
                        2 -> -1.0
                        4 -> 0.6
                        5 -> 1.2
                        6 -> 3.0
                        else -> -0.3
                    }

                    // Every value is sent as a quoted string inside an object literal, for example
                    // fontSize: '18', lineHeight: '24', letterSpacing: '-0.3'.
                    webView.evaluateJavascript(
                        "javascript:setViewerStyle({" +
                            "viewerMode: '${setting.viewerMode.value}'," +
                            "themeColor: '${setting.novelTheme.value}'," +
                            "fontSize: '$fontSize'," +
                            "lineHeight: '$lineHeight'," +
                            "letterSpacing: '$letterSpace'" +
                            "})",
                        evaluateCallback,
                    )
                }
            }

            // Dark mode is on when the theme's ordinal is 2 or 3, so this depends on the
            // declaration order of NovelTheme.
            mainViewModel.setDarkMode(
                isDarkMode = setting.novelTheme.ordinal == 2 || setting.novelTheme.ordinal == 3
            )
        }
        // The payload is saved first, so a WebView created later still gets it through
        // webViewCallback. If a WebView already exists, the bridge is added with the new payload
        // and the page is reloaded.
        stringEventsExposed.observe(viewLifecycleOwner, EventObserver { waterMarkPayload ->
            pendingPayload = waterMarkPayload
            webView?.let { webView ->
                webView.addJavascriptInterface(
                    NovelWebBridge(webView, viewModel, waterMarkPayload),
                    bridgeName
                )
                webView.loadUrl(ServerSetting.url("https://novel-reader.example"))
            }
        })
        // Shows or hides the shared loading overlay as the view model asks.
        loadingEventsExposed.observe(viewLifecycleOwner, EventObserver { isVisible ->
            if (isVisible) {
                showLoading()
            } else {
                hideLoading()
            }
        })
        // Each navigation event is handed to Navigator with this fragment's nav controller.
        navigationEventsExposed.observe(viewLifecycleOwner, EventObserver { event ->
            Navigator.navigateTo(findNavController(), event)
        })
        // Each chapter emission builds fresh purchase and analytics parameters. fromPush and from
        // come from the arguments, or false and "" when there are none.
        chapterLiveDataExposed.observe(viewLifecycleOwner) { info ->
            val event = getNovelArguments()
            storyTitle.value = info.title
            chapterPurchaseParams = ChapterPurchaseParams(
                fragment = this@BaseNovelFragment,
                storyName = info.storyName,
                storyId = info.storyId,
                chapterId = info.chapterId,
                chapterNumber = info.chapterIndex,
                storyType = if (info.isChallengeStory) {
                    // Challenge stories are tagged UGC; all others are tagged ON_STAGE.
                    GAConstant.StoryGenerateType.UGC.value
                } else {
                    GAConstant.StoryGenerateType.ON_STAGE.value
                },
                playType = PlayType.WebNovel,
                fromPush = event?.fromDeepLink ?: false,
                from = event?.detailsFromSection ?: ""
            )
        }

        // Both chapter move streams go to the same handler, so an ad, a direct open or a purchase
        // is chosen by the same rules.
        loadingEvents2Exposed.observe(viewLifecycleOwner, EventObserver { state ->
            handleChapterPurchaseState(state)
        })

        // Same handling as the stream above.
        chapterErrorEventsExposed.observe(viewLifecycleOwner, EventObserver { state ->
            handleChapterPurchaseState(state)
        })

        // FinishError leaves the screen and shows the message. NormalError only shows the message.
        // Any other ErrorState is ignored.
        errorStateEventsExposed.observe(viewLifecycleOwner, EventObserver { result ->
            if (result is ErrorState.FinishError) {
                Navigator.navigateWithArgs(findNavController(), null)
                showToast(result.msg)
            } else if (result is ErrorState.NormalError) {
                showToast(result.msg)
            }
        })

        // Shows the sprint mode dialog and logs that the popup was viewed.
        unitEvents3Exposed.observe(viewLifecycleOwner, EventObserver {
            val sprintModeDialog = SprintModeDialog().apply {
                // The view model is qualified with the fragment label so it cannot resolve to a
                // member of the dialog receiver. isVisibleLiveData is set only when chapter info
                // has already arrived.
                onSprintModeConfirm = {
                    if (this@BaseNovelFragment.viewModel.chapterLiveDataExposed.value != null) {
                        this@BaseNovelFragment.viewModel.isVisibleLiveData.value = true
                    }
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.webnovel_toast_title_sprint),
                        Toast.LENGTH_SHORT
                    ).show()
                    this@BaseNovelFragment.viewModel.analyticsEvents.value =
                        Event(NovelAnalyticsEventModel.TouchSprintWatchConfirm)
                }
            }
            // Shown on the child fragment manager, so the dialog belongs to this fragment.
            sprintModeDialog.show(childFragmentManager, "SprintModeDialog")
            viewModel.analyticsEvents.value = Event(NovelAnalyticsEventModel.ViewSprintWatchPopup)
        })

        messageEventsExposed.observe(viewLifecycleOwner, EventObserver { message ->
            Toast.makeText(
                requireContext(),
                message.getString(requireContext()),
                Toast.LENGTH_SHORT
            ).show()
        })

        // Each branch runs only while chapterPurchaseParams is set. Events before the first
        // chapter info, or after onDestroyView, are dropped. Some branches send the ids as strings
        // and others pass the raw values.
        analyticsEventsExposed.observe(viewLifecycleOwner, EventObserver { event ->
            when (event) {
                is NovelAnalyticsEventModel.StartChapterFirst -> {
                    // Sends the first chapter start to three sinks: the app logger, the Facebook
                    // StartTrial event and two Airbridge events.
                    chapterPurchaseParams?.run {
                        AnalyticsLogger.logEvent(
                            "start_chapter_first",
                            "story_id" to storyId.toString(),
                            "story" to storyName,
                            "chapter_id" to chapterId.toString(),
                            "chapter" to chapterNumber,
                            "content_type" to playType.gaParam,
                            "story_type" to storyType,
                        )
                        // The fragment stored in the params is this fragment, so its context is
                        // the one used here.
                        AppEventsLogger.newLogger(fragment.requireContext())
                            .logEvent("StartTrial", null)
                        // The label joins story name and id with an underscore, for example
                        // "Title_12".
                        Airbridge.trackEvent(
                            "start_chapter_first", label = "${storyName}_$storyId"
                        )
                        Airbridge.trackEvent(
                            "start_chapter_novel_first", label = "${storyName}_$storyId"
                        )
                    }
                }
                is NovelAnalyticsEventModel.TouchSettings -> {
                    chapterPurchaseParams?.run {
                        // This and the following short branches use the params only as a guard;
                        // they log the event name alone.
                        AnalyticsLogger.logEvent("touch_viewer_editor")
                    }
                }
                is NovelAnalyticsEventModel.TouchNextChapter -> {
                    chapterPurchaseParams?.run {
                        AnalyticsLogger.logEvent("touch_move_chapter")
                    }
                }
                is NovelAnalyticsEventModel.TouchSprintWatchConfirm -> {
                    chapterPurchaseParams?.run {
                        AnalyticsLogger.logEvent("touch_sprint_watch_confirm")
                    }
                }
                is NovelAnalyticsEventModel.TouchSprintWatch -> {
                    chapterPurchaseParams?.run {
                        AnalyticsLogger.logEvent("touch_sprint_watch")
                    }
                }
                is NovelAnalyticsEventModel.ViewSprintWatchPopup -> {
                    chapterPurchaseParams?.run {
                        AnalyticsLogger.logEvent("view_sprint_watch_popup")
                    }
                }
                is NovelAnalyticsEventModel.ViewChapterEndingFirst -> {
                    chapterPurchaseParams?.run {
                        AnalyticsLogger.logEvent(
                            "view_chapter_ending_first",
                            "story" to storyName,
                            "story_id" to storyId,
                            "chapter_id" to chapterId,
                            "chapter" to chapterNumber,
                            "story_type" to storyType,
                            "content_type" to playType.gaParam,
                        )
                    }
                }
                is NovelAnalyticsEventModel.ViewChapterEnding -> {
                    // The Airbridge labels below join story name and chapter id, for example
                    // "Title_301".
                    chapterPurchaseParams?.let {
                        AnalyticsLogger.logEvent(
                            "view_chapter_ending",
                            "story" to it.storyName,
                            "story_id" to it.storyId,
                            "chapter_id" to it.chapterId,
                            "chapter" to it.chapterNumber,
                            "story_type" to it.storyType,
                            "content_type" to it.playType.gaParam,
                        )
                        Airbridge.trackEvent(
                            "end_chapter", "isChapterEnding", "${it.storyName}_${it.chapterId}",
                            null, null, null
                        )
                        Airbridge.trackEvent(
                            "end_chapter_novel ", null, "${it.storyName}_${it.chapterId}",
                            null, null, null
                        )
                    }
                }
                is NovelAnalyticsEventModel.TouchTicketForNextChapter -> {
                    chapterPurchaseParams?.run {
                        // The coin count comes from the event itself; the story and chapter fields
                        // come from the current params.
                        AnalyticsLogger.logEvent(
                            "touch_ticket_for_next_chapter",
                            "story" to storyName,
                            "story_id" to storyId.toString(),
                            "chapter_id" to chapterId.toString(),
                            "chapter" to chapterNumber,
                            "coin" to event.coinCount,
                            "content_type" to playType.gaParam,
                        )
                    }
                }
                is NovelAnalyticsEventModel.PayTicketForEachChapter -> {
                    chapterPurchaseParams?.let {
                        // full_coin and coin come from the event, and from is the name of
                        // purchaseFromType in the params.
                        AnalyticsLogger.logEvent(
                            "pay_ticket_for_each_chapter",
                            "story" to it.storyName,
                            "story_id" to it.storyId,
                            "chapter_id" to it.chapterId,
                            "chapter" to it.chapterNumber,
                            "full_coin" to event.fullCoin,
                            "coin" to event.coin,
                            "from" to it.purchaseFromType.name,
                            "content_type" to it.playType.gaParam,
                        )
                    }
                }
                is NovelAnalyticsEventModel.ViewEachChapterPurchasePopup -> {
                    chapterPurchaseParams?.let {
                        // Unlike the pay event, from here is the section string taken from the
                        // arguments.
                        AnalyticsLogger.logEvent(
                            "view_each_chapter_purchase_popup",
                            "story" to it.storyName,
                            "story_id" to it.storyId,
                            "chapter_id" to it.chapterId,
                            "chapter" to it.chapterNumber,
                            "full_coin" to event.fullCoin,
                            "coin" to event.coin,
                            "from" to it.from,
                            "content_type" to it.playType.gaParam,
                        )
                    }
                }
                is NovelAnalyticsEventModel.TouchChangeScrollType -> {
                    chapterPurchaseParams?.run {
                        // Only the new scroll type is logged; the params serve as a guard.
                        AnalyticsLogger.logEvent(
                            "touch_change_scroll_type",
                            "type" to event.scrollType.gaParam,
                        )
                    }
                }
                is NovelAnalyticsEventModel.TouchViewerSetting -> {
                    chapterPurchaseParams?.run {
                        AnalyticsLogger.logEvent(
                            "touch_viewer_editor_setting",
                            "setting" to event.editorSettingType.gaParam,
                        )
                    }
                }
                is NovelAnalyticsEventModel.StartChapter -> {
                    chapterPurchaseParams?.let {
                        // start, price and pay come from the event, and pay is sent as "Y" or "N".
                        // with_custom_character is always false.
                        AnalyticsLogger.logEvent(
                            "start_chapter",
                            "story" to it.storyName,
                            "story_id" to it.storyId.toString(),
                            "chapter_id" to it.chapterId.toString(),
                            "chapter" to it.chapterNumber,
                            "start" to event.startType.gaParam,
                            "price" to event.price,
                            "pay" to if (event.pay) "Y" else "N",
                            "from_push" to it.fromPush,
                            "story_type" to it.storyType,
                            "content_type" to it.playType.gaParam,
                            "from" to it.from,
                            "with_custom_character" to false,
                        )
                        // Unlike the ending events, these labels use the chapter number, for
                        // example "Title_3".
                        Airbridge.trackEvent(
                            "start_chapter", null,
                            "${it.storyName}_${it.chapterNumber}",
                            null, null, null
                        )
                        Airbridge.trackEvent(
                            "start_chapter_novel", null,
                            "${it.storyName}_${it.chapterNumber}",
                            null, null, null
                        )
                    }
                }
                else -> Unit
            }
        })

        // Asks the activity-level view model to enter full screen.
        unitEventsExposed.observe(viewLifecycleOwner, EventObserver {
            mainViewModel.enterFullScreen()
        })

        // Asks the activity-level view model to refresh the user.
        unitEvents2Exposed.observe(viewLifecycleOwner, EventObserver {
            mainViewModel.refreshUser()
        })

        // Shows a retry dialog for the emitted data. Confirming re-checks whether that purchase
        // was already processed.
        actionResultEventsExposed.observe(viewLifecycleOwner, EventObserver { inputData ->
            val textDialogData = TextDialog.Data(
                title = getString(R.string.chat_popup_title_network_error),
                content = getString(R.string.chat_popup_label_chatgtp_error),
                buttonTextRes = R.string.common_popup_button_retry,
            )
            val inputDialog = TextDialog().apply {
                dialogData = textDialogData
                onConfirmClick = {
                    this@BaseNovelFragment.viewModel.checkChapterPurchaseAlreadyProcessed(inputData)
                }
            }
            inputDialog.show(childFragmentManager, "InputDialog")
        })
    }

    /**
     * Builds the whole screen: the WebView with its gesture detector, a top toolbar and a bottom
     * menu. Both bars slide in and out together with showMenu.
     */
    final override fun createComposeView(): ComposeView {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val scrollState = rememberScrollState()
                Scaffold { innerPadding ->
                    Box(modifier = Modifier.padding(innerPadding).fillMaxSize()) {
                        // Passes webViewCallback, so the WebView is captured here. The gesture
                        // detector sends taps to touchListener.
                        WebNovelViewCompose(
                            webViewCallback,
                            NovelGestureDetector(requireContext(), touchListener, viewModel)
                        )
                        // The top toolbar slides in from above: an offset of minus its full height
                        // starts it fully off screen.
                        AnimatedVisibility(
                            visible = viewModel.showMenu.value,
                            enter = slideInVertically { -it },
                            exit = slideOutVertically { -it },
                        ) {
                            // Two toolbar icons: comments, and the settings sheet. The sheet gets
                            // the view model and the saved system brightness, and opening it logs
                            // TouchSettings.
                            val actions = listOf<@Composable (NovelTheme) -> Unit>(
                                { theme ->
                                    NovelThemeActionIcon(
                                        theme = theme,
                                        resId = R.drawable.ic_toolbar_comment,
                                        onClick = { viewModel.showComment() },
                                    )
                                },
                                { theme ->
                                    NovelThemeActionIcon(
                                        theme = theme,
                                        resId = R.drawable.ic_font_setting,
                                        onClick = {
                                            val settingSheet = NovelSettingComposeBottomSheet()
                                            settingSheet.data =
                                                NovelSettingComposeBottomSheet.Data(viewModel, savedBrightness)
                                            settingSheet.show(childFragmentManager, "NovelSettingBottomSheet")
                                            viewModel.analyticsEvents.value =
                                                Event(NovelAnalyticsEventModel.TouchSettings)
                                        },
                                    )
                                },
                            )
                            // The back action leaves through Navigator with no arguments, the same
                            // call FinishError uses.
                            NovelThemeActionToolbar(
                                Modifier.align(Alignment.TopCenter),
                                storyTitle.value,
                                { Navigator.navigateWithArgs(findNavController(), null) },
                                viewModel,
                                actions,
                            )
                        }
                        // The bottom menu slides in from below, by its full height.
                        AnimatedVisibility(
                            visible = viewModel.showMenu.value,
                            modifier = Modifier.align(Alignment.BottomCenter),
                            enter = slideInVertically { it },
                            exit = slideOutVertically { it },
                        ) {
                            // The bottom menu gets scrollFinishCallback, so a finished scroll in
                            // the menu sends goPage to the page.
                            NovelBottomMenu(
                                Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(80.dp),
                                scrollFinishCallback,
                                viewModel,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs whether the ad path ends or is skipped. It hides the overlay, drops any ad, opens the
     * chapter as FIRST_START with isInit as the ad flag, and clears the view model's loading
     * state.
     */
    fun startChapterAfterAd(
        storyId: Int,
        chapterNumber: Int,
        isInit: Boolean,
    ) {
        hideLoading()
        rewardedAd = null
        viewModel.openChapter(
            storyId = storyId,
            chapterIndex = chapterNumber,
            startTypeEventArg = StartTypeEventArg.FIRST_START,
            adsView = isInit,
        )
        viewModel.setLoading(false)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The system setting runs 0..255, so 128 becomes about 0.50. The overload with no default
        // throws Settings.SettingNotFoundException if the setting is absent.
        savedBrightness = Settings.System.getInt(
            requireContext().contentResolver,
            Settings.System.SCREEN_BRIGHTNESS
        ) / 255f
        // The screen is entirely the Compose view; no layout is inflated.
        return createComposeView()
    }

    /**
     * Clearing the params makes analytics events that arrive after the view is gone skip logging.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        chapterPurchaseParams = null
    }

    /**
     * Calls only super. It is final, so subclasses cannot hook pause.
     */
    final override fun onPause() {
        super.onPause()
    }

    /**
     * Calls only super. It is final, so subclasses cannot hook resume.
     */
    final override fun onResume() {
        super.onResume()
    }

    /**
     * Hides the overlay and puts the window back to the brightness read in onCreateView, so reader
     * brightness does not outlive the screen.
     */
    override fun onStop() {
        hideLoading()
        savedBrightness?.toFloat()?.let { brightness ->
            activity?.window?.apply {
                attributes = attributes?.apply {
                    screenBrightness = brightness
                }
            }
        }
        // When isAdultChecked is set, a DeadWhileLoadingRewardedAdException naming the view model
        // class is logged and sent to Crashlytics.
        if (viewModel.isAdultChecked) {
            WelneZoException.DeadWhileLoadingRewardedAdException("${viewModel::class.java.simpleName}").let {
                Timber.e("$it")
                FirebaseCrashlytics.getInstance().recordException(it)
            }
        }
        // super is called last, after the window and logging work above.
        super.onStop()
    }

    /**
     * Chooses one of three paths for a chapter move. showAd takes the rewarded ad path. CAN_READ
     * opens the chapter. Anything else buys it, directly in sprint mode or through a confirmation
     * sheet.
     */
    private fun handleChapterPurchaseState(state: MoveChapterEvent) {
        val entity = state.chapter
        val isInit = entity.showAd
        val chapterNumber = entity.id
        val storyId = entity.storyId
        if (entity.showAd) {
            // Loading is set before any ad branch; startChapterAfterAd clears it on the paths that
            // skip the ad.
            viewModel.setLoading(true)
            // When the state asks to block ads without SDK initialization and the app reports the
            // ads as not initialized, the failure is recorded and the chapter opens without an ad.
            if (state.enableAdmobBlockWithoutInitialization && !(requireActivity().application as WelneZoApp).adsInitialized) {
                val noAdException = WelneZoException.BlockedLoadRewardedAdException(
                    "MobileAds initialize failed in ${this::class.java.simpleName}."
                )
                Timber.e("$noAdException")
                FirebaseCrashlytics.getInstance().recordException(noAdException)
                startChapterAfterAd(
                    storyId = storyId,
                    chapterNumber = chapterNumber,
                    isInit = isInit,
                )
            } else if (activity == null) {
                // Without an attached activity no ad is requested and the chapter opens directly.
                Timber.i("Admob Ad load will fail, because Fragment was not attached.")
                startChapterAfterAd(
                    storyId = storyId,
                    chapterNumber = chapterNumber,
                    isInit = isInit,
                )
            } else {
                // The user is told the chapter starts after the ad. The listener gets this
                // fragment and the state to continue once loading finishes.
                Toast.makeText(
                    requireContext(),
                    getString(R.string.common_toast_title_start_next_chapter_after_ads),
                    Toast.LENGTH_SHORT
                ).show()

                // The ad unit comes from the state's admobType, so each event picks its own unit.
                val adUnitId = state.admobType.adId
                val adRequest = AdRequest.Builder().build()
                RewardedAd.load(
                    requireActivity(),
                    adUnitId,
                    adRequest,
                    RewardedAdLoadListener(this, state)
                )
            }
        } else if (entity.purchaseState == WebNovelChapterEntity.PurchaseState.CAN_READ) {
            // Readable chapters open directly with FIRST_START and no loading state.
            viewModel.openChapter(
                storyId = storyId,
                chapterIndex = chapterNumber,
                startTypeEventArg = StartTypeEventArg.FIRST_START,
                adsView = isInit,
            )
        } else {
            // In sprint mode the chapter is bought directly, with no confirmation sheet.
            if (state.sprintMode) {
                // In sprint mode the purchase starts at once, with no sheet and no popup
                // analytics.
                viewModel.purchase(entity)
            } else {
                // The sheet takes the store name from the current chapter info, or "" if none.
                // Purchase buys and dismisses; close only dismisses.
                val purchaseChapterSheet = ComposeBottomSheetDialogFragment().apply {
                    content = {
                        PurchaseChapterBottomSheetScreen(
                            entity.episodeImageUrl,
                            viewModel.chapterLiveDataExposed.value?.storyName ?: "",
                            entity.episodeName,
                            entity.price,
                            showAdultIcon = entity.isAdult,
                            onClickClose = { dismiss() },
                            onClickPurchase = {
                                viewModel.purchase(entity)
                                dismiss()
                            },
                        )
                    }
                }
                purchaseChapterSheet.show(
                    childFragmentManager,
                    "ComposeBottomSheetDialogFragment"
                )
                // Both fullCoin and coin are set to the entity price.
                viewModel.analyticsEvents.value = Event(
                    NovelAnalyticsEventModel.ViewEachChapterPurchasePopup(
                        fullCoin = entity.price,
                        coin = entity.price,
                    )
                )
            }
        }
    }
}
