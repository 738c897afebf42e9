/*
 * Takes an UpdatePassword mutation response, stores the user info it returns in apiService.cache,
 * then emits that same object downstream.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.adapter2.UserInfoDto
import app.graphql.operation.UpdatePasswordMutation

class UserProfileFetcher(
    private val apiService: ApiServiceImpl
) : io.reactivex.rxjava3.functions.Function<com.apollographql.apollo3.api.ApolloResponse<*>, UserInfoDto> {
    override fun apply(response: com.apollographql.apollo3.api.ApolloResponse<*>): UserInfoDto {
        val userInfoDto =
            (response.data as UpdatePasswordMutation.UpdatePasswordData).updateUser.userInfoDto
        // Stored before returning, so later cache reads see the updated user even if a later step
        // fails.
        apiService.cache.setUser(userInfoDto)
        return userInfoDto
    }
}
