/*
 * Runs a web-based story game screen on a shared base fragment and connects the page's bridge
 * callbacks to this screen's view model and the activity-wide view model. initData loads the game
 * from the navigation arguments, or navigates away when there are none. observeUi adds
 * subscriptions for a page event that brings this fragment back to the front of the back stack, an
 * exit event, a loading event that vibrates, and ad requests. Ad requests go through
 * loadRewardedAd and then showRewardedAd, and the page's callback runs from the reward listener.
 * The activity's fullScreen flag is set in onResume and cleared in onStop.
 */
package com.evnetra.welnezo.ui.storygame.play

import android.content.Context
import android.os.Build
import android.os.Vibrator
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.chat.ChatSystemUtils
import com.evnetra.welnezo.utils.getParcelableArgument
import com.evnetra.welnezo.utils.showToastResource
import com.evnetra.welnezo.webview.bridge.WebAction
import com.evnetra.welnezo.webview.bridge.WebViewBridgeHandler
import event.EventObserver
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber
import com.evnetra.welnezo.WelneZoApp

class StoryGamePlayFragment : StoryGamePlayFragmentBase<StoryGamePlayViewModel, WebViewBridgeHandler>() {

    override val viewModel: StoryGamePlayViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Read lazily from the fragment arguments, so this is null when the screen was opened without
     * a ToStoryGamePlay argument.
     */
    private val params: NavigationEvent.ToStoryGamePlay? by lazy {
        getParcelableArgument(NavigationEvent.ToStoryGamePlay::class.java)
    }

    override fun initData() {
        // With no arguments there is nothing to load, so the screen navigates with null arguments
        // instead of calling loadData.
        params?.let { viewModel.loadData(it) } ?: Navigator.navigateWithArgs(findNavController(), null)
    }

