/*
 * Drives the store screen: it keeps the loaded store rows per tab and runs billing purchases,
 * purchase confirmation, rewarded-ad coin grants, coin-paid ad passes and terms links. Each Rx
 * chain subscribes on schedulerProvider.secondaryFlow, delivers on primaryFlow and joins
 * disposables, while flow work runs in viewModelScope. Results leave as one-shot Event values on
 * paired LiveData fields, and the handler classes of this package write the internal ones
 * directly. getCurrentCoinNum, updateTimeSaleVisible and updatePurchaseState find data only after
 * load has filled storesByTab, and the completion paths read the productSummary that purchase
 * stores first.
 */
package com.evnetra.welnezo.ui.store

import ads.AdsRepository
import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ui.base.DisposableViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.NetworkException
import com.evnetra.app.core.exception.NotSupportedBillingException
import com.evnetra.app.core.exception.ProgressOwnException
import com.evnetra.app.core.utils.TimeUtils
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Store
import com.evnetra.welnezo.model.StoreAdmobEvent
import com.evnetra.welnezo.model.StoreTab
import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.ui.freepass.FreePassStoryPurchaseDialog
import com.evnetra.welnezo.usecase.ConnectBillingUseCase
import com.evnetra.welnezo.usecase.UserFlowUseCase
import com.evnetra.welnezo.utils.FlowSource
import com.evnetra.welnezo.usecase.impl.GrantProductUseCaseImpl
import app.request2.ConfirmPurchaseUseCase
import app.request2.OrderQuery
import app.request2.SkipAdsParams
import app.request2.PreferenceStore
import com.evnetra.welnezo.usecase.impl.ProductUseCaseImpl
import com.evnetra.welnezo.usecase.GetProductsUseCase
import com.evnetra.welnezo.usecase.impl.GetProductsUseCaseImpl
import domain.PurchaseUseCase
import app.request2.RetryUseCase
import app.request2.TermsUseCase
import app.welnezo.ending.ErrorState
import event.Event
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.mapper2.StoreMapper
import text.TextResource
import timber.log.Timber
import com.evnetra.welnezo.model.AdmobType
import solrizo.RewardAdEventParam
import solrizo.RewardType

/**
 * Some injected use cases serve calls their names don't suggest: fetchUserUseCase buys the ad
 * pass, productUseCase supplies the user, and loadProductsUseCase runs only in onCleared; go by
 * the calls below.
 */
