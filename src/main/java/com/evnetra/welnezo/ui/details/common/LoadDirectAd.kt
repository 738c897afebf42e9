/*
 * Requests a direct ad of the given type for the story details banner placement. When a non-null
 * ad arrives, it tags the ad with click analytics categories and the page path, then shows it.
 */
package com.evnetra.welnezo.ui.details.common

import analytics.EventCategory
import analytics.EventLabel
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.model.DirectAdType
import com.evnetra.welnezo.model.IChapter
import com.evnetra.welnezo.model.asEntity
import com.evnetra.welnezo.model.types.PlayType
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import app.request2.DirectAdParams

private suspend fun CommonDetailsViewModel<IChapter>.loadDirectAd(
    directAdType: DirectAdType,
    screenGaParam: String
) {

    useCaseDirectAd.invoke(
        DirectAdParams.DirectAdParam(
            directAdType.asEntity(),
            AdPopcornType.BannerAdPopcornStoryDetails.placementId
        )
    )
        // Errors while loading the ad are ignored
        .catch { }
        .collectLatest {
            // A null emission means no ad is available, so nothing is shown.
            it?.let { ad ->
                val clickEventCategories = mutableListOf<EventCategory>().apply {
                    // Categories are kept in a fixed order: Details, then the play type, then the
                    // DirectAd label. For example, an Interactive story yields Details,
                    // Interactive, DirectAd.
                    add(EventCategory.Details)
                    // Every play type other than Interactive counts as NonInteractive.
                    val eventCategory = when (playType) {
                        PlayType.Interactive -> EventCategory.Interactive
                        else -> EventCategory.NonInteractive
                    }
                    add(eventCategory)
                    add(EventLabel.DirectAd)
                }
                showDirectAd(
                    eventTracker.toDirectAd(
                        directAd = ad,
                        pagePathParam = screenGaParam,
                        clickEventCategories = clickEventCategories
                    )
                )
            }
        }

}
