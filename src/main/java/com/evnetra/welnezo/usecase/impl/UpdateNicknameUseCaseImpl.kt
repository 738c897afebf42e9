package com.evnetra.welnezo.usecase.impl

import app.graphql.operation.UpdateNickMutation
import app.mapper.UserMapper
import app.request2.NicknameParams
import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.UserEntity
import io.reactivex.rxjava3.core.Observable

class UpdateNicknameUseCaseImpl(
    private val apiService: StoryApiService,
    val mapper: UserMapper,
) : NicknameParams {

    /**
     * Sends the new nickname; the updated user the server returns becomes a user entity.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(args: NicknameParams.Param): Observable<UserEntity> =
        apiService.updateNickname(args.nick)
            .map { response ->
                mapper.toUserEntity((response as ApolloResponse<UpdateNickMutation.Data>).data!!.updateUser.userInfoDto)
            }
}
