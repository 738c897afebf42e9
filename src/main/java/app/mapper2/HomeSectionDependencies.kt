/*
 * Groups mappers, a preference store and a network monitor into one object. analyticsTracker is
 * only a constructor parameter, not a property, so it is not stored.
 */
package app.mapper2

import analytics.AnalyticsTracker
import app.request2.PreferenceStore
import network.NetworkMonitor
import solrizo.SolriZoAdmobEventParamMapper

class HomeSectionDependencies(
    val storyCoverMapper: HomeCoverMapper,
    val configUseCase: PreferenceStore,
    analyticsTracker: AnalyticsTracker,
    val notificationManagerCompat: NetworkMonitor,
    val storyCardMapper: DirectAdMapper,
    val adEventParamMapper: SolriZoAdmobEventParamMapper,
)
