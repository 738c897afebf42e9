/*
 * Runs the logout flow and, for each value it emits, clears the onboarding flag and reloads the
 * user; failures are only logged.
 */
package com.evnetra.welnezo

import event.Event2
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

internal suspend fun MainViewModel.collectLogout() {
    logoutUseCase.logoutFlow(Unit)
        .onStart { logoutProgressEvents.value = Event2(true) }
        .onCompletion { logoutProgressEvents.value = Event2(false) }
        .catch { e ->
            Timber.e(e)
        }
        .collectLatest {
            this.shouldDisplayOnboarding = false
            onLoadUser()
        }
}
