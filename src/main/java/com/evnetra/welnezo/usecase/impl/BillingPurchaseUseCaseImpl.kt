package com.evnetra.welnezo.usecase.impl

import app.request2.PurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.evnetra.welnezo.data.source.remote.BillingService
import com.evnetra.welnezo.usecase.entities.PurchasedItemEntity
import domain.PurchaseUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Starts the billing flow for a purchase; the single yields what the billing service returns.
 */
class BillingPurchaseUseCaseImpl(
    val billingService: BillingService,
) : PurchaseUseCase {
    fun execute(purchase: Purchase): Single<String> = billingService.launchPurchase(purchase)

    /**
     * Looks up the in-app product and opens the purchase screen for it. A failed lookup or launch
     * ends in the billing service's exception for the result.
     */
    override fun invoke(param: PurchaseUseCase.Param): Observable<PurchasedItemEntity> =
        Observable.create<ProductDetails> { emitter ->
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(param.productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
            billingService.billingClient.queryProductDetailsAsync(params) { result, details ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK && details.isNotEmpty()) {
                    emitter.onNext(details[0])
                    emitter.onComplete()
                } else {
                    emitter.tryOnError(billingService.toException(result))
                }
            }
        }.map(PurchaseFlowMapper(this, PurchaseParams.Param(param.activity, param.productId, price = param.price)))
}
