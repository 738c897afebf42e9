/*
 * Reads apiService.cache, then stores the given user info in PlayScriptManager and yields Unit.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.adapter2.UserInfoDto
import io.reactivex.rxjava3.functions.Function

class ResultCacheWriter(val apiService: ApiServiceImpl) :
	Function<UserInfoDto, Unit> {

	override fun apply(userInfo: UserInfoDto) {
		apiService.cache
		PlayScriptManager.setUser(userInfo)
	}
}
