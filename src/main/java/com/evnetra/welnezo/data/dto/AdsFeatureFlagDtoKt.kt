/*
 * An ad's own entry in adPopcornOnOff wins; a null ID, missing map or missing key falls back to
 * defaultEnabledAdPopcorn.
 */
@file:JvmName("AdsFeatureFlagDtoKt")

package com.evnetra.welnezo.data.dto

fun AdsFeatureFlagDto.isEnable(adId: String?): Boolean = if (adId != null) {
    adPopcornOnOff?.get(adId) ?: defaultEnabledAdPopcorn
} else {
    defaultEnabledAdPopcorn
}
