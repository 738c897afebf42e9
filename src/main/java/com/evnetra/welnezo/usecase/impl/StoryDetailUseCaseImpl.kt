package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.core.Observable
import repository.AchievementDependencies

class StoryDetailUseCaseImpl(
    val apiService: StoryApiService
) : AchievementDependencies {

    /**
     * commentId, reasonId and the typed reason are forwarded as given, and the report id is
     * returned unchanged.
     */
    override fun reportComment(commentId: Int, reasonId: Int, customReason: String?): Observable<Int> =
        apiService.reportChapterComment(
            commentId = commentId,
            reasonId = reasonId,
            customReason = customReason
        )
}
