/*
 * Combines the web novel main tab with the logged-in user, casts each tab to WebNovelMainTabDto,
 * and lets WebNovelMainTabMapFlow turn each pair into an entity.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.data.dto.WebNovelMainTabDto
import app.home.model.WebNovelMainTabEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.mapper.UserMapper

/**
 * userMapper is internal and is reachable by WebNovelMainTabMapFlow, which receives this instance;
 * nothing emits until both sources have emitted once.
 */
class GetWebNovelMainTabUseCaseImpl(
    private val apiService: StoryApiService,
    internal val userMapper: UserMapper
) {
    /**
     * param is ignored; each combined pair of main tab and login user becomes one entity.
     */
    operator fun invoke(param: Unit): Flow<WebNovelMainTabEntity> =
        WebNovelMainTabMapFlow(
            combine(apiService.getWebNovelMainTab(), apiService.observeLoginUser(true)) { mainTab, loginUser ->
                (mainTab as WebNovelMainTabDto) to loginUser
            },
            this
        )
}
