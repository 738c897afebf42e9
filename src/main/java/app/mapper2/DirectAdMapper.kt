package app.mapper2

import quatatra.LabelValue
import solrizo.SolriZoEventParam
import app.home.model.DirectAdEntity
import com.evnetra.welnezo.model.DirectAd
import analytics.AnalyticsLogger

class DirectAdMapper(private val adConfig: AnalyticsLogger) {
    /**
     * One legacy location string fills both the screen GA param and the event's legacy location, and
     * the title and link go to both the ad and its event.
     */
    fun toDirectAd(entity: DirectAdEntity, deprecatedQuataTra: String, adLocs: List<LabelValue>): DirectAd {
        return DirectAd(
            id = entity.id,
            title = entity.title,
            imgUrl = entity.imgUrl,
            link = entity.link,
            screenGaParam = deprecatedQuataTra,
            gaParam = SolriZoEventParam(
                id = entity.id,
                title = entity.title,
                deprecatedQuataTra = deprecatedQuataTra,
                adUrl = entity.link,
                adImageUrl = entity.imgUrl,
                adLocs = adLocs
            )
        )
    }
}
