/*
 * Opens the privacy policy. If the view model already holds a link, that link goes with
 * openUrlEvent to a_2.r. Otherwise the terms use case runs, with loading shown on start and hidden
 * on completion, and failures are reported. The fetched terms are then collected.
 */
package com.evnetra.welnezo.ui.store

import io.sentry.android.core.internal.util.o
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal class OnClickPrivacyPolicyAction(
    private val viewModel: StoreViewModel
) {
    suspend operator fun invoke() {
        // Use the already loaded terms when they hold a link, otherwise fetch them
        val link = viewModel.latestTerms.value?.privacyPolicy?.link
        when {
            link != null -> com.google.android.gms.internal.ads.a_2.r(link, viewModel.openUrlEvent)
            else -> viewModel.termsUseCase(Unit)
                .onStart { OnPrivacyPolicyStart(viewModel)() }
                .onCompletion { OnPrivacyPolicyCompletion(viewModel)(it) }
                .catch { OnPrivacyPolicyError(viewModel)(it) }
                .o { OnClickPrivacyPolicyCollector(viewModel)(it) }
        }
    }
}
