/*
 * Fetches the user, allowing a cached copy, and posts a navigation event to the notification
 * settings screen when like-story pushes were never enabled or notifications are off. Fetch
 * failures post a normal error event instead and are reported to Crashlytics.
 */
package com.evnetra.welnezo.ui.details.common

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.IChapter
import com.evnetra.welnezo.navigation.NavigationEvent
import event.Event
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import app.welnezo.ending.ErrorState
import app.request2.UsingCacheParams

internal suspend fun CommonDetailsViewModel<IChapter>.goToPushSettingByNotificationPermissionCondition() {
    useCaseUserGet.invoke(UsingCacheParams.UsingCacheParam(true))
        .catch {
            mutableEpisodeEvent.postValue(Event(ErrorState.NormalError()))
            FirebaseCrashlytics.getInstance().recordException(it)
        }
        .collectLatest {
            // Either condition alone is enough: a null likeStoryPushEnabledAt still navigates even
            // when system notifications are on.
            if (it.pushEntity.likeStoryPushEnabledAt == null || !notificationManager.areNotificationsEnabled()) {
                mutableNavigationEvent.postValue(
                    Event(
                        NavigationEvent.ToNotificationSetting(
                            R.id.action_mainNavDetails_to_navSettingNotification
                        )
                    )
                )
            }
        }
}
