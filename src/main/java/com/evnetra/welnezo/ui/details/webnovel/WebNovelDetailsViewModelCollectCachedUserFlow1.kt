/*
 * Coroutine body that builds the cached-user pipeline: the use case's UserEntity flow is mapped to
 * User by WebNovelDetailsViewModelCollectCachedUserFlowMap, wrapped by
 * distinctUntilRefreshDataChanged, and then passed to b_2.o together with a
 * WebNovelDetailsViewModelCollectCachedUserFlow2 for the same view model.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.welnezo.model.distinctUntilRefreshDataChanged
import io.sentry.android.core.internal.util.b_2
import kotlinx.coroutines.CoroutineScope

class WebNovelDetailsViewModelCollectCachedUserFlow1(val viewModel: WebNovelDetailsViewModel): suspend (CoroutineScope) -> kotlin.Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        b_2.o(
                distinctUntilRefreshDataChanged(
                WebNovelDetailsViewModelCollectCachedUserFlowMap(viewModel.userUseCase.execute(Unit), viewModel)
            ), WebNovelDetailsViewModelCollectCachedUserFlow2(viewModel))
    }
}
