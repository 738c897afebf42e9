/*
 * Starts a chapter through the API's flow and turns it into an RxJava Observable. The flags are
 * renamed on the way: willUseCoin goes as forcePlay and isRestarting as discardResume. Each
 * emitted value goes first to UpdateDatabaseConsumer, which gets this use case and the same args,
 * and only then through NumberToIntMapper.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.local.LocalDatabase
import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asObservable
import app.request2.StoryChapterRestartParams

class ItemsUseCaseImpl(
    private val apiService: StoryApiService,
    val databaseService: LocalDatabase,
) : StoryChapterRestartParams {
    /**
     * Type arguments are erased at runtime, so this cast checks only that the result is a Flow,
     * not what it emits.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeItems(args: StoryChapterRestartParams.Param): Observable<Int> =
        (apiService
            .startChapterFlow(
                storyId = args.storyId,
                chapterId = args.chapterId,
                forcePlay = args.willUseCoin,
                discardResume = args.isRestarting,
            ) as Flow<Int>)
            .asObservable()
            .doOnNext(UpdateDatabaseConsumer(this, args))
            .map(NumberToIntMapper)
}
