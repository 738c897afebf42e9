/*
 * Both methods pass their values straight to AnalyticsLogger.logEvent as string pairs, with
 * numbers and flags sent as their toString text.
 */
package mapper

import analytics.AnalyticsLogger

/**
 * Sends the store's package and ad-pass purchase results to analytics under the name given.
 */
class AdSalesAdmobEventParamMapper {

    /**
     * copywriting and expireTime may be null and go on as null pairs. For example, priceKRW 1200
     * is sent as "1200", and isTimeSale is sent as "true" or "false".
     */
    fun logPackagePurchase(
        priceKRW: Int,
        analyticsName: String,
        inappProductId: String,
        copywriting: String?,
        priceWon: Int,
        isTimeSale: Boolean,
        expireTime: String?
    ) = AnalyticsLogger.logEvent(
        analyticsName,
        "price_krw" to priceKRW.toString(),
        "inapp_product_id" to inappProductId,
        "copywriting" to copywriting,
        "price_won" to priceWon.toString(),
        "is_time_sale" to isTimeSale.toString(),
        "expire_time" to expireTime
    )

    /**
     * Sends only the two prices and the product id, none of the package fields.
     */
    fun logAdPassPurchase(priceKRW: Int, priceWon: Int, analyticsName: String, inappProductId: String) =
        AnalyticsLogger.logEvent(
            analyticsName,
            "price_krw" to priceKRW.toString(),
            "price_won" to priceWon.toString(),
            "inapp_product_id" to inappProductId
        )
}
