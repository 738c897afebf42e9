package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.NoticeEntity
import io.reactivex.rxjava3.core.Observable

/** The app's notices from the server, mapped to entities by NoticeListMapperImpl. */
class ObservableMapUseCaseImpl(
    val apiService: StoryApiService,
) {
    fun execute(params: Unit): Observable<List<NoticeEntity>> =
        apiService.getNotices().map(NoticeListMapperImpl(this))
}
