package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.NoticeEntity
import io.reactivex.rxjava3.core.Observable

/**
 * Loads the app notices as entities, in the server's order.
 */
class ObservableMapUseCaseImpl(private val apiService: StoryApiService) {

    fun execute(args: Unit): Observable<List<NoticeEntity>> =
        apiService.getNotices().map(NoticeListMapperImpl(this))
}
