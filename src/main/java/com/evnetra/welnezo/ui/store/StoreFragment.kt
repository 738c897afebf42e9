/*
 * Runs the store screen: it builds a tabbed pager from the current user's country and language,
 * and it turns the store view model's one-shot events into purchases, rewarded-ad loads, analytics
 * calls, dialogs, toasts and navigation. All observers are registered in observeUi against the
 * view lifecycle. Each user emission tears down the previous adapter, tab mediator and listeners
 * and builds new ones. storeTabIndexPairs holds the position of each visible tab and is shared by
 * the tab-mark, deep-link and page-change handling. The package analytics mapper exists only
 * between onStart and onStop, so analytics sent through it are dropped outside that window.
 */
package com.evnetra.welnezo.ui.store

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import analytics.AnalyticsLogger

import co.ab180.airbridge.Airbridge
import co.ab180.airbridge.event.StandardEventCategory
import co.ab180.airbridge.event.model.Product
import co.ab180.airbridge.event.model.SemanticAttributes

import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.app.core.utils.TimeUtils
import com.evnetra.app.core.views.compose.component.bottomsheets.ComposeBottomSheetDialogFragment
import com.evnetra.app.ui.compose.component.button.TextButtonData
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.StoreTab
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.ui.collection.DynamicFragmentAdapter
import com.evnetra.welnezo.ui.common.ExpireCountDownView
import com.evnetra.welnezo.ui.common.StoreTabItemView
import com.evnetra.welnezo.ui.common.compose.OptInBottomSheetScreen
import com.evnetra.welnezo.ui.common.dialog.ConfirmDialog
import com.evnetra.welnezo.utils.getParcelableArgument
import com.evnetra.welnezo.ui.freepass.FreePassStoryPurchaseDialog
import com.evnetra.welnezo.utils.hideLoading
import com.evnetra.welnezo.utils.showLoading
import com.evnetra.welnezo.utils.showToast

import app.ui.binding.TabPagerBinding

import event.Event
import event.EventObserver

import java.math.BigDecimal
import java.util.Currency
import java.util.LinkedHashMap
import java.util.Locale

import kotlin.UninitializedPropertyAccessException

import mapper.AdSalesAdmobEventParamMapper

import org.joda.time.DateTime

import app.welnezo.ending.ErrorState

import text.TextResource

import timber.log.Timber

import analytics.ScreenTracker

import com.evnetra.welnezo.utils.mobileAdsState

class StoreFragment : StoreBaseFragment<TabPagerBinding>() {

    /**
     * Activity-scoped, so its state and pending events outlive this fragment's view and are shared
     * with any other fragment of the same activity that asks for StoreViewModel.
     */
    private val storeViewModel by activityViewModels<StoreViewModel>()
    val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Replaced with a new instance on every user emission rather than updated in place.
     */
    private lateinit var pagerFragmentStateAdapter: DynamicFragmentAdapter
    override val viewModel: StoreViewModel get() = storeViewModel

    /**
     * Maps each visible tab to its pager position. It is created in onViewCreated, so reading it
     * earlier throws UninitializedPropertyAccessException. PACKAGE has no entry for users who do
     * not get that tab, so lookups for it return null.
     */
    private lateinit var storeTabIndexPairs: MutableMap<StoreTab, Int>

    /**
     * Non-null only between onStart and onStop. Every call through it uses ?., so package, ad-pass
     * and daily-reward analytics outside that window are silently skipped.
     */
    private var _analyticsLogger: AdSalesAdmobEventParamMapper? = null

    /**
     * Reset to null on each path where no ad load is started.
     */
    var rewardedAd: RewardedAd? = null

    /**
     * These three hold the currently attached mediator and listeners, so the next user emission
     * can detach and unregister them before attaching new ones. Without this, each emission would
     * stack another set on the same views.
     */
    private var attachedTabLayoutMediator: TabLayoutMediator? = null
    private var pageChangeCallback: StoreTabPageChangeCallback? = null
    private var tabSelectedListener: StoreTabSelectedListener? = null

