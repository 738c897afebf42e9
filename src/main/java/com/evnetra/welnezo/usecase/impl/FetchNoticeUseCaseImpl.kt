package com.evnetra.welnezo.usecase.impl

import io.reactivex.rxjava3.core.Observable
import com.google.gson.Gson
import com.evnetra.welnezo.data.source.remote.StoryApiService
import repository.StoryRepository

class FetchNoticeUseCaseImpl(
    val apiService: StoryApiService, val gson: Gson
) : StoryRepository {
    override fun reportStory(storyId: Int, reasonId: Int, customReason: String?): Observable<Unit> {
        // The report answer carries nothing the dialog shows, so it becomes Unit.
        return apiService.sendReport(storyId, "story", reasonId.toString(), customReason.orEmpty(), "").map { }
    }

}
