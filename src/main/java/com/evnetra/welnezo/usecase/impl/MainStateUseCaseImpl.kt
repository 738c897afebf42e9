package com.evnetra.welnezo.usecase.impl

import app.mapper.UserMapper
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.UserEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/** The daily reward coin of the main screen: whether one is waiting, and receiving it. */
class MainStateUseCaseImpl(
    val apiService: StoryApiService,
    val mapper: UserMapper,
) {
    /** The reward amount waiting for the user; 0 when there is none. */
    fun checkReward(): Single<Int> =
        apiService.checkDailyReward()
            .map { if (it.hasRewardCoin) it.rewardAmount else 0 }
            .firstOrError()

    /** Receives the daily reward and emits the user with the new coin balance. */
    fun receiveReward(): Observable<UserEntity> =
        apiService.receiveDailyReward().map { mapper.toUserEntity(it) }
}
