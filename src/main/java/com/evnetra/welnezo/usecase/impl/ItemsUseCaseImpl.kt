package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.local.LocalDatabase
import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.core.Observable
import app.request2.StoryChapterRestartParams

class ItemsUseCaseImpl(
    private val apiService: StoryApiService,
    val databaseService: LocalDatabase,
) : StoryChapterRestartParams {
    /**
     * doOnNext stores each response through UpdateDatabaseConsumer before it is mapped to an Int.
     */
    fun observeItems(args: StoryChapterRestartParams.Param): Observable<Int> =
        apiService
            .updateNotificationSettings(
                storyId = args.storyId,
                chapterId = args.chapterId,
                enabled = args.willUseCoin,
                refresh = args.isRestarting,
            )
            .doOnNext(UpdateDatabaseConsumer(this, args))
            .map(NumberToIntMapper)
}
