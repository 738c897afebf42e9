package com.evnetra.welnezo.usecase.impl

import io.reactivex.rxjava3.core.Observable
import com.evnetra.welnezo.usecase.FetchNoticeUseCase
import com.google.gson.internal.c_2
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.NoticeEntity

class FetchNoticeUseCaseImpl(
    val apiService: StoryApiService, val gson: c_2
) : FetchNoticeUseCase {
    override fun execute(args: Unit): Observable<NoticeEntity> {
        // ShareLinkModels gets this use case, so it can reach the public apiService and gson
        // fields.
        return apiService.getNovelTabConfig().map(ShareLinkModels(this))
    }

}
