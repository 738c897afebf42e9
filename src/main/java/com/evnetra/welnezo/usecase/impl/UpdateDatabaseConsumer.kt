/*
 * For each received value, which is itself ignored, restarts the request's chapter in the local
 * database and starts that write without waiting for it, discarding both its success and its
 * error.
 */
package com.evnetra.welnezo.usecase.impl

import app.request2.StoryChapterRestartParams
import io.reactivex.rxjava3.functions.Consumer

class UpdateDatabaseConsumer(
    private val useCase: ItemsUseCaseImpl,
    private val args: StoryChapterRestartParams.Param
) : Consumer<Int> {
    override fun accept(t: Int) {
        useCase.databaseService
            .restartChapter(
                storyId = args.storyId,
                chapterId = args.chapterId,
            )
            .subscribe({}, {})
    }
}
