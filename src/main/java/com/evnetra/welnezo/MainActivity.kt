/*
 * MainActivity hosts the main navigation graph and bottom navigation bar and reacts to
 * MainViewModel streams by showing toasts, dialogs, bottom sheets, share targets, deep links,
 * loading overlays and full-screen changes. Lifecycle callbacks pair setup with teardown: the ad
 * SDK starts in onCreate and is destroyed in onDestroy, the Wi-Fi callback is registered in
 * onStart and unregistered in onStop, and IronSource follows onResume and onPause. Incoming
 * intents pass through handleIntent in both onCreate and onNewIntent, so a "scheme" extra reaches
 * the view model however the activity is entered. The view model, the binding and the
 * application's pendingEntries map are the state these handlers share.
 */
package com.evnetra.welnezo

import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import co.ab180.airbridge.Airbridge
import co.ab180.airbridge.event.StandardEventCategory
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.igaworks.ssp.AdPopcornSSP
import com.ironsource.mediationsdk.IronSource
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.analytics.google.GADebugTool
import com.evnetra.welnezo.analytics.google.UserAnalytics
import com.evnetra.welnezo.analytics.google.args.DetailSectionEventArg
import com.evnetra.welnezo.fcm.FcmEvent
import com.evnetra.welnezo.model.ShareType
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.splash.SplashActivity
import com.evnetra.welnezo.ui.birthdate.BirthDateSettingDialog
import com.evnetra.welnezo.ui.common.bottomsheet.NoticeBottomSheet
import com.evnetra.welnezo.ui.common.bottomsheet.RewardBottomSheet
import com.evnetra.welnezo.ui.common.dialog.AnalyticsEventDebuggerDialog
import com.evnetra.welnezo.ui.common.dialog.TextDialog
import com.evnetra.welnezo.ui.store.StoreViewModel
import com.evnetra.welnezo.ui.storygame.play.StoryGamePlayFragment
import com.evnetra.welnezo.utils.parseLocale
import app.ui.binding.ActivityMainBinding
import event.EventObserver as EventConsumer
import ui.base.dpToPx
import ui.base.hideSystemBarsAndSave
import ui.base.setStatusBarIconsDark
import theme.ConfirmButtonColor
import tracking.TrackingEvents
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * The BaseActivity overrides getViewModel, createBinding, initViews, initListeners and
 * observeViewModel supply the view model and binding that every handler below reads through
 * getViewModel() and binding.
 */
class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {
    /**
     * getViewModel returns this one activity-scoped instance, so BaseActivity and every observer
     * below work on the same MainViewModel.
     */
    private val mainViewModel: MainViewModel by viewModels()
    /**
     * Used only in observeViewModel, to retry purchases that have not been consumed yet.
     */
    private val storeViewModel by viewModels<StoreViewModel>()

    /**
     * Lazy, so the system service is first looked up in onStart, when the activity already has a
     * context.
     */
    private val connectionManager by lazy { getSystemService(ConnectivityManager::class.java) }
    /**
     * One instance is built and reused, because onStop must pass the same object to
     * unregisterNetworkCallback that onStart registered.
     */
    private val connectionCallback by lazy { NetworkStateCallback(this) }

    override fun getViewModel(): MainViewModel = mainViewModel

    override fun createBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sent on every creation of this activity, including recreation, and before super.onCreate
        // runs.
        Airbridge.trackEvent(StandardEventCategory.HOME_VIEW)
        super.onCreate(savedInstanceState)
        // Covers the launching intent; later intents arrive through onNewIntent.
        handleIntent(intent)

        // The installation ID is only logged: the result on success, the exception otherwise.
        FirebaseInstallations.getInstance().id.addOnCompleteListener(OnCompleteListener {
            Timber.d("Installation ID: ${if (it.isSuccessful) it.result else it.exception}")
        })

        // When the SDK is already initialized, it is not initialized again; the condition is
        // recorded to Crashlytics as a non-fatal exception instead.
        if (AdPopcornSSP.isInitialized(this)) {
            val throwable = WelneZoException.AlreadyInitializedAdPopcornException
            Timber.e(throwable.toString())
            FirebaseCrashlytics.getInstance().recordException(throwable)
        } else {
            AdPopcornSSP.init(this) {
                Timber.i("AdPopcornSSP initialized")
            }
        }