class StoreViewModel(
    internal val schedulerProvider: FlowSource,
    private val priceUseCase: ProductUseCaseImpl,
    private val loadProductsUseCase: ConnectBillingUseCase,
    private val purchaseUseCase: PurchaseUseCase,
    private val consumeUseCase: OrderQuery,
    private val addCoinUseCase: GrantProductUseCaseImpl,
    private val fetchUserUseCase: com.evnetra.welnezo.usecase.impl.StoryChapterUseCaseImpl,
    private val confirmPurchaseUseCase: ConfirmPurchaseUseCase,
    private val retryUseCase: RetryUseCase,
    private val dataSource: StoreMapper,
    private val analyticsTracker: AnalyticsTracker,
    internal val termsUseCase: TermsUseCase,
    private val productUseCase: UserFlowUseCase,
    private val adsRepository: AdsRepository,
    internal val configUseCase: PreferenceStore,
    private val getProductsUseCase: GetProductsUseCaseImpl
) : DisposableViewModel() {

    /**
     * Filled after load and read through storesByTabState. getCurrentCoinNum expects the COIN list
     * to start with the UserCoin row, and updateTimeSaleVisible and updatePurchaseState scan the
     * PACKAGE list.
     */
    internal val storesByTab: MutableLiveData<Map<StoreTab, List<@JvmSuppressWildcards Store>>> =
        MutableLiveData()

    val storesByTabState: LiveData<Map<StoreTab, List<Store>>> = storesByTab

    /**
     * Each mutable field here is paired with a read-only LiveData on the same object, so observers
     * of either name see the same values, while writing stays with this class or, for internal
     * fields, this module.
     */
    private val navigationEvents = MutableLiveData<Event<NavigationEvent>>()
    val navigationEventsExposed: LiveData<Event<NavigationEvent>> = navigationEvents

    private val productSubscribe = MutableLiveData<Store.ProductSubscribe>()

    private val coinPurchaseEvents: MutableLiveData<Event<Store.ProductCoin>> = MutableLiveData()
    val coinPurchaseEventsExposed: LiveData<Event<Store.ProductCoin>> = coinPurchaseEvents

    internal val packagePurchaseEvents: MutableLiveData<Event<Store.ProductPackage>> =
        MutableLiveData()
    val packagePurchaseEventsExposed: LiveData<Event<Store.ProductPackage>> =
        packagePurchaseEvents

    private val freePassEvents: MutableLiveData<Event<FreePassStoryPurchaseDialog.PurchaseDialogData>> =
        MutableLiveData()
    val freePassEventsExposed: LiveData<Event<FreePassStoryPurchaseDialog.PurchaseDialogData>> =
        freePassEvents

    internal val productSummaryEvents: MutableLiveData<Event<Store.ProductSummary?>> =
        MutableLiveData()
    val productSummaryEventsExposed: LiveData<Event<Store.ProductSummary?>> =
        productSummaryEvents

    internal val loadingVisibility: MutableLiveData<Event<Boolean>> =
        MutableLiveData()
    val loadingVisibilityExposed: LiveData<Event<Boolean>> = loadingVisibility

    private val admobEvents: MutableLiveData<Event<StoreAdmobEvent>> =
        MutableLiveData()
    val admobEventsExposed: LiveData<Event<StoreAdmobEvent>> = admobEvents

    private val coinNumEvents: MutableLiveData<Event<Int>> =
        MutableLiveData()
    val coinNumEventsExposed: LiveData<Event<Int>> = coinNumEvents

    internal val errorEvents: MutableLiveData<Event<ErrorState>> = MutableLiveData()
    val errorEventsExposed: LiveData<Event<ErrorState>> = errorEvents

    private val toastMessages: MutableLiveData<Event<String>> = MutableLiveData()
    val toastMessagesExposed: LiveData<Event<String>> = toastMessages

    private val dialogMessages: MutableLiveData<Event<String>> = MutableLiveData()
    val dialogMessagesExposed: LiveData<Event<String>> = dialogMessages

    private val skipAdsEvents: MutableLiveData<Event<User.ActivatedSkipAds>> = MutableLiveData()
    val skipAdsEventsExposed: LiveData<Event<User.ActivatedSkipAds>> = skipAdsEvents

    // 지원하지 않는 빌링 API 사용되었을 경우.
    internal val billingUnsupportedEvents: MutableLiveData<Event<Unit>> = MutableLiveData()
    val billingUnsupportedEventsExposed: LiveData<Event<Unit>> = billingUnsupportedEvents

    private val timeSaleVisibleEvents: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val timeSaleVisibleEventsExposed: LiveData<Event<Boolean>> = timeSaleVisibleEvents


    /**
     * Set by purchase and republished by confirmPurchase and ConsumePurchasesSuccessHandler; a
     * second purchase started before the first completes overwrites it, so the first completion
     * then reports the second product's summary.
     */
    internal var productSummary: Store.ProductSummary? = null

    /**
     * Backing value of pending and isLoadingRewardedAd; it starts false.
     */
    private var isPending = false

    /**
     * StoreEvent stream shared by updatePurchaseState, the ad pass purchase and
     * AddCoinWithAdsRewardSuccessHandler.
     */
    internal val purchaseEvents = MutableLiveData<Event<StoreEvent>>()
    val purchaseEventsExposed: LiveData<Event<StoreEvent>> = purchaseEvents

    /**
     * Fires once per item the unconsumed-purchase retry emits; purchaseCompleteEvent below is the
     * product summary stream, not this one.
     */
    private val purchaseCompleteEvents = MutableLiveData<Event<Unit>>()
    val purchaseCompleteEventsExposed: LiveData<Event<Unit>> = purchaseCompleteEvents

    /**
     * Assigned on each retryNotConsumedProduct call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var retryJob: Job

    private val pendingFlow = MutableStateFlow<Any?>(null)
    val pendingFlowExposed: StateFlow<Any?> = pendingFlow

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // lifecycle
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////

    override fun onDestroyView() {
        // clear disposes every subscription added so far, such as a purchase or load in flight,
        // yet keeps the container usable for chains added afterwards.
        disposables.clear()
    }

    override fun onCleared() {
        super.onCleared()
        // The callback passes only its first value, isSubscribed, to OnClearedBooleanHandler;
        // errors go to OnClearedErrorHandler.
        loadProductsUseCase(ConnectBillingUseCase.Param(callback = { isSubscribed, _ -> OnClearedBooleanHandler(isSubscribed) }))
            .subscribeOn(schedulerProvider.secondaryFlow)
            .subscribeBy(onError = OnClearedErrorHandler)
            .addTo(disposables)
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // common
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun navigateToDetails(id: Int) {
        val story = id
        when (PlayType.Interactive) {
            PlayType.WebNovel -> navigationEvents.setValue(
                Event(
                    NavigationEvent.ToWebNovelDetails(
                        R.id.action_navStore_to_mainNavWebNovelDetails,
                        story
                    )
                )
            )
            else -> navigationEvents.setValue(
                Event(
                    NavigationEvent.ToDetails(
                        R.id.action_navStore_to_mainNavDetails,
                        story
                    )
                )
            )
        }
    }

    /**
     * Reads the first row of the COIN tab. It returns null if nothing is loaded, the tab is
     * missing or empty, or that row is not a Store.UserCoin. For example, a COIN list led by a
     * UserCoin with coinNum 30 yields 30, while one led by a ProductCoin yields null.
     */
    fun getCurrentCoinNum(): Int? {
        return (storesByTabState.value?.get(StoreTab.COIN))?.getOrNull(0)
            .takeIf { it is Store.UserCoin }?.let { (it as Store.UserCoin).coinNum }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // billing
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun purchase(activity: androidx.fragment.app.FragmentActivity, inappProductId: String, priceKRW: Int, displayCoin: Int) {
        val productId = inappProductId; val price = priceKRW; val productType = displayCoin
        // Stored before billing starts because the success paths only receive a product id, yet
        // must report price and type (kept as the summary's amount).
        productSummary = Store.ProductSummary(
            productId = productId,
            priceKRW = price,
            amount = productType
        )

        // PurchaseErrorHandler receives productId besides this view model, while
        // PurchaseSuccessHandler receives only the view model; both run on primaryFlow.
        purchaseUseCase(
            PurchaseUseCase.Param(
                activity,
                productId,
                price
            )
        ).subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(
                onError = PurchaseErrorHandler(this, productId),
                onNext = PurchaseSuccessHandler(this)
            )
            .addTo(disposables)
    }

    /**
     * Confirms orderId with billing. Errors map like ConsumePurchasesErrorHandler's, except that
     * the already-owned and already-consumed cases fall to the logged generic error, so a confirm
     * never triggers another confirm. The emitted product id goes through updatePurchaseState as a
     * success, and then productSummary is republished.
     */
    internal fun confirmPurchase(orderId: String) {
        confirmPurchaseUseCase.execute(orderId)
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(
                onError = { e ->
                    when (e) {
                        is NotSupportedBillingException -> {
                            billingUnsupportedEvents.setValue(Event(Unit))
                        }
                        is NetworkException -> {
                            // Network loss is the only case sent as FinishError.
                            errorEvents.setValue(Event(ErrorState.FinishError(R.string.common_popup_title_check_internet)))
                        }
                        is ProgressOwnException -> {
                            errorEvents.setValue(Event(ErrorState.NormalError(R.string.store_toast_title_check_paid_reward)))
                        }
                        else -> {
                            Timber.tag("billing").e(e)
                            FirebaseCrashlytics.getInstance().recordException(e)
                            errorEvents.setValue(Event(ErrorState.NormalError(null)))
                        }
                    }
                },
                onNext = { productId ->
                    updatePurchaseState(productId, true)
                    productSummaryEvents.setValue(Event(productSummary))
                }
            ).addTo(disposables)
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 컨슘 되지 않은 상품이 있는지 체크하고 처리한다.
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun retryNotConsumedProduct() {
        // Each emitted unconsumed purchase fires purchaseCompleteEvents; an error is only logged
        // and ends collection with no event. A later call assigns a new Job without cancelling the
        // previous one, and both run until viewModelScope ends.
        retryJob = viewModelScope.launch {
            retryUseCase
                .getNotConsumedPurchases(Unit)
                .catch { e -> Timber.e(e) }
                .collectLatest { purchaseCompleteEvents.setValue(Event(Unit)) }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // time sale
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun updateTimeSaleVisible() {
        // 패키지 목록이 비어 있으면 아무 이벤트도 보내지 않는다.
        storesByTabState.value?.get(StoreTab.PACKAGE)?.let { packages ->
            if (packages.isNotEmpty()) {
                // Becomes true if any unpurchased package has a time sale ending after the server
                // time; for example, willFinishAt 2000 against server time 1500 counts, but 1500
                // against 2000 does not.
                var isVisible = false
                packages.forEach { item ->
                    if (item is Store.ProductPackage) item.timeSaleInfo?.run {
                        // A package is skipped when the server time is unavailable, so a null
                        // server time yields false for every package.
                        TimeUtils.getServerTime()?.toLong()?.let { time ->
                            if (!item.purchased && willFinishAt > time) isVisible = true
                        }
                    }
                }
                // A missing store map or PACKAGE tab sends false through the elvis below; the let
                // block ends in Unit and never null, so a present list never reaches it.
                timeSaleVisibleEvents.setValue(Event(isVisible))
            }
        } ?: timeSaleVisibleEvents.setValue(Event(false))
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // purchase history
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    internal fun updatePurchaseState(productId: String, isSuccess: Boolean) {
        // Sends one StoreEvent for every PACKAGE row whose inappProductId equals productId, as
        // success or failure by isSuccess. No match sends nothing, duplicate rows send one event
        // each, and rows that are not ProductPackage are skipped.
        storesByTabState.value?.get(StoreTab.PACKAGE)?.forEach { store ->
            (store as? Store.ProductPackage)?.let {
                if (it.inappProductId == productId) {
                    purchaseEvents.setValue(
                        Event(
                            if (isSuccess) StoreEvent.PurchasePackageSuccess(
                                productPackage = it
                            )
                            else StoreEvent.PurchasePackageFailure(
                                productPackage = it
                            )
                        )
                    )
                }
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // the names StoreFragment and StoreClickHandler read
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    val navigationEvent get() = navigationEventsExposed
    /**
     * These getters return the same LiveData objects as the fields above under the names other
     * classes read, so a value set through one name reaches observers of the other.
     */
    internal val mutableNavigationEvent get() = navigationEvents
    val purchaseCoinEvent get() = coinPurchaseEventsExposed
    internal val coinClickEvents get() = coinPurchaseEvents
    val purchasePackageEvent get() = packagePurchaseEventsExposed
    /**
     * purchaseCompleteEvent is the product summary stream, not purchaseCompleteEventsExposed.
     */
    val purchaseCompleteEvent get() = productSummaryEventsExposed
    val freePassPurchaseDialogEvent get() = freePassEventsExposed
    val loadRewardedAdEvent get() = admobEventsExposed
    /**
     * lackCoinEvent carries the current coin count, sent when an ad pass purchase fails for too
     * few coins.
     */
    val lackCoinEvent get() = coinNumEventsExposed
    val errorEvent get() = errorEventsExposed
    val loadingEvent get() = loadingVisibilityExposed
    val storeUnavailableEvent get() = billingUnsupportedEventsExposed
    val activatedSkipAdsEvent get() = skipAdsEventsExposed
    /**
     * packageTabMarkEvent is the time-sale visibility from updateTimeSaleVisible.
     */
    val packageTabMarkEvent get() = timeSaleVisibleEventsExposed
    val storeEvent get() = purchaseEventsExposed
    internal val preferences get() = configUseCase

    /**
     * Also reached as toastTextEvent, which AddCoinWithAdsRewardSuccessHandler writes.
     */
    internal val toastEvent = MutableLiveData<Event<TextResource>>()
    internal val openUrlEvent = MutableLiveData<Event<String>>()
    internal val openExternalUrlEvent = MutableLiveData<Event<String>>()
    internal val freeCookieUpdatedEvent = MutableLiveData<Event<Boolean>>()
    internal val optInBottomSheetEvent = MutableLiveData<Event<Unit>>()
    /**
     * alarmEvents and optInBottomSheetEvent are one object.
     */
    internal val alarmEvents get() = optInBottomSheetEvent

    internal val notSupportedBillingEvents get() = billingUnsupportedEvents
    internal val activatedSkipAdsEvents get() = skipAdsEvents
    internal val subscribeEvents get() = productSubscribe

    /** True from a rewarded-ad request until the ad has been shown. */
    internal var pending: Boolean
        get() = isPending
        set(value) { isPending = value }
    /**
     * Read-only view of the same flag.
     */
    val isLoadingRewardedAd get() = isPending

    /**
     * Connects billing, then reads the store: the COIN, PACKAGE and ADS lists go to storesByTab.
     * The notices at the end of each list depend on isCountryKorean. A purchase billing reports
     * as made is granted and consumed at once, as those left unconsumed are at start.
     */
    fun load(isCountryKorean: Boolean) {
        // Only a true first callback value starts retryNotConsumedProduct; the second value is
        // ignored.
        getProductsUseCase.invoke(GetProductsUseCase.Param { success, _ -> if (success) retryNotConsumedProduct() })
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(onError = LoadErrorHandler(this), onNext = LoadSuccessHandler(this, isCountryKorean))
            .addTo(disposables)
    }

    internal val toastTextEvent get() = toastEvent
    internal val freePassPurchaseEvents get() = freePassEvents

    /**
     * The attendance row asks for a rewarded ad: loading shows until the ad is shown, and the
     * coin of attendanceCoinId is granted after the ad's reward (addCoinWithAdsReward).
     */
    fun onClickAttendanceCheck(attendanceCoinId: Int) {
        val admobType = AdmobType.REWARDED_ATTENDANCE_CHECK
        // pending and loading are set before admobEvents because setValue notifies active
        // observers at once, so an observer handling the ad event already sees isLoadingRewardedAd
        // as true.
        pending = true
        loadingVisibility.setValue(Event(true))
        admobEvents.setValue(
            Event(
                StoreAdmobEvent(
                    admobType,
                    attendanceCoinId,
                    analyticsTracker.enableAdmobBlockWithoutInitialization(),
                    RewardAdEventParam("store", admobType.adId, RewardType.Coin())
                )
            )
        )
    }

    /**
     * Shows loading and grants the coin through addCoinUseCase. AddCoinWithAdsRewardSuccessHandler
     * hides loading and reports the reward, while AddCoinWithAdsRewardErrorHandler sends a generic
     * error.
     */
    internal fun addCoinWithAdsReward(attendanceCoinId: Int) {
        loadingVisibility.setValue(Event(true))
        addCoinUseCase.addCoinWithAdsReward(attendanceCoinId)
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(
                onError = AddCoinWithAdsRewardErrorHandler(this),
                onNext = AddCoinWithAdsRewardSuccessHandler(this)
            )
            .addTo(disposables)
    }

    /** Opens the free pass purchase dialog of item with the user's current coins. */
    fun onClickBuyFreePassStory(item: Store.ProductFreePassStory) {
        // Each user the flow emits opens the dialog through showFreePassPurchase; errors are
        // logged and end the flow with no dialog.
        viewModelScope.launch {
            productUseCase(UserFlowUseCase.UsingCacheParams(true))
                .catch { e -> Timber.e(e) }
                .collectLatest { user -> showFreePassPurchase(user, item) }
        }
    }

    /**
     * Buys the ad pass skipAdsId with coins; success shows the complete toast, and both outcomes
     * go out as a StoreEvent with the attempted id, title and price.
     */
    fun onClickPurchaseSkipAds(coins: Int, skipAdsId: Int, title: String) {
        // The failure StoreEvent is sent after either error branch, so storeEvent observers get it
        // even when only the lack-coin prompt is shown.
        fetchUserUseCase(SkipAdsParams.Param(price = coins, skipAdsId = skipAdsId))
            .subscribeOn(schedulerProvider.secondaryFlow)
            .observeOn(schedulerProvider.primaryFlow)
            .subscribeBy(
                onError = { e ->
                    // Too few coins asks the user to charge, with the coins they have.
                    if (e is com.evnetra.app.core.exception.WelneZoException.NotEnoughCoin) coinNumEvents.setValue(Event(getCurrentCoinNum() ?: 0))
                    else {
                    // Any other error is logged, reported to Crashlytics and shown as a generic
                    // error.
                    Timber.e(e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                    errorEvents.setValue(Event(ErrorState.NormalError(null)))
                    }
                    purchaseEvents.setValue(Event(StoreEvent.PurchaseAdPassFailure(skipAdsId, title, coins)))
                },
                onNext = {
                    toastEvent.setValue(Event(TextResource.ResourceText(R.string.store_toast_title_adpass_purchase_complete)))
                    purchaseEvents.setValue(Event(StoreEvent.PurchaseAdPassSuccess(skipAdsId, title, coins)))
                }
            )
            .addTo(disposables)
    }

    /** Opens the terms of use, read from the latest terms. */
    fun onClickUsePolicy() = openTermsLink { it.termsOfUse.link }

    /** Opens the privacy policy, read from the latest terms. */
    fun onClickPrivacyPolicy() = openTermsLink { it.privacyPolicy.link }

    /**
     * Shows loading when collection starts. onCompletion sits before catch, so it sees both a
     * normal end and a failure and hides loading in each case. Each emitted terms entity becomes a
     * URL through link and goes to openUrlEvent.
     */
    private fun openTermsLink(link: (com.evnetra.welnezo.usecase.entities.LatestTermsEntity) -> String) {
        viewModelScope.launch {
            termsUseCase(Unit)
                .onStart { loadingVisibility.setValue(Event(true)) }
                .onCompletion { loadingVisibility.setValue(Event(false)) }
                .catch { e ->
                    Timber.e(e)
                    // The error message is generic, and no link opens.
                    errorEvents.setValue(Event(ErrorState.NormalError(null)))
                }
                .collectLatest { openUrlEvent.setValue(Event(link(it))) }
        }
    }

}
