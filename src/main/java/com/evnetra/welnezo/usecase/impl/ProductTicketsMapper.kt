/*
 * Connects billing, then emits the product dto paired with the not-consumed purchases found for
 * its ticket product ids.
 */
package com.evnetra.welnezo.usecase.impl

import billing.callback.ProductDetails
import com.evnetra.welnezo.data.dto.ProductDto
import com.evnetra.welnezo.usecase.GetProductsUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ProductTicketsMapper(
    private val useCase: GetProductsUseCaseImpl,
    private val request: GetProductsUseCase.GetProductsParam
) : Function<ProductDto, Observable<Pair<ProductDto, List<ProductDetails>>>> {
    override fun apply(t: ProductDto): Observable<Pair<ProductDto, List<ProductDetails>>> {
        // blockingAwait blocks the calling thread until connect completes and rethrows any connect
        // error, so the purchase query always follows a connection.
        useCase.billingService.connect(request.callback).blockingAwait()
        return useCase.billingService.getNotConsumedPurchases(t.tickets.map { it.productId to false }).map { purchases ->
            t to purchases
        }
    }
}
