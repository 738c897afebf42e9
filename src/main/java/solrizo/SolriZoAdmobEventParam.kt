package solrizo

import quatatra.LabelValue
import analytics.AnalyticsLogger
import quatatra.joinLabels
import kotlin.Pair

data class SolriZoAdmobEventParam(
    val adUnitId: String,
    val quataTraElements: List<LabelValue>
) {
    fun logClickNetwork(title: String?) {
        // Uses the same keys as the network branch of SolriZoEventParam, and ad_url is always sent
        // as null.
        val pairs = arrayOf(
            Pair("ad_title", title),
            Pair("ad_unit_id", adUnitId),
            Pair("ad_loc", quataTraElements.joinLabels()),
            Pair("ad_url", null),
        )
        // Shares this event name with SolriZoEventParam.logClick when isNetwork is true.
        AnalyticsLogger.logEvent("ad_sales_click_network", *pairs)
    }

    fun logImpressionNetwork(title: String?) {
        val pairs = arrayOf(
            Pair("ad_title", title),
            Pair("ad_unit_id", adUnitId),
            Pair("ad_loc", quataTraElements.joinLabels()),
            Pair("ad_url", null),
        )
        AnalyticsLogger.logEvent("ad_sales_impression_network", *pairs)
    }
}