    override fun observeUi() {
        // The base class's observers are registered first, and these subscriptions are added after
        // them.
        super.observeUi().also {
            lifecycleScope.launch {
                // Collection runs only while the fragment is resumed and restarts on each resume,
                // and collectLatest cancels the handling of an earlier event when a newer one
                // arrives.
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    viewModel.pageEventsView.collectLatest {
                        showToastResource(R.string.snslogin_toast_title_go_to_storydetail_after_login)
                        val fragment = this@StoryGamePlayFragment
                        fragment.findNavController().run {
                            // If the nav controller's context is not MainActivity, handling stops
                            // here and no fragment transaction is made.
                            val activity = this.context as? MainActivity ?: return@run
                            val fragmentManager = activity.supportFragmentManager
                            val fragments = fragmentManager.fragments

                            // another hidden game screen that may sit on top of this one
                            val fSub = fragments.lastOrNull { f ->
                                f != fragment && f.isHidden && f is StoryGamePlayFragment
                            }

                            // Continues only while this fragment is still in the manager's
                            // fragment list.
                            fragments.lastOrNull { it == fragment }?.let { f ->
                                val tagSubPrefix = f.tag?.let { tag -> tag.substringBefore(":from-", tag) }
                                // The tag prefix is the part before ":from-", or the whole tag
                                // when that marker is absent, so "game:from-detail" gives "game".
                                // The other hidden game fragment is hidden only when its tag
                                // contains that prefix.
                                with(fragmentManager.beginTransaction()) {
                                    show(f)
                                    fSub?.let { fs ->
                                        if (!tagSubPrefix.isNullOrEmpty() && fs.tag?.contains(tagSubPrefix) == true) {
                                            hide(fs)
                                        }
                                    }
                                    commit()
                                }

                                // A flags value of 0 pops the entries above the one named by this
                                // tag and keeps that entry itself.
                                fragmentManager.popBackStack(f.tag, 0)
                            }
                        }
                    }
                }
            }

            // The page's ExitGame: back closes this overlay and leaves the screen below it in place.
            viewModel.exitGameEvent.observe(viewLifecycleOwner, EventObserver {
                Navigator.navigateWithArgs(findNavController(), null)
            })

            viewModel.loading.observe(viewLifecycleOwner, EventObserver {
                // The vibrator is looked up by class on Android 12 and later and by service name
                // below that, and a detached fragment gives null, so no vibration happens.
                val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    context?.getSystemService(Vibrator::class.java)
                } else {
                    context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                }
                // VibrationEffect needs API 26, so older devices use the plain 200 ms vibration.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator?.vibrate(ChatSystemUtils.createVibrationEffect())
                } else {
                    vibrator?.vibrate(200)
                }
            })

            viewModel.adEvents.observe(viewLifecycleOwner, EventObserver {
                val onAdLoaded = {
                    loadRewardedAd(
                        admobType = it.admobType,
                        callback = it.callback
                    )
                }
                // When checkInit is false the ad loads without checking initialization. Otherwise
                // it loads only if the app reports ads as initialized. When it does not, the
                // exception is logged and recorded, and the loading state is dismissed so it does
                // not stay shown.
                if (!it.checkInit || (activity?.application as? WelneZoApp)?.adsInitialized == true) {
                    onAdLoaded()
                } else {
                    val illegalStateException = WelneZoException.BlockedLoadRewardedAdException("MobileAds initialize failed in StoryGamePlayFragment.")
                    Timber.e(illegalStateException.toString())
                    FirebaseCrashlytics.getInstance().recordException(illegalStateException)
                    viewModel.dismissLoading()
                }
            })
        }
    }

    /**
     * Draws no toolbar for this screen.
     */
    @Composable
    override fun WebActionToolBar() {
    }

    override fun webViewBridge(): WebViewBridgeHandler {
            return StoryGamePlayBridge(
                bridgeEvents = StoryGamePlayBridgeEvents(
                    fragment = this,
                    activity = requireActivity(),
                    navController = findNavController(),
                    onFinish = {
                        mainViewModel.updateUser(false)
                    },
                    onUpdateUrl = viewModel::setUrl,
                    onShowRewardedAd = this::showRewardAdFromWebView,
                    onOpenDeepLink = viewModel::goToDeepLinkInApp,
                    onClickBuyButton = viewModel::onPurchase
                )
            )
        }

    /**
     * Back presses are handed to the web page by running its back-from-app script rather than
     * popping the fragment here.
     */
    override fun backFunc(): () -> Unit
        = { viewModel.executeScript("javascript:${WebAction.BACK_FROM_APP.value}()") }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the screen becomes visible again, the page reloads its comments and the back
        // callback is registered again with this fragment as the lifecycle owner.
        if (!hidden) {
            viewModel.executeScript("javascript:${WebAction.RELOAD_COMMENT.value}()")
            activity?.onBackPressedDispatcher?.addCallback(this, getBackPressCallback())
        }
    }

    override fun onResume() {
        super.onResume()
        // Full-screen mode is first exited and then the flag is set to true. onStop clears the
        // flag.
        mainViewModel.exitFullScreen()
        mainViewModel.fullScreen.value = true
    }

    override fun onStop() {
        super.onStop()
        mainViewModel.fullScreen.value = false // 플래그 해제
    }

    private fun loadRewardedAd(
        admobType: AdmobType,
        callback: (() -> Unit)? = null
    ) {
        val adRequest = AdRequest.Builder().build()
        // Checked before requireActivity, which would throw when the fragment is detached, and the
        // loading state is dismissed on this early return.
        if (activity == null) {
            Timber.d("Admob Ad load will fail, because Fragment was not attached.")
            viewModel.dismissLoading()
            return
        }
        RewardedAd.load(
            requireActivity(), admobType.adId, adRequest,
            object : RewardedAdLoadCallback() {

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    // The loaded ad is stored on the fragment and then shown right away.
                    this@StoryGamePlayFragment.rewardedAd = rewardedAd
                    viewModel.dismissLoading()
                    showRewardedAd(rewardedAd, callback)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Timber.e("onAdFailedToLoad ${adError.message}")
                    // Clears the stored ad so that no earlier ad is left stored after a failed
                    // load.
                    rewardedAd = null
                    viewModel.showToastUnexpectedError()
                    viewModel.dismissLoading()
                }
            }
        )
    }

    private fun showRewardedAd(
        rewardedAd: RewardedAd,
        callback: (() -> Unit)? = null
    ) {
        // These callbacks only log and do not change the screen's state.
        rewardedAd.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Timber.d( "Ad was dismissed.")
                    Timber.d("url is " + viewModel.url)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Timber.d("Ad failed to show.")
                }

                override fun onAdShowedFullScreenContent() {
                    Timber.d("Ad showed fullscreen content.")
                }
            }

        // The page's callback runs from the reward listener, so it fires only when a reward is
        // granted and not when the ad is merely dismissed.
        rewardedAd.show(requireActivity()) { rewardItem ->
            callback?.invoke()
        }
    }
}
