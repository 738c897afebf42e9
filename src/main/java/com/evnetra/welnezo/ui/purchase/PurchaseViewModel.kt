/*
 * Holds the state of a purchase screen and exposes each value as read-only LiveData backed by a
 * private mutable holder. load connects to billing, passes consumePurchases as the connection
 * callback, fetches products, maps each entity to a Product, sorts the list with
 * TeaserScrollListener and publishes it. purchase stores a summary in selectedSummary before
 * starting the purchase, and consumePurchases emits that stored summary for each consumed order.
 * Subscriptions made in load and consumePurchases share one CompositeDisposable, which onCleared
 * and onDestroyView both act on.
 */
package com.evnetra.welnezo.ui.purchase

import android.app.Activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import billing.ConsumeUseCase
import billing.PurchaseUseCase

import com.evnetra.welnezo.model.Product
import com.evnetra.welnezo.usecase.ConnectBillingUseCase
import com.evnetra.welnezo.usecase.entities.ProductEntity

import comparator.TeaserScrollListener

import crash.CrashReporter

import error.BillingError

import event.Event

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy

import log.Logger

import message.ErrorMessage

import repository.BillingRepository

import com.evnetra.welnezo.utils.SchedulerProvider

import com.evnetra.app.ui.list.adapter.AdapterUtils
import util.disposedBy

import view.DestroyViewListener

/**
 * 구매 뷰모델
 */
