/*
 * Sends a user's feedback on one chapter, with a title and content, to the story service and
 * returns the service's untyped response observable.
 */
package com.evnetra.welnezo.usecase.impl

import android.app.Application
import com.evnetra.welnezo.data.source.remote.FeedbackSource
import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.core.Observable

class SendFeedbackUseCaseImpl(
    val application: Application,
    val apiService: StoryApiService,
    val feedbackSource: FeedbackSource,
) {
    /**
     * Param names the story and chapter the feedback is about, together with its text.
     */
    data class Param(val storyId: Int, val chapterId: Int, val title: String, val content: String)

    /** Sends the user's feedback on one chapter. */
    fun execute(args: Param): Observable<*> =
        apiService.sendChapterFeedback(args.storyId, args.chapterId, args.title, args.content)
}
