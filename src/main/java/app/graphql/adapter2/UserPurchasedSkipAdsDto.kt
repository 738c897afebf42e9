/*
 * Holds an expired flag and the Joda DateTime it expires at.
 */
package app.graphql.adapter2

import org.joda.time.DateTime

data class UserPurchasedSkipAdsDto(
    val expired: Boolean,
    val willExpireAt: DateTime
)
