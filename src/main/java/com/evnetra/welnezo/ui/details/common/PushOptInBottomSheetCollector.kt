/*
 * Reads the user through the user use case with UsingCacheParam(true) and fires a refresh event
 * when the push opt-in prompt should appear; load errors go to handlePushOptInUserError.
 */
package com.evnetra.welnezo.ui.details.common

import com.evnetra.welnezo.model.IChapter
import app.request2.UsingCacheParams
import event.Event2
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

class PushOptInBottomSheetCollector(
    private val model: CommonDetailsViewModel<IChapter>
) {
    suspend fun run() {
        model.userUseCase
            .invoke(UsingCacheParams.UsingCacheParam(true))
            .catch { handlePushOptInUserError(model, it) }
            .collectLatest {
                val pushEntity = it.pushEntity

                // True only when system notifications are on and both push timestamps are set.
                val shouldShowPushOptInOnMyPage =
                    model.notificationManager.areNotificationsEnabled() &&
                        pushEntity.pushEnabledAt != null &&
                        pushEntity.likeStoryPushEnabledAt != null

                // Refresh fires only if that check fails and the config allows the prompt at the
                // current time.
                if (shouldShowPushOptInOnMyPage.not() &&
                    model.configUseCase.shouldShowPushOptIn(System.currentTimeMillis())
                ) {
                    model.mutableRefreshEvent.value = Event2(Unit)
                }
                return@collectLatest
            }
    }
}
