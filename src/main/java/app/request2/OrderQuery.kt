/*
 * Wraps a string order id, the same shape as OrderIdQuery.Param.
 */
package app.request2

interface OrderQuery {
    data class Param(val orderId: String)
}
