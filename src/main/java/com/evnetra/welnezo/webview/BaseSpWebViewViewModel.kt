/*
 * A purchase-capable web view model that extends BaseWebViewViewModel and builds page URLs under a
 * language-specific home path taken from the cached user flow. startPurchase first runs the
 * billing connection use case. Its callback settles any unclosed orders, and the stream's emission
 * starts the purchase itself, whose result refines selectedProduct. Each outcome reaches the page
 * through sendCompletePurchase, which calls a JavaScript function and then reruns the billing use
 * case. Failures from every stage go through handlePurchaseError, which maps them to loading,
 * dialog or billing-unsupported events. Every subscription is added to the shared disposables.
 */
package com.evnetra.welnezo.webview

import com.evnetra.welnezo.data.source.remote.ServerSetting
import android.app.Activity
import com.evnetra.welnezo.data.source.local.SecurePreferenceService
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.NetworkException
import com.evnetra.app.core.exception.NotSupportedBillingException
import com.evnetra.app.core.exception.ProgressOwnException
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Store
import com.evnetra.welnezo.usecase.ConnectBillingUseCase as BillingUseCase
import com.evnetra.welnezo.usecase.impl.BillingUseCaseImpl2
import com.evnetra.welnezo.usecase.impl.BillingPurchaseUseCaseImpl2
import com.evnetra.welnezo.usecase.impl.BillingPurchaseUseCaseImpl
import com.evnetra.welnezo.usecase.impl.UserFlowUseCaseImpl
import com.evnetra.welnezo.utils.FlowSource
import com.evnetra.welnezo.webview.bridge.WebAction
import app.request2.OrderIdQuery
import domain.PurchaseUseCase
import com.evnetra.welnezo.usecase.UserFlowUseCase
import app.welnezo.ending.ErrorState.FinishError
import app.welnezo.ending.ErrorState.NormalError
import event.Event2
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.toObservable
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Base Welnezo Webview ViewModel includes with purchase feature.
 * */
