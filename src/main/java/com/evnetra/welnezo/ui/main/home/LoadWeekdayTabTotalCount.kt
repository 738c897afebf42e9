package com.evnetra.welnezo.ui.main.home

import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import com.evnetra.welnezo.usecase.impl.ServiceUseCaseImpl
import kotlinx.coroutines.flow.collectLatest
import util.toWelneZoType

suspend fun HomeViewModel.loadWeekdayTabTotalCount(){
    (genreListUseCase as ServiceUseCaseImpl).run {
        apiService.getTotalCount(
            PlayTypeEntity.All.toWelneZoType()
        ).collectLatest{
            // Each emitted count replaces the previous one; this call suspends until the count
            // flow completes.
            mutableCount.value = it
        }

    }
}
