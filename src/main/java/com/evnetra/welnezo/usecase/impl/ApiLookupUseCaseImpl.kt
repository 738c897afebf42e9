package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import app.mapper.UserMapper
import io.reactivex.rxjava3.core.Observable
import app.request2.PasswordChangeParams

class ApiLookupUseCaseImpl(
    val apiService: StoryApiService,
    val mapper: UserMapper
) : PasswordChangeParams {
    /**
     * Sends the old and new password, then maps each response with mapper.toEntity; request errors
     * pass through unmapped.
     */
    fun execute(param: PasswordChangeParams.Param): Observable<*> {
        return ObservableMap(
            apiService.requestPasswordChange(
                param.oldPassword,
                param.password
            )
        ) { source -> mapper.toEntity(source) }
    }
}
