/*
 * Updates the user's nickname on the server through an RxJava Observable and maps each response to
 * a user entity.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.operation.UpdateNickMutation
import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.UserEntity
import io.reactivex.rxjava3.core.Observable
import app.mapper.UserMapper
import app.request2.NicknameParams

class ObservableRequestUseCase(
    private val apiService: StoryApiService,
    private val mapper: UserMapper,
) : NicknameParams {

    /**
     * Each update result for args.nick is the updated user, which the mapper turns into a user
     * entity.
     */
    @Suppress("UNCHECKED_CAST")
    fun execute(args: NicknameParams.Param): Observable<UserEntity> {
        // Each response is cast to the nickname mutation's Apollo response, and data!! throws when
        // it carries no data, which ends the stream with an error.
        return apiService.updateNickname(args.nick)
            .map { response ->
                mapper.toUserEntity((response as ApolloResponse<UpdateNickMutation.Data>).data!!.updateUser.userInfoDto)
            }
    }

}
