package com.evnetra.welnezo.usecase.impl

import io.reactivex.rxjava3.core.Observable
import com.evnetra.welnezo.usecase.FetchNoticeUseCase
import com.google.gson.Gson
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.NoticeEntity

class FetchNoticeUseCaseImpl(
    val apiService: StoryApiService, val gson: Gson
) : FetchNoticeUseCase {
    override fun execute(args: Unit): Observable<NoticeEntity> {
        // The newest notice is the first in the server's list; an empty list emits nothing.
        return apiService.getNotices()
            .flatMapIterable { it }
            .take(1)
            .map { NoticeEntity(it.noticeId, it.title, it.contents, it.createdAt) }
    }

}
