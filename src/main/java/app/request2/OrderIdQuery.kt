/*
 * Callers invoke it with an order id string and get an RxJava Observable of Response values, each
 * holding an order id and a upcId.
 */
package app.request2

import io.reactivex.rxjava3.core.Observable

interface OrderIdQuery {

    data class Response(val orderId: String, val upcId: Int)
    data class Param(val orderId: String)

    operator fun invoke(orderId: String): Observable<Response>
}
