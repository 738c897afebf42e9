package com.evnetra.welnezo.ui.main.home

import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import com.evnetra.welnezo.usecase.impl.ServiceUseCaseImpl
import kotlinx.coroutines.flow.collectLatest
import util.CommonUtils2

suspend fun HomeViewModel.loadWeekdayTabTotalCount(){
    (genreListUseCase as ServiceUseCaseImpl).run {
        apiService.getTotalCount(
            CommonUtils2.toWelneZoType(PlayTypeEntity.All)
        ).collectLatest{
            // Each emitted count replaces the previous one; this call suspends until the count
            // flow completes.
            mutableCount.value = it
        }

    }
}
