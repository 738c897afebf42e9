package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.local.LocalDatabase
import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.StoryChapterCoinParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.Dispatchers

class StartChapterFlowUseCaseImpl(
    private val apiService: StoryApiService,
    val databaseService: LocalDatabase,
) : StoryChapterCoinParams {
    /**
     * Starts the chapter on the server, records the spent coins locally, then returns the
     * remaining balance. The database write runs on IO for every emission.
     */
    fun execute(
        args: StoryChapterCoinParams.Param,
    ): Flow<UserRemainCoinSpend> {
        return apiService
            .startChapterFlow(
                storyId = args.storyId,
                chapterId = args.chapterId,
                willBePaidByCoin = args.willUseCoin,
                coinSpentTwice = args.isRestarting,
            )
            .map { deductCoinResult ->
                deductCoinResult
                    .usedUserCoin.apply {
                        // apply keeps usedUserCoin as the value passed on, so this write does not
                        // change what gets converted. The stored amount is the server's spendCoin.
                        databaseService.updateUsedCoin(storyId = args.storyId, chapterId = args.chapterId, usedCoin =  this.spendCoin)
                    }
                    .mapToUserRemainCoinSpend
            }
            .flowOn(Dispatchers.IO)
    }
}