    /**
     * Back always goes to the home screen instead of popping the back stack.
     */
    override fun backFunc(): () -> Unit {
        return {
            Navigator.navigateToHome(requireActivity())
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TabPagerBinding {
        return TabPagerBinding.inflate(inflater, container, false)
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so none of them run while the view is
     * destroyed. Each one calls requireContext or requireActivity only while that view exists.
     */
    override fun observeUi() {
        viewModel.toastEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                Toast.makeText(requireContext(), it.getText(requireContext()), Toast.LENGTH_SHORT).show()
            })

        // Coin checkout is reported to Facebook, the in-house logger and Airbridge before the
        // purchase starts. The same priceKRW is sent as a Double, a String and a Float
        // respectively.
        viewModel.purchaseCoinEvent.observe(viewLifecycleOwner, EventObserver { product ->
            // The reported price is priceKRW, so the currency is always that of Locale.KOREA.
            val localCurrency: Currency = Currency.getInstance(Locale.KOREA)

            val params = Bundle()
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, product.productName)
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, product.inappProductId)
            params.putString(
                AppEventsConstants.EVENT_PARAM_CURRENCY, localCurrency.toString()
            )

            AppEventsLogger.newLogger(requireContext()).logEvent(
                AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
                product.priceKRW.toDouble(),
                params
            )
            AnalyticsLogger.logEvent(
                event = "purchase_initiate",
                "price" to product.priceKRW.toString()
            )

            Airbridge.trackEvent(
                "initiate_purchase",
                null,
                product.productName,
                product.priceKRW.toFloat(),
                null,
                null
            )

            viewModel.purchase(
                activity = requireActivity(),
                inappProductId = product.inappProductId,
                priceKRW = product.priceKRW,
                displayCoin = product.amount
            )

        })
        // Package purchases send no checkout analytics here, and they pass displayCoin = 0. Their
        // analytics arrive later through storeEvent as success or failure.
        viewModel.purchasePackageEvent.observe(viewLifecycleOwner, EventObserver { product ->
            viewModel.purchase(
                activity = requireActivity(),
                inappProductId = product.inappProductId,
                priceKRW = product.price,
                displayCoin = 0
            )
        })
        // A null summary is ignored entirely: no analytics, no user refresh and no toast. Unlike
        // coin checkout, the currency here comes from productSummary.currency.
        // Currency.getInstance throws IllegalArgumentException for a code that is not a known ISO
        // 4217 currency.
        viewModel.purchaseCompleteEvent.observe(viewLifecycleOwner, EventObserver { productSummary ->
            if (productSummary != null) {
                if (productSummary.isSubscribe) {
                    // Subscription path: Facebook and the in-house logger receive price in the
                    // summary's currency, while Airbridge receives priceKRW.
                    val localCurrency = Currency.getInstance(productSummary.currency).toString()
                    val params = Bundle()
                    params.putString(
                        AppEventsConstants.EVENT_PARAM_CURRENCY, localCurrency
                    )

                    AppEventsLogger.newLogger(requireContext())
                        .logEvent(AppEventsConstants.EVENT_NAME_SUBSCRIBE, productSummary.price.toDouble(), params)

                    FirebaseAnalytics.getInstance(requireContext()).setUserProperty("subscription", "ok")

                    Airbridge.trackEvent(
                        "subscribe", value = productSummary.priceKRW.toFloat()
                    )
                    AnalyticsLogger.logEvent(
                        event = "purchase_subscription",
                        "price" to productSummary.price.toString(),
                    )
                } else {
                    // One-off purchase path: Facebook gets a purchase with price and currency, and
                    // the Firebase user property "purchased" is set instead of "subscription".
                    AppEventsLogger
                        .newLogger(requireContext())
                        .logPurchase(
                            BigDecimal.valueOf(productSummary.price.toDouble()),
                            Currency.getInstance(productSummary.currency)
                        )
                    FirebaseAnalytics.getInstance(requireContext()).setUserProperty("purchased", "ok")

                    Airbridge.trackEvent(
                        "purchase", value = productSummary.priceKRW.toFloat()
                    )
                    val productId = productSummary.productId
                    val currency = productSummary.currency
                    val value = productSummary.price.toFloat()

                    // Describes a single product with quantity 1, so totalValue equals the unit
                    // price. For example, price 1.99 in USD reports a product price of 1.99 and a
                    // total of 1.99.
                    val semantic = SemanticAttributes().apply {
                        products = listOf(Product().apply {
                            id = productId
                            quantity = 1
                            this.currency = currency
                            price = value
                        })
                        this.currency = currency
                        totalValue = value
                        inAppPurchased = true
                    }
                    Airbridge.trackEvent(
                        StandardEventCategory.ORDER_COMPLETED,
                        null,
                        null,
                        null,
                        null,
                        semantic.toMap()
                    )
                    AnalyticsLogger.logEvent(
                        event = "purchase_ticket",
                        "price" to productSummary.price.toString(),
                        "ticket" to productSummary.amount.toString()
                    )
                }
                // Runs after either analytics branch so the user's balance or subscription
                // reflects the purchase. The toast text is then chosen by isSubscribe.
                mainViewModel.refreshUser()
                when (productSummary.isSubscribe) {
                    true -> showToast(R.string.store_toast_title_subscribe_purchase_complete)
                    else -> showToast(R.string.store_toast_title_complete_purchase)
                }
            }
        })

