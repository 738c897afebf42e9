package app.mapper2

import quatatra.CategoryBase
import quatatra.LabelKind
import solrizo.SolriZoEventParam
import com.evnetra.welnezo.model.EndingAdBanner
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.usecase.entities.AdEntity
import s9.AnalyticsLogger
import yc.CollectionUtils

class EndingAdBannerMapper(private val adConfig: AnalyticsLogger) {
    /**
     * The event has no campaign name and an empty loc. Placement is carried only by adLocs, whose
     * middle label depends on the play type.
     */
    fun toEndingAdBanner(entity: AdEntity, playType: PlayType): EndingAdBanner {
        return EndingAdBanner(
            imageUrl = entity.imageUrl,
            targetUrl = entity.targetUrl,
            eventParam = SolriZoEventParam(
                adId = entity.id,
                campaignName = null,
                loc = "",
                targetUrl = entity.targetUrl,
                imageUrl = entity.imageUrl,
                adLocs = CollectionUtils.toList(
                    CategoryBase.CategoryD.instance,
                    when (playType) {
                        PlayType.Interactive -> CategoryBase.CategoryM.instance
                        PlayType.WebNovel -> CategoryBase.CategoryX.instance
                    },
                    LabelKind.TagB.instance
                )
            )
        )
    }
}
