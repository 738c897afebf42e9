/*
 * Launches a Play Billing purchase for the given ProductDetails and describes the bought item. It
 * stores the product type in the billing service's cache under the product id. It then builds
 * product params, adding the first offer token for subscriptions, and opens the flow on the
 * holder's activity. A non-OK launch result is turned into the service's exception. Otherwise the
 * entity is built as soon as the flow has launched.
 */
package com.evnetra.welnezo.usecase.impl

import android.app.Activity

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.evnetra.welnezo.data.source.remote.BillingService
import com.evnetra.welnezo.usecase.entities.PurchasedItemEntity

import app.request2.PurchaseParams

import timber.log.Timber

import io.reactivex.rxjava3.functions.Function

class PurchaseFlowMapper(
    private val purchaseContext: BillingPurchaseUseCaseImpl,
    private val activityHolder: PurchaseParams.Param
) : Function<Any, PurchasedItemEntity> {

    override fun apply(p1: Any): PurchasedItemEntity {
        val productDetails = p1 as ProductDetails
        Timber.tag("billing").d(productDetails.toString())
        val billingService = purchaseContext.billingService
        val activity = activityHolder.activity
        // This runs before the launch, so the entry stays even when the launch fails, and a
        // repeated product id overwrites its earlier type.
        billingService.cache[productDetails.productId] = productDetails.productType
        // Subscriptions are bought with the token of their first offer.
        val offerToken = if (productDetails.productType == BillingClient.ProductType.SUBS)
            // getOrNull(0) yields null for an empty or missing offer list, which leads to params
            // without a token.
            productDetails.subscriptionOfferDetails?.getOrNull(0)?.offerToken
        else null
        val productDetailsParamsList = if (offerToken != null) {
            listOf(
                ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            )
        } else {
            listOf(
                ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            )
        }

        val billingResult = launchBillingFlow(billingService, activity, productDetailsParamsList)
        // Any response code other than OK ends the mapping with the service's exception instead of
        // an entity.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            throw billingService.toException(billingResult)
        }
        // Micros are divided as integers, so 1_500_000_000 gives 1500 and 990_000 gives 0.
        // Products without one-time offer details, such as subscriptions, use the holder's price
        // and "KRW".
        return PurchasedItemEntity(
            productDetails.productId,
            // Price is reported in micros; falls back to the requested price.
            (productDetails.oneTimePurchaseOfferDetails?.priceAmountMicros?.div(1_000_000))
                ?: activityHolder.price.toLong(),
            productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: "KRW",
            activityHolder.isSubscription
        )
    }

    // Builds the flow params for the given products and opens the purchase screen.
    private fun launchBillingFlow(
        billingService: BillingService,
        activity: Activity,
        p1: List<ProductDetailsParams>
    ): BillingResult {
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(p1)
            .build()
        return billingService.billingClient.launchBillingFlow(activity, billingFlowParams)
    }

}