        // A new dialog is created for every event and shown in childFragmentManager, so it is tied
        // to this fragment.
        viewModel.freePassPurchaseDialogEvent.observe(viewLifecycleOwner, EventObserver {
            FreePassStoryPurchaseDialog().apply {
                dialogData = it
                // Only a completed Purchase refreshes the user. Any other dismissal leaves state
                // untouched.
                dismissListener = { action ->
                    when (action) {
                        is FreePassStoryPurchaseDialog.PurchaseDialogData.DialogAction.Purchase -> {
                            mainViewModel.refreshUser()
                        }
                        else -> {
                            // No-op
                        }
                    }

                }
            }.show(childFragmentManager, "FreePassStoryPurchaseDialog")
        })

        // freeCookie is formatted into the description string. The confirm button has no action
        // attached.
        viewModel.lackCoinEvent.observe(viewLifecycleOwner, EventObserver { freeCookie ->
            val title = TextResource.ResourceText(R.string.common_toast_title_have_not_enough_coin)
                .getText(requireContext())
            val description = TextResource.ResourceText(
                R.string.store_popup_description_retry_after_charging,
                freeCookie.toString()
            )
                .getText(requireContext())
            val confirmText = TextResource.ResourceText(R.string.common_screen_title_confirm)
                .getText(requireContext())

            ConfirmDialog().apply {
                titleText = title
                descriptionText = description
                confirmButtonText = confirmText
                onConfirmClick = {
                    // nothing to do now.
                }
            }.show(childFragmentManager, "ConfirmDialog")
        })

        // Three outcomes. If blocking is enabled and MobileAds is not initialised, the load is
        // skipped and reported. If the fragment is detached, the load is skipped. Otherwise an ad
        // is requested. Both skip paths clear rewardedAd and hide loading, so a spinner shown for
        // the load does not stay up.
        viewModel.loadRewardedAdEvent.observe(viewLifecycleOwner, EventObserver { e ->
            if (e.enableAdmobBlockWithoutInitialization
                && !mobileAdsState().isInitialized
            ) {
                val error = WelneZoException.BlockedLoadRewardedAdException(
                    "MobileAds initialize failed in StoreFragment."
                )
                Timber.e(error.toString())
                FirebaseCrashlytics.getInstance().recordException(error)
                rewardedAd = null
                hideLoading()
            } else {
                // Checked before requireActivity, which would throw on a detached fragment.
                if (activity == null) {
                    Timber.d("Admob Ad load will fail, because Fragment was not attached.")
                    rewardedAd = null
                    hideLoading()
                } else {
                    val adId = e.admobType.adId

                    val adRequest = AdRequest.Builder().build()
                    // The callback receives both this fragment and the original event, so the load
                    // result can be applied to the fragment once the ad loads or fails.
                    RewardedAd.load(
                        requireActivity(),
                        adId,
                        adRequest,
                        StoreRewardAdLoadCallback(this, e)
                    )
                }
            }
        })

