/*
 * Logs ad click and impression events through AnalyticsLogger, and the isNetwork flag chooses
 * between a network event and a direct event. Network events carry the ad unit id and every label
 * in adLocs, with title and url sent as null. Direct events carry id, title, adUrl and only the
 * labels of the direct-ad kind. The companion extensions log the direct variant with no ad unit
 * id.
 */
package solrizo

import quatatra.LabelKind
import quatatra.LabelValue
import analytics.AnalyticsLogger
import quatatra.filterByKind
import quatatra.joinLabels

data class SolriZoEventParam(
    val id: Int?, // used in ad_sales_xxxx_direct only
    val title: String?,
    val deprecatedQuataTra: String,
    val adUrl: String?,
    val adImageUrl: String?,
    val adLocs: List<LabelValue>,
) {

    fun logClick(adUnitId: String?, isNetwork: Boolean) {
        // The network branch ignores id, title and adUrl even when they are set.
        if (isNetwork) {
            AnalyticsLogger.logEvent(
                "ad_sales_click_network",
                "ad_title" to null,
                "ad_unit_id" to adUnitId,
                "ad_loc" to adLocs.joinLabels(),
                "ad_url" to null,
            )
        } else {
            // When id is null, id.toString() yields the text "null" rather than an absent value.
            AnalyticsLogger.logEvent(
                "ad_sales_click_direct",
                "id" to id.toString(),
                "ad_title" to title,
                "ad_loc" to adLocs.filterByKind(LabelKind.DirectAd.instance).joinLabels(),
                "ad_url" to adUrl,
            )
        }
    }

    fun logImpression(adUnitId: String?, isNetwork: Boolean) {
        if (isNetwork) {
            AnalyticsLogger.logEvent(
                "ad_sales_impression_network",
                "ad_title" to null,
                "ad_unit_id" to adUnitId,
                "ad_loc" to adLocs.joinLabels(),
                "ad_url" to null,
            )
        } else {
            AnalyticsLogger.logEvent(
                "ad_sales_impression_direct",
                "id" to id.toString(),
                "ad_title" to title,
                "ad_loc" to adLocs.filterByKind(LabelKind.DirectAd.instance).joinLabels(),
                "ad_url" to adUrl,
            )
        }
    }

    companion object {

        /**
         * This leaves adUnitId null, which only the network branch would read.
         */
        @JvmStatic
        fun SolriZoEventParam.logDefaultClick() {
            logClick(adUnitId = null, isNetwork = false)
        }

        @JvmStatic
        fun SolriZoEventParam.logDefaultImpression() {
            logImpression(adUnitId = null, isNetwork = false)
        }
    }
}