        // Notifications count as enabled only when a purchase exists and this is a debug build;
        // either condition alone leaves the value false.
        val hasPurchase = getViewModel().hasPurchase()
        getViewModel().notificationEnabled.value = hasPurchase && GADebugTool.isDebugBuild()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the AdPopcornSSP.init call in onCreate.
        AdPopcornSSP.destroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        IronSource.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
    }

    override fun onStart() {
        super.onStart()
        // Registration here and unregistration in onStop limit network callbacks to the time the
        // activity is visible.
        registerNetworkCallback()
    }

    override fun onStop() {
        super.onStop()
        connectionManager.unregisterNetworkCallback(connectionCallback)
        // Leaving the screen always drops full-screen mode, so the system bars are restored the
        // next time the screen appears.
        getViewModel().exitFullScreen()
    }

    /**
     * Every stream is observed with this activity as lifecycle owner, so the observers are removed
     * with the activity; inside the with block, this@with is the view model.
     */
    override fun initListeners() = with(getViewModel()) {
        val self = this@MainActivity
        // Each user emission updates analytics user properties, the anonymous state of the bottom
        // bar, the country-dependent cash tab, the Airbridge identity and the Crashlytics user ID.
        user.observe(self) { user ->
            UserAnalytics.setUserProperties(this@MainActivity, user)
            val anonymous = user.isAnonymous

            binding.mainBottomNav.setAnonymous(anonymous)
            val isKoreanCountry = user.isCountryKorean
            // The cash slide view is shown only for users whose country is Korea; it is removed
            // from layout (GONE) for everyone else.
            binding.mainBottomNav.cashsSlideView.visibility =
                if (isKoreanCountry) View.VISIBLE else View.GONE

            // airbridge 회원정보 설정
            Airbridge.getCurrentUser().setEmail(user.email)
            Airbridge.getCurrentUser().setId(user.userId.toString())
            // The adult flag is sent as the text "true" or "false".
            Airbridge.getCurrentUser().setAlias(
                "is_adult",
                user.isCertifiedAdult.toString()
            )

            FirebaseCrashlytics.getInstance().setUserId(user.userId.toString())
        }

        // Every change of userCount fetches the current FCM token again; a failed task is logged
        // and a null token is dropped, so updateFCMToken only ever receives a real token.
        userCount.observe(this@MainActivity) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(
                OnCompleteListener { task ->
                    if (task.isSuccessful.not()) {
                        Timber.e("Exception while registering FCM token. ${task.exception}")
                        return@OnCompleteListener
                    }
                    val token = task.result ?: return@OnCompleteListener

                    getViewModel().updateFCMToken(token)
                }
            )
        }

        messageEvents.observe(this@MainActivity, EventConsumer {
            Toast.makeText(this@MainActivity, it.resolve(this@MainActivity), Toast.LENGTH_SHORT).show()
        })

        rewardEvents.observe(this@MainActivity, EventConsumer {
            // The sheet cannot be dismissed by back or outside taps, so closing it goes through
            // onClick, which calls receiveReward.
            RewardBottomSheet().apply {
                this.rewardCoin = it
                this.onClick = {
                    this@with.receiveReward()
                }
                isCancelable = false
            }.show(supportFragmentManager, "reward")
        })

        shareEvent.observe(this@MainActivity, EventConsumer {
            // The event pairs a share type with a link: LINK opens the share sheet, FACEBOOK shows
            // the share dialog only when the SDK reports it can show link content (otherwise
            // nothing happens), and all other types fall into the empty else branch.
            val (type, link) = it
            when (type) {
                ShareType.LINK -> {
                    Navigator.shareLink(this@MainActivity, link)
                }
                ShareType.FACEBOOK -> {
                    if (ShareDialog.canShow(ShareLinkContent::class.java)) {
                        ShareDialog.show(
                            this@MainActivity,
                            ShareLinkContent.Builder().setContentUrl(Uri.parse(link)).build()
                        )
                    }
                }
                ShareType.TWITTER -> {
                    // The link is form-encoded into the text parameter, so "a b&c" becomes
                    // "a+b%26c" and cannot break the query string.
                    val url =
                        "http://twitter.com/intent/tweet?text=%s".format(
                            URLEncoder.encode(
                                link,
                                "utf-8"
                            )
                        )
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
                else -> {
                }
            }
        })

        loadingEvents.observe(this@MainActivity, EventConsumer {
            if (it) showLoading() else hideLoading()
        })

        // The deep-link event carries the URI and a reverse flag, and the section argument is
        // always ETC.
        deepLinkEvent.observe(this@MainActivity, EventConsumer {
            val (uri, reverse) = it
            Navigator.handleDeepLink(
                this@MainActivity,
                uri,
                reverse,
                DetailSectionEventArg.ETC.value,
                false
            )
        })

        screenOffsetSource.observe(this@MainActivity) {
            // The chat tab mark is on only when the offset source is neither null nor empty.
            binding.mainBottomNav.chatSlideView.isMarkOn = !it.isNullOrEmpty()
        }

        screenMode.observe(this@MainActivity, EventConsumer {
            // Full-screen mode hides the system bars, keeps the returned offset on the view model,
            // and pads the root's bottom so content stays above the navigation bar.
            if (it.isFullScreen) {
                val screenOffset = window.hideSystemBarsAndSave(it.isStatusBarIconWhite)
                this@with.screenOffset = screenOffset

                // The fallback is 48 dp converted to pixels, used whenever the system resources
                // below cannot be found or report no navigation bar.
                var navigationBarHeight = dpToPx(48f)
                // getIdentifier returns 0 for a missing resource, hence the > 0 checks before each
                // lookup.
                val resourceId: Int = resources.getIdentifier("config_showNavigationBar", "bool", "android")
                if (resourceId > 0) {
                    if (resources.getBoolean(resourceId)) {
                        // 네비게이션 바가 표시될 수 있음 (하지만 표시 여부는 사용자의 설정에 따라 다를 수 있음)
                        val navigationBarHeightResourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                        if (navigationBarHeightResourceId > 0) {
                            navigationBarHeight = resources.getDimensionPixelSize(navigationBarHeightResourceId)
                        }
                    }
                }

                binding.root.updatePadding(bottom = navigationBarHeight)
            } else {
                // normalFlags holds the values saved before entering full screen: first is the
                // systemUiVisibility flags and second is the status bar color; when it is null,
                // only the icon color and padding are reset.
                it.normalFlags?.let {
                    val window = window
                    // From API 30 on, the saved flags are not used and the window simply fits
                    // system windows again.
                    if (Build.VERSION.SDK_INT >= 30) {
                        window.setDecorFitsSystemWindows(true)
                    } else {
                        @Suppress("DEPRECATION")
                        window.decorView.systemUiVisibility = it.first
                    }
                    window.statusBarColor = it.second
                }

                setStatusBarIconsDark(false)

                binding.root.updatePadding(bottom = 0)
            }
        })

        // This is separate from screenMode: icon darkness follows fullScreen on every change, not
        // only on one-shot events.
        this@with.fullScreen.observe(this@MainActivity) { isFullScreen ->
            setStatusBarIconsDark(isFullScreen)
        }

        checkRewardEvent.observe(this@MainActivity, EventConsumer {
            this@with.checkReward()
        })

        // A language change records the user property, applies the new application locale, then
        // finishes this activity and starts SplashActivity, so the app is entered again under the
        // new locale.
        languageChangeEvent.observe(this@MainActivity, EventConsumer {
            FirebaseAnalytics.getInstance(this@MainActivity).setUserProperty("language", it)
            if (GADebugTool.isDebugBuild()) {
                GADebugTool.logEvent("---사용자 속성 바뀜---", "language" to it)
            }
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(it.parseLocale()))
            Intent(baseContext, SplashActivity::class.java).also { intent ->
                finish()
                startActivity(intent)
            }
        })

        navigationEvent.observe(this@MainActivity, EventConsumer { event ->
            (
                    supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
                    ).also {
                Navigator.navigateTo(it.navController, event)
            }
        })

        errorEvent.observe(this@MainActivity, EventConsumer {
            Toast.makeText(this@MainActivity, it.resolve(this@MainActivity), Toast.LENGTH_SHORT)
                .show()
        })

        toastMessage.observe(this@MainActivity, EventConsumer {
            Toast.makeText(this@MainActivity, it, Toast.LENGTH_SHORT).show()
        })

        // This observes the LiveData held in notificationMarkEvent.value; each event sets
        // fcmEnabled and recomputes hasPurchaseLive from hasNotificationMark.
        FcmEvent.notificationMarkEvent.value.observe(this@MainActivity, EventConsumer {
            this@with.fcmEnabled = true
            this@with.hasPurchaseLive.value = this@with.hasNotificationMark()
        })

        marketingEnabled.observe(this@MainActivity) {
            // The debug tool view is shown only while marketingEnabled is true; its floating
            // button opens the event debugger, whose share action passes
            // GADebugTool.getShareString() to the view model as a LINK share.
            binding.gaDebugTool.apply {
                visibility = if (it) View.VISIBLE else View.GONE
                setContent {
                    AnalyticsEventDebuggerDialog.FloatingDebugDialog {
                        AnalyticsEventDebuggerDialog().apply {
                            onClickShare = {
                                getViewModel().share(ShareType.LINK, GADebugTool.getShareString())
                            }
                        }.show(supportFragmentManager, "AnalyticsEventDebuggerDialog")
                    }
                }
            }
        }

        mutableIsMarketingValid.observe(this@MainActivity, EventConsumer {
            val today = Date()
            // The pattern gives a four-digit year with two-digit month and day separated by dots,
            // and it is inserted into the on or off message.
            val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
            val date = dateFormat.format(today)

            val text = if (it) {
                getString(R.string.alarmsetting_toast_title_marketing_alarm_on).format(date)
            } else {
                getString(R.string.alarmsetting_toast_title_marketing_alarm_off).format(date)
            }
            TextDialog().apply {
                dialogData = TextDialog.Data(
                    content = text,
                    buttonTextRes = R.string.common_screen_button_confirm,
                    buttonColor = ConfirmButtonColor
                )
            }.show(supportFragmentManager, "InputDialog")
        })

        noticePopupEvent.observe(this@MainActivity, EventConsumer {
            // The last shown notice ID is kept as text in the application's pendingEntries. If
            // notice 7 was shown and 7 arrives again, it is skipped; if 8 arrives, it replaces 7
            // and is shown. The ID is stored before the sheet opens.
            if ((this@MainActivity.application as WelneZoApp).pendingEntries[SessionMap.NOTICE_POPUP] == it.id.toString()) {
                return@EventConsumer
            } else {
                (this@MainActivity.application as WelneZoApp).pendingEntries[SessionMap.NOTICE_POPUP] = it.id.toString()
            }

            NoticeBottomSheet().apply {
                this.imageUrl = it.imageUrl
                this.onNoShowClick = {
                    this@with.setNoticeShown(it.id)
                }
                this.onDetailClick = {
                    this@with.navigationCallback(if (it.link.isNotBlank()) it.link else it.deepLink)
                }
            }.show(supportFragmentManager, "noticePopup")
        })

        linkEvent.observe(this@MainActivity, EventConsumer {
            // Any failure to open the link, such as no app handling the URI, is only logged, and
            // the user sees nothing.
            try {
                val explicit = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(it)
                )

                startActivity(explicit)
            } catch (e: Exception) {
                Timber.e(e, "Failed to open link: $it")
            }
        })

        birthDateEvent.observe(this@MainActivity, EventConsumer {
            BirthDateSettingDialog().apply {
                // Finishing the birth date dialog logs the user out.
                onComplete = {
                    getViewModel().logout()
                }

            }.show(supportFragmentManager, "BirthYearSettingDialog")
        })

        chatErrorEvent.observe(this@MainActivity, EventConsumer {
            TextDialog().apply {
                dialogData = TextDialog.Data(
                    title = getString(R.string.chat_popup_title_network_error),
                    content = getString(R.string.chat_popup_label_chatgtp_error),
                    buttonTextRes = R.string.common_popup_button_retry,
                )
                // The retry button calls retryGetAppNotice.
                onConfirmClick = {
                    this@with.retryGetAppNotice()
                }
            }.show(supportFragmentManager, "InputDialog")
        })
    }

    override fun observeViewModel() {
        with(getViewModel()) {
            // Bypasses the cache so a fresh user reaches the user observer set up in
            // initListeners.
            updateUser(useCache = false)
        }

        storeViewModel.retryNotConsumedProduct()
    }

    override fun initViews() {
        with(binding.mainBottomNav) {
            setMoveScrollToTopListener {
                getViewModel().moveScrollToTopHome(it)
            }
            setHideBottomNavListener {
                // The binding may already be cleared when the bottom bar calls back, so the
                // callback does nothing then.
                if (_binding != null) {
                    binding.mainBottomNav.isVisible = false
                }
            }
            // Showing the bar resets its padding and makes it visible. If the nav controller's
            // context is this MainActivity, every StoryGamePlayFragment not already being removed
            // is removed in one transaction, and the back stack is popped inclusively to the entry
            // named by the last one's tag. With play fragments tagged A then B, both are removed
            // and the stack pops through B.
            setShowBottomNavListener {
                if (_binding != null) {
                    var navController =
                        (supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment)
                            .navController

                    setPadding(0, 0, 0, 0)
                    isVisible = true

                    val activity = navController.context as? MainActivity
                    if (activity != null) {
                        val fragmentManager = activity.supportFragmentManager
                        val fragments = fragmentManager.fragments

                        val fragmentName = fragments
                            .filterIsInstance<StoryGamePlayFragment>()
                            .filterTo(mutableListOf()) { !it.isRemoving }

                        if (fragmentName.isNotEmpty()) {
                            val tag = fragmentName.last().tag
                            val transaction = fragmentManager.beginTransaction()

                            fragmentName.forEach {
                                transaction.apply {
                                    remove(it)
                                }
                            }

                            transaction.commit()
                            fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        }
                    }
                }
            }
            // A tab event is sent only when the view model's tabLogger is non-null; ordinals
            // without a case here, such as 2, send nothing.
            setOnClickTab { navigationDestination ->
                val model = getViewModel()
                // branches on the ordinal of BottomNavigationView.NavigationDestination
                when (navigationDestination.ordinal) {
                    0 -> if (model.tabLogger != null) TrackingEvents.send("touch_home_tab")
                    1 -> if (model.tabLogger != null) TrackingEvents.send("touch_interactive_tab")
                    3 -> if (model.tabLogger != null) TrackingEvents.send("touch_reels_tab")
                    4 -> if (model.tabLogger != null) TrackingEvents.send("touch_challenge_tab")
                    5 -> if (model.tabLogger != null) TrackingEvents.send("touch_history_tab")
                }
            }
            // The bottom bar gets the same NavController that navigationEvent uses, so tab
            // selection and programmatic navigation move one graph.
            val navController =
                (supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment).navController
            setNavController(navController)
        }

        with(binding) {
            // The progress overlay consumes every touch, so nothing behind it can be tapped while
            // loading is shown.
            layoutProgress.setOnTouchListener { _, _ -> true }
        }

        setStatusBarIconsDark(false)
        this@MainActivity.window.statusBarColor = Color.WHITE
    }

    fun handleIntent(intent: Intent?) {
        // A null intent is ignored, and of the extras only "scheme" is forwarded.
        intent ?: return

        intent.getStringExtra("scheme")?.let { scheme ->
            getViewModel().setScheme(scheme)
        }
    }

    private fun registerNetworkCallback() {
        // Only Wi-Fi transport is requested, so connectionCallback hears about Wi-Fi networks
        // only.
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)

            .build()

        connectionManager.registerNetworkCallback(request, connectionCallback)
    }

    fun showLoading() {
        // Does nothing when the binding is gone; loadingEvents calls this method and hideLoading.
        _binding?.run {
            layoutProgress.visibility = View.VISIBLE
            progressLoading.visibility = View.VISIBLE
        }
    }

    fun hideLoading() {
        _binding?.run {
            progressLoading.visibility = View.GONE
            layoutProgress.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
