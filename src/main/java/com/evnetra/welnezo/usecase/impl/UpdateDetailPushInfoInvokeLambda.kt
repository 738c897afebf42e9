/*
 * Given the current user info, returns either the flow from the owner's API service that updates
 * the OS push flag, when the requested value differs, or else the unchanged value.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.UserInfoDto
import app.request2.PushSettingsQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class UpdateDetailPushInfoInvokeLambda(
        private val args: PushSettingsQuery.Param,
        private val owner: UpdateDetailPushInfoUseCaseImpl
) : suspend (UserInfoDto) -> Flow<UserInfoDto> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(it: UserInfoDto): Flow<UserInfoDto> {
        return if (args.osPushEnabled != it.osPushEnabled) {
            owner.apiService.updateOSPushEnabled(args.osPushEnabled) as Flow<UserInfoDto>
        } else {
            // When the flags already match, no request is made.
            flowOf(it)
        }
    }
}
