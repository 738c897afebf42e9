package com.evnetra.welnezo.usecase.impl

import app.request2.LoadChapterUseCase
import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.core.Observable

class LoadChapterUseCaseImpl(private val apiService: StoryApiService) : LoadChapterUseCase {
    /**
     * Only args.token reaches the service; each response of the stream becomes Unit.
     */
    override fun invoke(args: LoadChapterUseCase.Param): Observable<Unit> {
        return apiService.addFcmToken(args.token).map { }
    }
}
