package com.evnetra.welnezo.data.source.remote

import app.graphql.adapter2.UserInfoDto
import app.graphql.operation.UpdatePasswordMutation

class UserProfileFetcher(
    private val apiService: ApiServiceImpl
) : ci.d_2<com.apollographql.apollo3.api.d_2<*>, UserInfoDto> {
    override fun apply(response: com.apollographql.apollo3.api.d_2<*>): UserInfoDto {
        val userInfoDto =
            (response.c as UpdatePasswordMutation.UpdatePasswordData).updateUser.userInfo
        // The user is cached before returning; a failed cast above leaves the cache untouched.
        apiService.cache.setUser(userInfoDto)
        return userInfoDto
    }
}
