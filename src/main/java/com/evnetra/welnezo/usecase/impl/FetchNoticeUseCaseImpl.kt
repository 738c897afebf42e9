package com.evnetra.welnezo.usecase.impl

import io.reactivex.rxjava3.core.Observable
import com.evnetra.welnezo.usecase.FetchNoticeUseCase
import com.google.gson.Gson
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.NoticeEntity
import repository.StoryRepository

class FetchNoticeUseCaseImpl(
    val apiService: StoryApiService, val gson: Gson
) : FetchNoticeUseCase, StoryRepository {
    override fun execute(args: Unit): Observable<NoticeEntity> {
        // The newest notice is the first in the server's list; an empty list emits nothing.
        return apiService.getNotices()
            .flatMapIterable { it }
            .take(1)
            .map { NoticeEntity(it.noticeId, it.title, it.contents, it.createdAt) }
    }

    override fun reportStory(storyId: Int, reasonId: Int, customReason: String?): Observable<Unit> {
        // The report answer carries nothing the dialog shows, so it becomes Unit.
        return apiService.sendReport(storyId, "story", reasonId.toString(), customReason.orEmpty(), "").map { }
    }

}
