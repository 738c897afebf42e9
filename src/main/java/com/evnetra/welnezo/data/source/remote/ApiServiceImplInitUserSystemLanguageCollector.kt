/*
 * Takes the user record from each init-user-system-language mutation response, stores it with
 * playScriptManager.setUser, then emits it downstream.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.adapter2.UserInfoDto
import app.graphql.operation.InitUserSystemLanguageMutation
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector

class ApiServiceImplInitUserSystemLanguageCollector<T>(
    private val upstream: FlowCollector<UserInfoDto>,
    private val apiService: ApiServiceImpl,
) : FlowCollector<T> {
    /**
     * Null data throws NullPointerException before either setUser or emit runs.
     */
    override suspend fun emit(value: T) =
        (value as ApolloResponse<InitUserSystemLanguageMutation.InitUserSystemLanguageData>).data!!.initUserSystemLanguage.userInfoDto.let {
            apiService.playScriptManager.setUser(it)
            upstream.emit(it)
        }
}
