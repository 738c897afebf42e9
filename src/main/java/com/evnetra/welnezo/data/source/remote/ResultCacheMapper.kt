/*
 * Takes the updated user from a birth-date update response, stores it in PlayScriptManager, and
 * returns it unchanged.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.adapter2.UserInfoDto
import app.graphql.operation.UpdateBirthDateTokenMutation
import com.apollographql.apollo3.api.ApolloResponse
import io.reactivex.rxjava3.functions.Function

class ResultCacheMapper(val apiService: ApiServiceImpl) :
	Function<ApolloResponse<UpdateBirthDateTokenMutation.Data>, UserInfoDto> {

	override fun apply(response: ApolloResponse<UpdateBirthDateTokenMutation.Data>): UserInfoDto {
		// data!! throws when the response has no data, so nothing is stored.
		val userDto = response.data!!.updateUser.userInfoDto
		apiService.cache
		PlayScriptManager.setUser(userDto)
		return userDto
	}
}
