package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.graphql.adapter2.UserInfoDto
import app.mapper.UserMapper
import io.reactivex.rxjava3.core.Observable
import app.request2.PasswordChangeParams

class ApiLookupUseCaseImpl(
    val apiService: StoryApiService,
    val mapper: UserMapper
) : PasswordChangeParams {
    /**
     * Sends the old and new password, then maps each response with mapper.toUserEntity; request errors
     * pass through unmapped.
     */
    fun execute(param: PasswordChangeParams.Param): Observable<*> {
        return apiService.requestPasswordChange(
            param.oldPassword,
            param.password
        ).map { source -> mapper.toUserEntity(source as UserInfoDto) }
    }
}
