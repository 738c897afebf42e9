/*
 * Holds one subscription product's display text, price and sequence number, and whether the user
 * has subscribed, all non-null.
 */
package app.graphql.adapter2

data class SubscriptionDto(
    val productName: String,
    val summary: String,
    val description: String,
    val price: Int,
    val subsProductId: String,
    val userHasSubscribed: Boolean,
    val title: String,
    val seq: Int,
)
