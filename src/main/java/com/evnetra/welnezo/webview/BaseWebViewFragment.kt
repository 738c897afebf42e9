/*
 * Shows a web page inside a Compose Scaffold whose body follows the view model's urlFlow state:
 * the loading state for Loading, a retry screen for Error and a WebView with a JavaScript bridge
 * for Data. Subclasses supply the top bar and the bridge object, and may replace the back action
 * or the observers. observeUi turns view-model events into navigation, deep links, loading-state
 * toggles and gallery picks. showRewardAdFromWebView loads and shows a rewarded ad and reports
 * each failure through viewModel.updateAdStatus with the caller's callbackId. The gallery picker
 * is built in the init block once the lifecycle reaches CREATED, and it answers the file-chooser
 * callback held by the view model.
 */
package com.evnetra.welnezo.webview

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.architecture.base.compose.BaseComposeFragment
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.BuildConfig
import com.evnetra.welnezo.R
import com.evnetra.welnezo.analytics.google.args.DetailSectionEventArg
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.chat.SelectProfileImageManager
import com.evnetra.welnezo.utils.clearMainActivityState
import com.evnetra.welnezo.utils.refreshMainActivity
import com.evnetra.welnezo.webview.bridge.WebViewBridgeHandler
import com.evnetra.welnezo.webview.compose.WebViewScreen
import com.evnetra.welnezo.webview.compose.RetryErrorScreen
import solrizo.RewardAdEventParam
import solrizo.RewardType
import com.evnetra.welnezo.WelneZoApp
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.compose.runtime.remember
import event.EventObserver
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hosts a Compose WebView driven by VM. Subclasses supply the top bar and the JavaScript bridge
 * exposed as "androidWelnezoWebViewApi".
 */
abstract class BaseWebViewFragment<VM : BaseWebViewViewModel, WB : WebViewBridgeHandler>(
) : BaseComposeFragment<VM>() {

    /**
     * Assigned in the init block when the lifecycle reaches CREATED; reading it earlier, for
     * example from an image-chooser event, throws UninitializedPropertyAccessException.
     */
    lateinit var selectProfileImageManager: SelectProfileImageManager

    /**
     * Holds the last ad that loaded without an adapter error; it is set just before show and is
     * not cleared anywhere in this class.
     */
    var rewardedAd: RewardedAd? = null
    var isLoadingAd = false

    // Compose 뷰를 생성한다.
    override fun createComposeView(): ComposeView {
        // The composition reads viewModel.urlFlow, so every new WebViewState replaces the whole
        // Scaffold body.
        return ComposeView(requireContext()).apply {
            setContent {
                // Ties disposal of the composition to the view tree's lifecycle owner, so the
                // WebView composition is torn down with the fragment's view rather than on window
                // detach.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                Scaffold(
                    topBar = { WebActionToolBar() },
                    content = { innerPadding: PaddingValues ->
                        when (val uiState = viewModel.urlFlow.collectAsState().value) {
                            is WebViewState.Loading -> {
                                // Only the loading state is set here; the body stays empty until
                                // the state changes.
                                refreshMainActivity()
                            }

                            is WebViewState.Error -> {
                                // Retry asks the view model to load again; the result arrives as a
                                // new urlFlow value, which recomposes this when block.
                                RetryErrorScreen(
                                    isWebView = true,
                                    onRetry = {
                                        viewModel.retry()
                                    }
                                )
                            }

                            is WebViewState.Data -> {
                                // The loading state stays on until onReceivedTitle clears it.
                                refreshMainActivity()
                                // savedState reads the Bundle stored under "webViewState" in the
                                // view model's SavedStateHandle, and onSaveState passes new state
                                // to saveWebViewState, so the page can be restored after the view
                                // is recreated. backEvent is wrapped in remember so the same flow
                                // survives recomposition. onFinish takes the lambda that backFunc
                                // returns at composition time. A null file-chooser callback is
                                // dropped instead of being passed on.
                                WebViewScreen(
                                    paddingValues = innerPadding,
                                    webViewState = uiState,
                                    isDark = false,
                                    userAgent = "welnezo_android",
                                    backEvent = remember { MutableSharedFlow<Unit>() },
                                    reloadEvent = viewModel.reloadEventsView,
                                    evaluateJavaScriptEvent = viewModel.scriptEventsView,
                                    onReceivedTitle = { title ->
                                        viewModel.setTitle(title)
                                        clearMainActivityState()
                                    },
                                    onReceivedError = {},
                                    onFinish = backFunc(),
                                    bridge = Pair(
                                        "androidWelnezoWebViewApi",
                                        webViewBridge()
                                    ),
                                    onShowImageChooser = { callback ->
                                        callback?.let { viewModel.showImageChooser(it) }
                                    },
                                    savedState = viewModel.savedStateHandle.get<Bundle>("webViewState"),
                                    onSaveState = { state ->
                                        viewModel.saveWebViewState(state)
                                    }
                                )
                            }

                            else -> {}
                        }
                    }
                )
            }
        }
    }

    /**
     * Drawn as the Scaffold topBar above every urlFlow state, including Loading and Error.
     */
    @Composable
    /**
     * 상단 바를 그리는 컴포넌트
     */
    abstract fun WebActionToolBar()

    /**
     * The default back action navigates with null arguments; it is read only when the Data state
     * composes the WebView.
     */
    open fun backFunc(): () -> Unit = { Navigator.navigateWithArgs(findNavController(), null) }

    /**
     * observeUi is open, so a subclass override that does not call super drops the navigation,
     * loading, image and deep-link observers.
     */
    override fun initView() {
        observeUi()
    }

    /**
     * bridge 데이터를 생성한다.
     * @return WebViewBridgeHandler
     */
    abstract fun webViewBridge(): WB

    open fun observeUi() {
        // Every observer here is bound to viewLifecycleOwner, so it is removed when the fragment's
        // view is destroyed.
        viewModel.navigationEventsView.observe(viewLifecycleOwner, EventObserver {
            Navigator.navigateTo(findNavController(), it)
        })
        with(viewModel) {
            // true turns the main activity's loading state on and false clears it, the same pair
            // of calls that the WebView states and the ad loading use.
            loadingEventsExposed.observe(viewLifecycleOwner, EventObserver { event ->
                if (event) refreshMainActivity()
                else clearMainActivityState()
            })
            imageChooserEventsView.observe(
                viewLifecycleOwner,
                EventObserver {
                    // Only opens the gallery; the chosen image or a cancel comes back through the
                    // callbacks set up in the init block.
                    selectProfileImageManager.selectImageFromGallery()
                }
            )
            // The pair holds the deep link first and whether the user is anonymous second.
            deepLinkEventsView.observe(viewLifecycleOwner, EventObserver {
                // Deep links opened from here are tagged with the ETC detail-section analytics
                // value.
                Navigator.navigateByDeepLink(
                    findNavController(),
                    scheme = it.first,
                    fromAnalyticsParam = DetailSectionEventArg.ETC.value,
                    isLoginSupport = it.second
                )
            })
        }
    }

