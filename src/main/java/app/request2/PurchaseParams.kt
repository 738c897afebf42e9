/*
 * Holds the Activity, product id, price and a subscription flag that defaults to false.
 */
package app.request2

import android.app.Activity

interface PurchaseParams {
	data class Param(
		val activity: Activity,
		val productId: String,
		val isSubscription: Boolean = false,
		val price: Int,
	)
}
