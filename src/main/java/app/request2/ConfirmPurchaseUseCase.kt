package app.request2

import io.reactivex.rxjava3.core.Observable

/**
 * Confirms the purchase with the given order id; emits the id of the product bought.
 */
interface ConfirmPurchaseUseCase {
    fun execute(orderId: String): Observable<String>
}