open class BaseSpWebViewViewModel constructor(
    userFlowUseCase: UserFlowUseCaseImpl,
    holder: SecurePreferenceService,
    private val schedulerProvider: FlowSource,
    billingUseCase: BillingUseCaseImpl2,
    purchaseParamsUseCase: BillingPurchaseUseCaseImpl,
    billingClientQuery: BillingPurchaseUseCaseImpl2,
    savedStateHandle: SavedStateHandle
) : BaseWebViewViewModel(userFlowUseCase, holder, savedStateHandle) {

    /**
     * Kept under the ConnectBillingUseCase interface. startPurchase invokes it with a callback
     * Param, and sendCompletePurchase invokes it with a no-argument Param.
     */
    private val billingUseCase: BillingUseCase = billingUseCase

    private val purchaseParamsUseCase: PurchaseUseCase = purchaseParamsUseCase

    /**
     * Invoked once per distinct unclosed order id. Each emitted item supplies the orderId that is
     * reported to the page as a success.
     */
    private val billingClientQuery: OrderIdQuery = billingClientQuery

    /**
     * Set only from handlePurchaseError, when the error is a NotSupportedBillingException.
     */
    val notSupportedBillingEvent: MutableLiveData<Event2<Unit>> = MutableLiveData()

    /**
     * Null until the first startPurchase. Each new call replaces it, so details from an earlier
     * purchase are dropped.
     */
    private var selectedProduct: Store.ProductSummary? = null

    /**
     * Final, so every path-based load gets the language prefix. Each emission of the cached user
     * flow rebuilds the URL and calls the base setUrl again.
     */
    final override fun setUrl(url: String, useAuth: Boolean, localStorageParams: Map<String, String>, reset: Boolean): Job =
        viewModelScope.launch {
            useCase(UserFlowUseCase.UsingCacheParams(true))
                .collectLatest {
                    val lang = it.locale?.languageCode
                    // Only the language codes "ko" and "es" get their own prefix. Anything else,
                    // including a null locale, falls back to "/en".
                    val prefix = when (lang) {
                        // Locale.KOREA.language is the bare code "ko", so only the language is
                        // compared and the region is ignored.
                        Locale.KOREA.language -> "/ko"
                        "es" -> "/es"
                        else -> "/en"
                    }
                    val storeplayHomeUrl = ServerSetting.url("https://app.example$prefix")
                    // url is appended as given, so it must start with "/". For example, "ko"
                    // and "/store" give the home URL ending in "/ko/store".
                    val authUrl = "$storeplayHomeUrl$url"

                    super.setUrl(authUrl, useAuth, localStorageParams, reset)
                }
        }

    /**
     * Loads a page of the story-game site, with the auth token: a path ("/more/...") in the user's language, a full
     * link (the bridge's openWebView) as it is.
     */
    fun loadUrl(url: String): Job = if (url.startsWith("/")) setUrl(url, true) else super.setUrl(url, true, emptyMap(), false)

    /**
     * The bridge's purchase callback: starts the purchase of the given product.
     */
    fun onPurchase(activity: Activity, sku: String) = startPurchase(activity, sku)

    /**
     * Works in two stages. The billing use case connects and, through its callback, reports
     * whether a connection exists and which order ids are still open. When its Observable emits,
     * purchaseParamsUseCase starts the purchase for activity and productId. An error from either
     * stage goes to handlePurchaseError.
     */
    fun startPurchase(
        activity: Activity,
        productId: String
    ) {
        // amount 0 is a placeholder. The purchase result later overwrites price, currency and
        // subscription on this same object.
        selectedProduct = Store.ProductSummary(productId = productId, amount = 0)

        // The callback has three cases. isExist with ids settles those orders, and isExist with an
        // empty list does nothing. When isExist is false, a NormalError dialog with no message is
        // shown.
        billingUseCase(
            BillingUseCase.Param(true) { isExist, unclosedOrderIds ->
                if (isExist && unclosedOrderIds.isNotEmpty()) {
                    // Loading is shown before the queries and cleared in doFinally, so it is
                    // hidden after completion, error or disposal alike.
                    loadingEvents.postValue(Event2(true))
                    // distinct keeps an order from being completed twice. For example, [a, b, a]
                    // queries a and b once each. flatMap may deliver the results in any order.
                    unclosedOrderIds.distinct().toObservable()
                        .subscribeOn(schedulerProvider.secondaryFlow)
                        .flatMap { orderId -> billingClientQuery(orderId) }
                        .observeOn(schedulerProvider.primaryFlow)
                        .doFinally { loadingEvents.postValue(Event2(false)) }
                        .subscribeBy(onError = { throwable ->
                            handlePurchaseError(throwable)
                        }, onNext = {
                            sendCompletePurchase(orderId = it.orderId, success = true)
                        })
                        .addTo(disposables)
                } else if (!isExist) {
                    dialogEvents.setValue(Event2(NormalError(null)))
                }
            }
        )
            .subscribeOn(schedulerProvider.secondaryFlow)
            .subscribeBy(
                onError = { throwable ->
                    handlePurchaseError(throwable)
                },
                onNext = {
                    purchaseParamsUseCase(
                        PurchaseUseCase.Param(activity, productId, 0)
                    )
                        .subscribeOn(schedulerProvider.secondaryFlow)
                        .observeOn(schedulerProvider.primaryFlow)
                        .subscribeBy(
                            onError = { throwable ->
                                handlePurchaseError(throwable)
                            },
                            onNext = { purchasedEntity ->
                                selectedProduct = selectedProduct?.copy(
                                    productId = purchasedEntity.productId,
                                    price = purchasedEntity.price,
                                    isSubscribe = purchasedEntity.isSubscription,
                                    currency = purchasedEntity.currency
                                )
                            }
                        )
                        .addTo(disposables)
                }
            )
            .addTo(disposables)
    }

    fun sendCompletePurchase(orderId: String, success: Boolean) {
        // orderId is quoted as a string and success is a bare boolean. For example, 42 and true
        // give ("42", true). handlePurchaseError passes "-1" with false.
        executeScript("javascript:${WebAction.COMPLETE_PURCHASE.functionName}(\"$orderId\", $success)")
        // After the page is notified, the billing use case runs again with a default Param. Its
        // emissions and errors are both ignored.
        billingUseCase(
            BillingUseCase.Param()
        )
            .subscribeOn(schedulerProvider.secondaryFlow)
            .subscribeBy(onError = {}, onNext = {})
            .addTo(disposables)
    }


    /**
     * Records the error, then picks one outcome by type: unsupported billing, a network failure
     * that finishes with an internet-check message, or a paid-reward notice. Any other error is
     * reported to the page as a failed purchase with order id "-1".
     */
    fun handlePurchaseError(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
        // Order matters only if one exception type extends another, because the first matching
        // branch wins. The else branch also reruns the billing use case through
        // sendCompletePurchase.
        when (throwable) {
            is NotSupportedBillingException -> notSupportedBillingEvent.setValue(Event2(Unit))

            is NetworkException ->
                dialogEvents.setValue(
                    Event2(
                        FinishError(
                            messageResId = R.string.common_popup_title_check_internet
                        )
                    )
                )

            is ProgressOwnException ->
                dialogEvents.setValue(
                    Event2(
                        NormalError(
                            messageResId = R.string.store_toast_title_check_paid_reward
                        )
                    )
                )

            else -> sendCompletePurchase(
                orderId = "-1",
                success = false
            )
        }
    }
}
