package app.mapper2

import ads.AdSalesAdmobEventParamMapper
import analytics.AnalyticsTracker
import app.request2.PreferenceStore
import j1.m_2

/**
 * analyticsTracker is only a constructor parameter, not a property, so instances don't keep it.
 */
class HomeSectionDependencies(
    val storyCoverMapper: HomeCoverMapper,
    val configUseCase: PreferenceStore,
    analyticsTracker: AnalyticsTracker,
    val notificationManagerCompat: m_2,
    val storyCardMapper: DirectAdMapper,
    val adEventParamMapper: AdSalesAdmobEventParamMapper,
)
