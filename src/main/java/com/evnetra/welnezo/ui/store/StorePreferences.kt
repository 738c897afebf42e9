package com.evnetra.welnezo.ui.store

import app.request2.PreferenceStore
import org.joda.time.DateTime

// The store's marks, kept in the app preferences: the store mark is raised once on a new day and
// lowered when the store is visited.

fun PreferenceStore.isNotificationEnabled() = isNotificationsEnabled()

/** Whether the ADS tab carries its mark, i.e. the store mark is still raised. */
fun PreferenceStore.isAdsTabMarked(@Suppress("UNUSED_PARAMETER") time: Long) = hasPurchase()

fun PreferenceStore.updateVisit() = clearHistory()

/** Whether the store badge shows at time: false on the day the store was visited. */
fun PreferenceStore.hasStoreBadge(time: Long) = isHidden(DateTime(time).dayOfYear)
