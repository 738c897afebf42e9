package app.mapper2

import quatatra.LabelValue
import solrizo.SolriZoEventParam
import app.home.model.DirectAdEntity
import com.evnetra.welnezo.model.DirectAd
import s9.AnalyticsLogger

class DirectAdMapper(private val adConfig: AnalyticsLogger) {
    /**
     * One legacy location string fills both quataTra and the event's loc, and the title doubles as
     * the campaign name.
     */
    fun toDirectAd(entity: DirectAdEntity, deprecatedQuataTra: String, adLocs: List<LabelValue>): DirectAd {
        return DirectAd(
            directAdId = entity.id,
            imageUrl = entity.imgUrl,
            title = entity.title,
            targetUrl = entity.link,
            quataTra = deprecatedQuataTra,
            eventParam = SolriZoEventParam(
                adId = entity.id,
                campaignName = entity.title,
                loc = deprecatedQuataTra,
                targetUrl = entity.link,
                imageUrl = entity.imgUrl,
                adLocs = adLocs
            )
        )
    }
}
