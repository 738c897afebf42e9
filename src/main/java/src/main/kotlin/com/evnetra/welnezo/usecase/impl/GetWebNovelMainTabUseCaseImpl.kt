package com.evnetra.welnezo.usecase.impl

import com.evnetra.app.core.utils.TimeUtils
import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.map
import app.mapper.UserMapper

class GetWebNovelMainTabUseCaseImpl(
    private val apiService: StoryApiService,
    private val userMapper: UserMapper
) {
    /**
     * param is ignored; each combined pair keeps mainTab as is and maps only the login user.
     */
    operator fun invoke(param: Unit) =
        TimeUtils.combinePair(apiService.getWebNovelMainTab(), apiService.observeLoginUser(true))
            .map { (mainTab, loginUser) -> mainTab to userMapper.toUserEntity(loginUser) }
}