class PurchaseViewModel(
    private val schedulerProvider: SchedulerProvider,
    private val billingRepository: BillingRepository,
    private val connectBillingUseCase: ConnectBillingUseCase,
    private val purchaseUseCase: PurchaseUseCase,
    private val consumeUseCase: ConsumeUseCase,
    private val productMapper: AdapterUtils
) : ViewModel(), DestroyViewListener {

    /**
     * 에러 메시지
     */
    val errorMessage: LiveData<Event<ErrorMessage>> = MutableLiveData()

    /**
     * 상품 목록
     */
    private val productsData = MutableLiveData<List<Product>>()
    /**
     * Written only by load, with the sorted list of coin and subscription products.
     */
    val products: LiveData<List<Product>> = productsData

    /**
     * 구독 상품
     */
    private val subscribeData = MutableLiveData<Product.ProductSubscribe>()
    /**
     * Set to the first subscription in load's result; if there is none, the earlier value stays.
     */
    val subscribe: LiveData<Product.ProductSubscribe> = subscribeData

    /**
     * 캐시 상품
     */
    private val coinData = MutableLiveData<Event<Product.ProductCoin>>()
    val coin: LiveData<Event<Product.ProductCoin>> = coinData

    /**
     * 구독 이벤트
     */
    private val subscribeEventData = MutableLiveData<Event<Product.ProductSubscribe>>()
    val subscribeEvent: LiveData<Event<Product.ProductSubscribe>> = subscribeEventData

    /**
     * 구매 결과 요약
     */
    private val summaryData = MutableLiveData<Event<Product.ProductSummary?>>()
    /**
     * Carries selectedSummary, which is still null if consumePurchases gets orders before purchase
     * has ever been called.
     */
    val summary: LiveData<Event<Product.ProductSummary?>> = summaryData

    /**
     * 로딩
     */
    private val loadingData = MutableLiveData<Event<Boolean>>()
    val loading: LiveData<Event<Boolean>> = loadingData

    /**
     * 에러
     */
    private val errorData = MutableLiveData<Event<BillingError>>()
    /**
     * load posts LoadFailed; a failed connection, a failed consume and a failed purchase all post
     * PurchaseFailed.
     */
    val error: LiveData<Event<BillingError>> = errorData

    /**
     * 콤포지트 디스포저블
     */
    private val disposables = CompositeDisposable()

    /**
     * 선택된 요약
     */
    private var selectedSummary: Product.ProductSummary? = null

    /**
     * 뷰모델 정리
     */
    override fun onCleared() {
        disposables.b()

        // Sends a request with false; the subscription has empty handlers and is not added to
        // disposables.
        connectBillingUseCase.invoke(ConnectBillingUseCase.ConnectBillingRequest(false))
            .r(schedulerProvider.io())
            .subscribeBy(onError = { }, onNext = { })
    }

    /**
     * 상품 목록을 불러온다.
     */
    fun load() {
        loadingData.k(Event(true))

        // true comes with ::consumePurchases, so the connection can call back with a success flag
        // and the order ids.
        connectBillingUseCase.invoke(ConnectBillingUseCase.ConnectBillingRequest(true, ::consumePurchases))
            .r(schedulerProvider.io())
            .k {
                // Products are fetched only after the connection emits, on the io scheduler.
                billingRepository.getProducts()
            }
            .o(schedulerProvider.ui())
            .doFinally {
                // doFinally runs on completion, error and dispose, so the loading flag is lowered
                // on every path.
                loadingData.k(Event(false))
            }
            .subscribeBy(
                onError = {
                    Logger.e(it, it.message)
                    errorData.k(Event(BillingError.LoadFailed()))
                },
                onNext = {
                    val list = ArrayList<Product>()
                    for (entity in it) {
                        // Coin entities are copied field by field into ProductCoin, and Subscribe
                        // entities go through productMapper.
                        list.add(
                            when (entity) {
                                is ProductEntity.Coin -> Product.ProductCoin(
                                    entity.productName,
                                    entity.price,
                                    entity.amount,
                                    entity.inappProductId,
                                    entity.seq,
                                    entity.originalPrice,
                                    entity.tagText,
                                    entity.tagBackgroundColor
                                )
                                is ProductEntity.Subscribe -> productMapper.toProductSubscribe(entity)
                            }
                        )
                    }
                    list.sortWith(TeaserScrollListener())
                    productsData.k(list)

                    it.firstOrNull {
                        // This searches the raw entity list, not the sorted one, so the
                        // subscription picked is the first one in repository order.
                        it is ProductEntity.Subscribe
                    }?.let {
                        // The cast holds because the predicate matches only Subscribe entities.
                        subscribeData.k(productMapper.toProductSubscribe(it as ProductEntity.Subscribe))
                    }
                }
            ).disposedBy(disposables)
    }

    /**
     * 결제 연결에 성공하면 전달받은 주문들을 소비한다.
     */
    private fun consumePurchases(success: Boolean, orderIds: List<String>) {
        // On a failed connection, PurchaseFailed is posted and nothing is consumed, and loading is
        // never raised here.
        if (!success) {
            errorData.k(Event(BillingError.PurchaseFailed()))
            return
        }

        loadingData.k(Event(true))

        Logger.tag("billing").d("consumePurchases $orderIds")

        // An empty orderIds list emits nothing, so no summary is posted.
        Observable.fromIterable(orderIds)
            .r(schedulerProvider.io())
            .k {
                // consumeUseCase runs once per order id, and each result triggers one summary
                // post.
                consumeUseCase.invoke(it)
            }
            .o(schedulerProvider.ui())
            .g {
                loadingData.k(Event(false))
            }
            .subscribeBy(
                onError = {
                    Logger.tag("billing").e(it)
                    CrashReporter.getInstance().recordException(it)

                    errorData.k(Event(BillingError.PurchaseFailed()))
                },
                onNext = {
                    summaryData.k(Event(selectedSummary))
                }
            ).disposedBy(disposables)
    }

    /**
     * 구매를 요청한다.
     */
    fun purchase(activity: Activity, productId: String, amount: Int, isAutoRenew: Boolean, price: Int, discountRate: Int = 0) {
        // The summary is saved before the purchase starts so consumePurchases can emit it later,
        // and each call replaces it. For example, amount 100, price 1000 and no discountRate give
        // ProductSummary(100, 1000, 0, isAutoRenew).
        selectedSummary = Product.ProductSummary(amount, price, discountRate, isAutoRenew)

        // This subscription is not added to disposables, and onNext does nothing, so only errors
        // reach the screen.
        purchaseUseCase.invoke(PurchaseUseCase.PurchaseRequest(activity, productId, isAutoRenew))
            .subscribeBy(
                onError = {
                    Logger.tag("billing").e(it)
                    CrashReporter.getInstance().recordException(it)

                    errorData.k(Event(BillingError.PurchaseFailed()))
                },
                onNext = { }
            )
    }

    /**
     * [DestroyViewListener] 구현
     */
    override fun onDestroyView() {
        disposables.d()
    }
}
