/*
 * RxJava Function that turns a GetUserQuery response into its UserInfoDto and stores that user in
 * the service's cache before returning it.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.adapter2.UserInfoDto
import app.graphql.operation.GetUserQuery
import io.reactivex.rxjava3.functions.Function
import com.apollographql.apollo3.api.ApolloResponse

class UserDataMapper(private val service: ApiServiceImpl) : Function<Any, UserInfoDto> {

    override fun apply(value: Any): UserInfoDto {
        val v = value as ApolloResponse<*>
        val user = (v.data as GetUserQuery.Data?)?.getUser?.userInfoDto
        // The cache is written only when a user came back; a null user then throws
        // NullPointerException at the return.
        if (user != null) {
            service.cache.setUser(user)
        }
        return user!!
    }
}
