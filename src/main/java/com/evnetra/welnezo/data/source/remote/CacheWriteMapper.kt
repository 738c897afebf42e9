/*
 * Maps a nick-update mutation response to its user DTO and stores that DTO in the service cache
 * before passing it downstream.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.adapter2.UserInfoDto
import app.graphql.operation.UpdateNickMutation
import com.apollographql.apollo3.api.ApolloResponse

class CacheWriteMapper(private val apiService: ApiServiceImpl) : io.reactivex.rxjava3.functions.Function<ApolloResponse<*>, UserInfoDto> {
    /**
     * Null response data throws IllegalStateException; data of another operation type throws
     * ClassCastException, and then nothing is cached.
     */
    override fun apply(it: ApolloResponse<*>): UserInfoDto =
        checkNotNull(it.data).let { data ->
            (data as UpdateNickMutation.Data).updateUser.userInfoDto.also { userInfoDto ->
                apiService.cache.setUser(userInfoDto)
            }
        }
}
