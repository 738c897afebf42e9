/*
 * Pairs a price with a skipAdsId as one argument value.
 */
package app.request2

interface SkipAdsParams{
	data class Param(
		val price: Int,
		val skipAdsId: Int
	)
}