        // Any exception from startActivity is swallowed. This includes ActivityNotFoundException
        // when no app handles ACTION_VIEW for the URI, so an unopenable link does nothing.
        viewModel.openUrlEvent.observe(viewLifecycleOwner, EventObserver {
            val browserIntent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(it))
            try {
                requireActivity().startActivity(browserIntent)
            } catch (e: Exception) {
                // nothing to do now.
            }
        })

        // Handled exactly like openUrlEvent: ACTION_VIEW on the parsed URI, with any failure
        // swallowed.
        viewModel.openExternalUrlEvent.observe(viewLifecycleOwner, EventObserver {
            val browserIntent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(it))
            try {
                requireActivity().startActivity(browserIntent)
            } catch (e: Exception) {
                // nothing to do now.
            }
        })

        // FinishError shows its message and leaves for the home screen. NormalError only shows the
        // message. Any other ErrorState is ignored.
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is ErrorState.FinishError -> {
                    showToast(it.msg)
                    Navigator.navigateToHome(requireActivity())
                }
                is ErrorState.NormalError -> {
                    showToast(it.msg)
                }
                else -> {
                }
            }
        })

        viewModel.loadingEvent.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                true -> showLoading()
                false -> hideLoading()
            }
        })

        // Every navigation request from the view model goes through Navigator with this fragment's
        // NavController.
        viewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver {
            Navigator.navigateTo(findNavController(), it)
        })

        viewModel.freeCookieUpdatedEvent.observe(viewLifecycleOwner, EventObserver { isFreeCookieUpdated ->
            mainViewModel.refreshUser(isFreeCookieUpdated)
        })

        // Confirming this dialog leaves the store for the home screen.
        viewModel.storeUnavailableEvent.observe(viewLifecycleOwner, EventObserver {
            val titleText = getString(R.string.store_popup_title_can_not_use_store)
            val descriptionText =
                getString(R.string.store_popup_description_update_playstore_version)
            val confirmText = getString(R.string.common_screen_title_confirm)

            ConfirmDialog().apply {
                this.titleText = titleText
                this.descriptionText = descriptionText
                this.confirmButtonText = confirmText
                this.onConfirmClick = {
                    Navigator.navigateToHome(requireActivity())
                }
            }.show(childFragmentManager, "ConfirmDialog")
        })
        // The countdown length is willExpireAt.millis minus the current time. For example, with
        // expiry at 10000 and now at 4000, it runs for 6000 ms and then hides the view. If the
        // current time is null, the view is not shown at all.
        viewModel.activatedSkipAdsEvent.observe(viewLifecycleOwner, EventObserver {
            val currentTime = TimeUtils.getCurrentTimeMillis()
            if (currentTime != null) {
                binding.viewExpireCountDown.apply {
                    visibility = View.VISIBLE
                    render(ExpireCountDownView.RenderType.SETUP_SKIP_ADS, null, null)
                    startCountDown(it.willExpireAt.millis - currentTime) {
                        visibility = View.GONE
                    }
                }
            }
        })
        // Does nothing when PACKAGE has no position. The catch covers an event that arrives before
        // storeTabIndexPairs is created.
        viewModel.packageTabMarkEvent.observe(viewLifecycleOwner, EventObserver { isVisible ->
            try {
                storeTabIndexPairs[StoreTab.PACKAGE]?.let {
                    val packageTab = binding.storeTabLayout.getTabAt(it)
                    packageTab?.setTabSelectedState(isVisible)
                }
            } catch (e: UninitializedPropertyAccessException) {

                Timber.e(e.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        })

        // Analytics only: every branch reports through _analyticsLogger and changes nothing on
        // screen.
        viewModel.storeEvent.observe(viewLifecycleOwner, EventObserver { event ->
            when (event) {
                is StoreEvent.PurchasePackageFailure -> {
                    (event.productPackage).let { packageItem ->
                        if (packageItem.timeSaleInfo != null) {
                            // Time-sale packages report "relative" copywriting for first-visit
                            // sales and "absolute" otherwise. The time left is willFinishAt minus
                            // now; for example, 90000 - 30000 gives 60000 ms, which getDDHHMMBy
                            // formats. If the current time is null, nothing is logged.
                            TimeUtils.getCurrentTimeMillis()?.let { currentTime ->
                                _analyticsLogger?.logPackagePurchase(
                                    priceKRW = packageItem.originalPrice,
                                    analyticsName = "purchase_package_failure",
                                    inappProductId = packageItem.inappPackageId.toString(),
                                    copywriting = if (packageItem.timeSaleInfo.isFirstVisitTimeSale)
                                        "relative"
                                    else
                                        "absolute",
                                    priceWon = packageItem.price,
                                    isTimeSale = true,
                                    expireTime = TimeUtils.getDDHHMMBy(
                                        endsInMillis = packageItem.timeSaleInfo.willFinishAt - currentTime
                                    )
                                )
                            }
                        } else {
                            // Packages without a time sale report null copywriting and null
                            // expireTime.
                            _analyticsLogger?.logPackagePurchase(
                                priceKRW = packageItem.originalPrice,
                                analyticsName = "purchase_package_failure",
                                inappProductId = packageItem.inappPackageId.toString(),
                                copywriting = null,
                                priceWon = packageItem.price,
                                isTimeSale = false,
                                expireTime = null
                            )
                        }
                    }
                }
                is StoreEvent.PurchasePackageSuccess -> {
                    (event.productPackage).let { packageItem ->
                        if (packageItem.timeSaleInfo != null) {
                            // The success branch mirrors the failure branch and differs only in
                            // analyticsName.
                            TimeUtils.getCurrentTimeMillis()?.let { currentTime ->
                                _analyticsLogger?.logPackagePurchase(
                                    priceKRW = packageItem.originalPrice,
                                    analyticsName = "purchase_package_success",
                                    inappProductId = packageItem.inappPackageId.toString(),
                                    copywriting = if (packageItem.timeSaleInfo.isFirstVisitTimeSale)
                                        "relative"
                                    else
                                        "absolute",
                                    priceWon = packageItem.price,
                                    isTimeSale = true,
                                    expireTime = TimeUtils.getDDHHMMBy(
                                        endsInMillis = packageItem.timeSaleInfo.willFinishAt - currentTime
                                    )
                                )
                            }
                        } else {
                            _analyticsLogger?.logPackagePurchase(
                                priceKRW = packageItem.originalPrice,
                                analyticsName = "purchase_package_success",
                                inappProductId = packageItem.inappPackageId.toString(),
                                copywriting = null,
                                priceWon = packageItem.price,
                                isTimeSale = false,
                                expireTime = null
                            )
                        }
                    }
                }
                is StoreEvent.PurchaseAdPassFailure -> {
                    // Ad-pass failure and success send the same fields and differ only in
                    // analyticsName.
                    _analyticsLogger?.logAdPassPurchase(
                        priceKRW = event.skipAdsId,
                        priceWon = event.price,
                        analyticsName = "purchase_ad_pass_failure",
                        inappProductId = event.duration
                    )
                }
                is StoreEvent.PurchaseAdPassSuccess -> {
                    _analyticsLogger?.logAdPassPurchase(
                        priceKRW = event.skipAdsId,
                        priceWon = event.price,
                        analyticsName = "purchase_ad_pass_success",
                        inappProductId = event.duration
                    )
                }
                is StoreEvent.DailyRewardSuccess -> {
                    // Logged through AnalyticsLogger directly, but gated on _analyticsLogger so it
                    // is only sent while the fragment is started. The coin value is event.coin +
                    // 1; for example, coin 4 is reported as "5".
                    if (_analyticsLogger != null) {
                        val index = event.numRewarded.toString()
                        val couponAmount = (event.coin + 1).toString()
                        AnalyticsLogger.logEvent(
                            event = "daily_reward_success",
                            "index" to index,
                            "coin" to couponAmount,
                        )
                    }
                }
            }
        })

        // Both the close callback and the turn-on-alarm button only dismiss the sheet.
        viewModel.optInBottomSheetEvent.observe(viewLifecycleOwner, EventObserver {
            ComposeBottomSheetDialogFragment().apply {
                content = {
                    OptInBottomSheetScreen(
                        getString(R.string.common_popup_title_off_alarm),
                        getString(R.string.common_popup_label_alarm_receive_news),
                        getString(R.string.common_popup_button_dont_show_7days),
                        { dismiss() },
                        listOf(TextButtonData(text = getString(R.string.common_screen_button_turn_on_alarm)) { dismiss() })
                    )
                }
            }.show(childFragmentManager, "ComposeBottomSheetDialogFragment")
        })
        // Rebuilds the whole pager on every user emission. Korean country and Korean language give
        // COIN, PACKAGE, ADS at positions 0, 1, 2. Any other combination gives COIN, ADS at 0 and
        // 1, so ADS moves from 2 to 1.
        mainViewModel.user.observe(viewLifecycleOwner) {
            val isKoreanCountry = it.isCountryKorean
            val isKoreanLocale = it.isLanguageKorean

            val tabs =
                if (isKoreanCountry && isKoreanLocale) {
                    listOf(StoreTab.COIN, StoreTab.PACKAGE, StoreTab.ADS)
                } else {
                    listOf(StoreTab.COIN, StoreTab.ADS)
                }

            // Used only for its side effect of writing each tab's position into the map. The map
            // is cleared first so only the current tabs keep entries.
            storeTabIndexPairs.clear()
            tabs.mapIndexed { index, storeTab ->
                storeTabIndexPairs.put(storeTab, index)
            }

            // One StorePageItemFragment per tab, in tab order, each given its StoreTab under
            // "paramStoreTab".
            pagerFragmentStateAdapter = DynamicFragmentAdapter(this).apply {
                tabs.forEach { storeTabItem ->
                    addFragment(StorePageItemFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("paramStoreTab", storeTabItem)
                        }
                    })
                }
            }

            with(binding) {
                // The old mediator, page callback and tab listener are removed before the adapter
                // is swapped, so none of them react to the teardown or the new pages.
                attachedTabLayoutMediator?.detach()
                pageChangeCallback?.let { callback -> viewPager.unregisterOnPageChangeCallback(callback) }
                tabSelectedListener?.let { listener -> storeTabLayout.removeOnTabSelectedListener(listener) }
                val adapter =
                    viewPager.adapter as? DynamicFragmentAdapter
                adapter?.let {
                    // Removes from the highest index down so each removeAt(i) still points at the
                    // item being notified. For example, with size 3 it removes 2, then 1, then 0.
                    for (i in it.fragments.size - 1 downTo 0) {
                        it.apply {
                            fragments.removeAt(i)
                            notifyItemRemoved(i)
                        }
                    }
                }
                // pagerFragmentStateAdapter 를 비우고 다시 세팅하기 위해
                viewPager.adapter = null
                viewPager.adapter = pagerFragmentStateAdapter
                // The lambda reads tabs from this emission, so titles always match the adapter
                // built from the same list. Each tab gets a StoreTabItemView as its custom view.
                val tabLayoutMediator = TabLayoutMediator(
                    storeTabLayout,
                    viewPager,
                    true
                ) { tab, position ->
                    var titleText = TextResource.ResourceText(tabs[position].tabNameResId).getText(requireContext())

                    tab.customView = StoreTabItemView(requireContext()).also {
                        it.setTabTitle(titleText)
                    }
                }
                // Must come after the new adapter is set, because TabLayoutMediator.attach throws
                // IllegalStateException when the ViewPager2 has no adapter.
                tabLayoutMediator.attach()
                attachedTabLayoutMediator = tabLayoutMediator

                // The ADS mark depends on preferences evaluated at the current time. It is applied
                // after attach, because the tabs and their custom views exist only after that.
                storeTabIndexPairs[StoreTab.ADS]?.let {
                    val currentTime = DateTime().millis
                    storeTabLayout.getTabAt(it)
                        ?.setTabSelectedState(viewModel.preferences.isAdsTabMarked(currentTime))
                }

                // The new callback and listener are stored in their fields as they are registered,
                // so the next emission can remove them.
                viewPager.registerOnPageChangeCallback(
                    StoreTabPageChangeCallback(
                        tabs,
                        this@StoreFragment
                    ).also { callback -> pageChangeCallback = callback }
                )

                storeTabLayout.addOnTabSelectedListener(StoreTabSelectedListener(this@StoreFragment).also { listener -> tabSelectedListener = listener })
            }


            // Reads the NavigationEvent.ToStore that opened the screen. Before API 33 it uses the
            // older getParcelable with the key "event". Because this runs on every user emission,
            // the view event is logged and the tab is selected again each time.
            val navPageEvent = if (Build.VERSION.SDK_INT >= 33) {
                getParcelableArgument(NavigationEvent.ToStore::class.java)
            } else {
                arguments?.getParcelable<NavigationEvent.ToStore>("event")
            }
            navPageEvent?.let { event ->
                AnalyticsLogger.logEvent(
                    event = "view_in_app_purchase_ticket",
                    "previous_screen" to ScreenTracker.previousScreen,
                    "notification" to viewModel.preferences.isNotificationEnabled().toString(),
                    "tab" to TextResource.ResourceText(event.firstTab.tabNameResId)
                        .getText(requireContext())
                )
                // Selects the requested first tab only if it exists for this user. For example,
                // PACKAGE for a non-Korean user has no position, so the pager stays on its default
                // page. setCurrentItem jumps there without scrolling.
                val targetPosition = storeTabIndexPairs[event.firstTab]
                if (targetPosition != null) {
                    with(binding) {
                        val tab = storeTabLayout.getTabAt(targetPosition)
                        if (tab != null) {
                            storeTabLayout.selectTab(tab, true)
                            val item = tab.customView as? StoreTabItemView
                            item?.showSelectedTitle()
                            viewPager.setCurrentItem(targetPosition, false)
                        }
                    }
                }
            }

            // Anonymous users are sent to login instead of loading store data. Others load with
            // the country flag.
            if (it.isAnonymous) {
                viewModel.mutableNavigationEvent.value = Event(NavigationEvent.ToLogin(R.id.navLogin, false))
            } else {
                viewModel.load(it.isCountryKorean)
            }
        }
    }

    override fun setupToolbar() {
        binding.toolbarPurchase.setOnNavigationClick {
            Navigator.navigateToHome(requireActivity())
        }
    }

    override fun observeViewModel() {
    }

    /**
     * Hides any loading indicator when the screen pauses, so it does not stay up after leaving.
     */
    override fun onPause() {
        super.onPause()
        hideLoading()
    }

    /**
     * The refresh, the visit update and the badge event all run before super.onResume. The badge
     * flag is evaluated at the current time.
     */
    override fun onResume() {
        mainViewModel.refresh()
        mainViewModel.preferences.updateVisit()
        mainViewModel.storeBadgeEvent.value =
            Event(mainViewModel.preferences.hasStoreBadge(DateTime().millis))
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // A fresh mapper is created on each start, pairing with the reset to null in onStop.
        _analyticsLogger = AdSalesAdmobEventParamMapper()
    }

    /**
     * The logger is dropped first. A rewarded ad still loading when the fragment stops is recorded
     * to Crashlytics as a non-fatal exception.
     */
    override fun onStop() {
        super.onStop()
        _analyticsLogger = null
        if (viewModel.isLoadingRewardedAd) {
            val exception =
                WelneZoException.DeadWhileLoadingRewardedAdException("StoreViewModel")
            Timber.e(exception.toString())
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created before super.onViewCreated, so the map already exists for anything that runs
        // during the base setup.
        storeTabIndexPairs = LinkedHashMap()
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker.trackFragment(this, "")
    }

    /**
     * Shows or hides the mark on a tab's StoreTabItemView. Tabs without that custom view are left
     * unchanged.
     */
    internal fun TabLayout.Tab.setTabSelectedState(isVisible: Boolean) {
        (customView as? StoreTabItemView)?.setMarkVisible(isVisible)
    }

    /**
     * Returns the live map rather than a copy, so its contents change whenever the user is
     * re-observed.
     */
    fun getStoreTabIndexPairs() = storeTabIndexPairs
}
