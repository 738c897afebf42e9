package com.evnetra.welnezo.ui.main.home

import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import com.evnetra.welnezo.usecase.impl.ServiceUseCaseImpl
import kotlinx.coroutines.flow.collectLatest
import util.toWelneZoType

internal fun HomeViewModel.fetchWeekdayTabTotalCount(){
    generationUseCase.run {
        apiService.getTotalCount(
            PlayTypeEntity.All.toWelneZoType()
        ).let {
            // Read off the main thread, so the count is posted.
            mutableCount.postValue(it)
        }

    }
}
