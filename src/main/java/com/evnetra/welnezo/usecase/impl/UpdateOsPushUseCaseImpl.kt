/*
 * Sends the OS push-enabled flag from args to the server and returns a Flow that emits each result
 * the service returns, cast to user info and mapped to a user entity.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.graphql.adapter2.UserInfoDto
import app.mapper.UserMapper
import com.evnetra.welnezo.usecase.entities.UserEntity
import app.request2.PushSettingParams

class UpdateOsPushUseCaseImpl(
    private val apiService: StoryApiService,
    val mapper: UserMapper,
) : PushSettingParams {

    fun updateOsPushFlow(args: PushSettingParams.Param): Flow<UserEntity> {
        return apiService.updateOSPushEnabled(args.osPushEnabled)
            .map { result -> mapper.toUserEntity(result as UserInfoDto) }
    }
}
