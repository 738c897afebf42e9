/*
 * Sends an inquiry to the story service as a report. The report carries a target id, type, reason,
 * content and reply e-mail, and the service's untyped response is returned.
 */
package com.evnetra.welnezo.usecase.impl

import android.app.Application
import com.evnetra.welnezo.data.source.remote.FeedbackSource
import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.core.Observable

class SendInquiryUseCaseImpl(
    val application: Application,
    val apiService: StoryApiService,
    val feedbackSource: FeedbackSource,
) {
    /**
     * All five fields go to sendReport in declaration order, and each must match the position the
     * service expects.
     */
    data class Param(
        val targetId: Int,
        val type: String,
        val reason: String,
        val content: String,
        val email: String
    )

    /** Sends the inquiry with the e-mail address the answer goes to. */
    fun execute(args: Param): Observable<*> =
        apiService.sendReport(args.targetId, args.type, args.reason, args.content, args.email)
}
