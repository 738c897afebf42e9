/*
 * Loads story details for one request as a flow: each emitted value is mapped, the loading
 * indicator is shown on start and ended on completion, failures go to handleLoadError and results
 * go to handleDetail.
 */
package com.evnetra.welnezo.ui.details

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import usecase.GetStoryDetailsUseCase

internal suspend fun DetailsViewModel.loadDetails(param: GetStoryDetailsUseCase.DetailsRequest) = storyDetailLoader(param)
    .map { storyDetailMapperImpl(it) }
    .onStart {
        showLoadingStart()
    }
    .onCompletion {
        showLoadingEnd()
    }
    .catch {
        handleLoadError(param, it)
    }
    .collect {
        handleDetail(param, it)
    }
