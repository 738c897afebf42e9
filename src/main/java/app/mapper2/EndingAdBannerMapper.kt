/*
 * Builds the EndingAdBanner shown at episode end from an AdEntity. It pairs the image and target
 * link with a SolriZoEventParam whose three location labels record the episode-end slot, the story
 * kind and the banner format, in that order.
 */
package app.mapper2

import quatatra.CategoryBase
import quatatra.LabelKind
import solrizo.SolriZoEventParam
import com.evnetra.welnezo.model.EndingAdBanner
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.usecase.entities.AdEntity
import analytics.AnalyticsLogger

class EndingAdBannerMapper(private val adConfig: AnalyticsLogger) {
    /**
     * The event has no title and an empty deprecatedQuataTra. Placement is carried only by adLocs, whose
     * middle label depends on the play type.
     */
    fun toEndingAdBanner(entity: AdEntity, playType: PlayType): EndingAdBanner {
        return EndingAdBanner(
            imageUrl = entity.imageUrl,
            targetUrl = entity.targetUrl,
            gaParam = SolriZoEventParam(
                id = entity.id,
                title = null,
                deprecatedQuataTra = "",
                adUrl = entity.targetUrl,
                adImageUrl = entity.imageUrl,
                adLocs = listOf(
                    CategoryBase.EpisodeEnd.instance,
                    when (playType) {
                        // Only Interactive gets the Interactive label; every other PlayType value
                        // falls to WebNovel.
                        PlayType.Interactive -> CategoryBase.Interactive.instance
                        else -> CategoryBase.WebNovel.instance
                    },
                    LabelKind.Banner.instance
                )
            )
        )
    }
}
