/*
 * Maps a home DirectAdEntity into a DirectAd. It copies the ad fields and builds the
 * SolriZoEventParam from the same id, title, link and image, plus the given adLocs.
 */
package app.mapper2

import quatatra.LabelValue
import solrizo.SolriZoEventParam
import app.home.model.DirectAdEntity
import com.evnetra.welnezo.model.DirectAd
import analytics.AnalyticsLogger

class DirectAdMapper(private val adConfig: AnalyticsLogger) {
    /**
     * One legacy location string fills both the screen parameter and the event's quataTra.
     */
    fun toDirectAd(entity: DirectAdEntity, deprecatedQuataTra: String, adLocs: List<LabelValue>): DirectAd {
        // The link is reused as adUrl and imgUrl as adImageUrl, so the event data matches the ad
        // that is shown.
        return DirectAd(
            id = entity.id,
            imgUrl = entity.imgUrl,
            title = entity.title,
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
