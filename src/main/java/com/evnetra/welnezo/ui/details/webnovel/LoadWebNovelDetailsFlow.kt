/*
 * Runs the details load, sending upstream failures to onDetailsError and each emission to
 * onDetailsLoaded.
 */
package com.evnetra.welnezo.ui.details.webnovel

import domain.GetWebNovelDetailUseCase.WebNovelParam
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

internal suspend fun WebNovelDetailsViewModel.loadWebNovelDetailsFlow(param: WebNovelParam) =
    detailsUseCase.invoke(param)
        .catch { onDetailsError(it, param) }
        .collectLatest { onDetailsLoaded(param) }
