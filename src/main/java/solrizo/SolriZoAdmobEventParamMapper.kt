package solrizo

import quatatra.LabelValue

/**
 * Builds the event parameters an AdMob placement logs its clicks and impressions with.
 */
class SolriZoAdmobEventParamMapper {
    fun toSolriZoAdmobEventParam(placementId: String, labelValues: List<LabelValue>): SolriZoAdmobEventParam =
        SolriZoAdmobEventParam(placementId, labelValues)
}
