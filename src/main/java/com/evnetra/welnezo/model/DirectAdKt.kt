/*
 * Provides conversions for ad models: one turns an ad into its Int.MIN_VALUE marker form, and the
 * other maps each ad type one-to-one onto its entity type.
 */
package com.evnetra.welnezo.model

import com.evnetra.welnezo.usecase.entities.home.DirectAdTypeEntity

/**
 * Keeps screenGaParam and gaParam but blanks the other fields, so the copy reports
 * isAdPopcornAnalytics as true.
 */
fun DirectAd.asAdPopcornAnalytics(): DirectAd = copy(id = Int.MIN_VALUE, title = "", imgUrl = "", link = "")

fun DirectAdType.asEntity(): DirectAdTypeEntity = when (this) {
    DirectAdType.Home -> DirectAdTypeEntity.Home
    DirectAdType.Details -> DirectAdTypeEntity.Details
    DirectAdType.History -> DirectAdTypeEntity.History
    DirectAdType.More -> DirectAdTypeEntity.More
    DirectAdType.Splash -> DirectAdTypeEntity.Splash
}