/**
 * 보상형 광고를 불러와 보여준다.
 */
    fun showRewardAdFromWebView(
        adId: String,
        callbackId: String,
        adsGaParams: NavigationEvent.AdsGaParams?
    ) {
        // The given adId is used only when it is non-blank and the build flavor is not exactly
        // "dev". The comparison is case-sensitive, so a "Dev" flavor keeps adId, while a blank
        // adId or the "dev" flavor falls back to the fixed unit id.
        val validatedAdId = if (adId.isNotBlank() && !BuildConfig.FLAVOR.equals(
                "dev",
                ignoreCase = false
            )
        ) {
            adId
        } else {
            "ca-app-pub-0000000000000000/0000000000"
        }
        // adEventParam is null when adsGaParams is null, and that null is passed on to
        // RewardedAdCallback and onReward.
        val adEventParam = adsGaParams?.run {
            val rewardType = when (this.rewardType) {
                "FREE_CHAPTER" -> {
                    // A null storyId becomes -1; the other story fields are passed through
                    // unchanged.
                    RewardType.FreeChapter(storyBundleId, storyId?.toInt() ?: -1, chapterId, chapterIndex, storyName, storyLanguage, storyGenre, playType)
                }

                "FREE_CHARACTER" -> {
                    RewardType.FreeCharacter(storyBundleId, storyId?.toInt() ?: -1, chapterId, chapterIndex, storyName, storyLanguage, storyGenre, playType)
                }

                else -> {
                    // Any rewardType other than the two chapter or character values is recorded as
                    // Coin.
                    RewardType.Coin()
                }
            }
            // The chosen unit id, not the raw adId, is recorded, so the event names the unit that
            // is actually requested.
            RewardAdEventParam(quataTra = quataTra, adUnitId = validatedAdId, rewardType = rewardType)
        }

        // A missing application, or one that is not a WelneZoApp, counts as not initialized,
        // because the safe cast yields null and null != true.
        if ((activity?.application as? WelneZoApp)?.adsInitialized != true) {
            with(
                WelneZoException.BlockedLoadRewardedAdException(
                    "MobileAds initialize failed in ${javaClass.simpleName}."
                )
            ) {
                Timber.e(this.toString())
                FirebaseCrashlytics.getInstance().recordException(this)
            }
            // Both early exits run before the loading state is turned on, so they only need to
            // report failure for callbackId.
            viewModel.updateAdStatus(callbackId, false)
            return
        }

        if (activity == null) {
            Timber.d("Admob Ad load will fail, because Fragment was not attached.")
            viewModel.updateAdStatus(callbackId, false)
            return
        }

        // Turned on only after both guards pass; each load callback clears it first.
        refreshMainActivity()

        val adRequest: AdRequest = AdRequest.Builder().build()
        // Loading is asynchronous, so the fragment may have detached by the time a callback runs.
        RewardedAd.load(
            requireActivity(),
            validatedAdId,
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    clearMainActivityState()
                    viewModel.updateAdStatus(callbackId, false)
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    clearMainActivityState()
                    // An ad can arrive with an adapter error in its response info; such an ad is
                    // logged, reported as failed and never stored or shown.
                    if (ad.responseInfo.loadedAdapterResponseInfo?.adError != null) {
                        with(
                            WelneZoException.LoadedAdHasErrorException(
                                "error in ${this@BaseWebViewFragment.javaClass.simpleName} : ${ad.responseInfo.loadedAdapterResponseInfo?.adError}"
                            )
                        ) {
                            Timber.e(this.toString())
                            FirebaseCrashlytics.getInstance().recordException(this)
                        }
                        viewModel.updateAdStatus(callbackId, false)
                    } else {
                        rewardedAd = ad
                        // The full-screen callback is set before show so that it receives the ad's
                        // display and dismiss events together with callbackId and the event
                        // params.
                        ad.fullScreenContentCallback = RewardedAdCallback(
                            this@BaseWebViewFragment,
                            callbackId,
                            adEventParam,
                            ad
                        )
                        // rewardedAd was just assigned, so this check mainly catches an activity
                        // that went away while the ad was loading.
                        if (rewardedAd != null && activity != null) {
                            try {
                                rewardedAd?.let { admobAd ->
                                    admobAd.show(activity as Activity) {
                                        // Runs when the user earns the reward, which is separate
                                        // from the full-screen callback and may not happen if the
                                        // ad is closed early.
                                        viewModel.onReward(adEventParam, ad)
                                    }
                                }
                            } catch (e: Exception) {
                                // If show throws, failure is reported and the method returns
                                // before the toast, so the toast appears only after show returns
                                // normally.
                                viewModel.updateAdStatus(callbackId, false)
                                with(
                                    WelneZoException.RewardedAdLoadException(
                                        "error in ${this@BaseWebViewFragment.javaClass.simpleName} : $e"
                                    )
                                ) {
                                    Timber.e(this.toString())
                                    FirebaseCrashlytics.getInstance().recordException(this)
                                }
                                return
                            }
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.common_toast_title_start_next_chapter_after_ads),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // Reached when the fragment is detached by the time the ad loads; the
                            // ad is kept in rewardedAd but is not shown.
                            viewModel.updateAdStatus(callbackId, false)
                        }
                    }
                }
            }
        )
    }

    init {
        // Launched from the constructor. repeatOnLifecycle suspends until the lifecycle reaches
        // CREATED, and because the block does not suspend it finishes at once, so in practice one
        // manager is built per fragment instance.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // All three outcomes answer viewModel.filePathCallback and then set it to null, so
                // the same callback is never answered twice and a later chooser request starts
                // without a stale one.
                selectProfileImageManager = SelectProfileImageManager(
                    this@BaseWebViewFragment,
                    object : SelectProfileImageManager.ImageSelectionCallback {
                        override fun onImageSelected(uri: Uri) {
                            with(viewModel) {
                                filePathCallback?.onReceiveValue(arrayOf(uri))
                                filePathCallback = null
                            }
                        }

                        // Sending null tells the WebView that no file was chosen, which ends the
                        // pending chooser request.
                        override fun onImageSelectionCancelled() {
                            with(viewModel) {
                                filePathCallback?.onReceiveValue(null)
                                filePathCallback = null
                            }
                        }
                    },
                    permissionCallback = {
                        with(viewModel) {
                            // A denied permission is answered the same way as a cancel.
                            filePathCallback?.onReceiveValue(null)
                            filePathCallback = null
                        }
                    }
                )
            }
        }
    }
}
