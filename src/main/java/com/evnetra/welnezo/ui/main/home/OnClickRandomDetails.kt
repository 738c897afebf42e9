package com.evnetra.welnezo.ui.main.home

import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import com.evnetra.welnezo.usecase.impl.GetRandomStoryIdUseCaseImpl
import converter.AdSalesAdmobEventParamMapper
import app.request2.PlayTypeQuery
import event.Event2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

suspend fun HomeViewModel.onClickRandomDetails(analyticsSectionParam: String) {
    (adultCertificationUseCase as GetRandomStoryIdUseCaseImpl).loadRandomStoryId(
        PlayTypeQuery.PlayTypeParam(PlayTypeEntity.All)
    )
        .onStart {
            // The loading event is raised before the random story id is requested.
            mutableLoadingEvents.value = Event2(true)
        }
        .onCompletion {
            // onCompletion also runs on error or cancellation, so loading is always cleared.
            mutableLoadingEvents.value = Event2(false)
        }
        .collectLatest { (storyId, playType) ->
            navigateToDetails(storyId, AdSalesAdmobEventParamMapper.toPlayTypeModel(playType), analyticsSectionParam, null)
        }
}
