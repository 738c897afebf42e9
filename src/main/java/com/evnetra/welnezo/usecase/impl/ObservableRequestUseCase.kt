package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.core.Observable
import app.mapper.UserMapper
import app.request2.NicknameParams

class ObservableRequestUseCase(
    private val apiService: StoryApiService,
    private val mapper: UserMapper,
) : NicknameParams {

    /**
     * Each lookup result for args.nick goes through LookupAccountMapper with this use case as
     * owner, so the stream emits Unit.
     */
    fun createObservable(args: NicknameParams.Param): Observable<Unit> {
        return apiService.lookupAccount(args.nick)
            .map(LookupAccountMapper(this))
    }

}
