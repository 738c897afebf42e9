package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.mapper.UserMapper
import app.request2.PlayTypeQuery
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity

class GetRandomStoryIdUseCaseImpl(
    private val apiService: StoryApiService,
    private val storyMapper: UserMapper
) : PlayTypeQuery {
    /**
     * The random cover fetch is wrapped in a flow so it runs on Dispatchers.IO, once per collection.
     * param.playTypeEntity goes to both the request and the result.
     */
    override operator fun invoke(param: PlayTypeQuery.Param): Flow<Pair<Int, PlayTypeEntity>> =
        combine(
            apiService.observeLoginUser(true),

            flow {
                emit(apiService.fetchStoryTabs(param.playTypeEntity.playTypeValue?.let { STORY_PLAY_TYPE.safeValueOf(it) }
                    ?: STORY_PLAY_TYPE.UNKNOWN__))
            }.flowOn(Dispatchers.IO)
        ) { loginUser, covers ->
            (loginUser to covers).pickRandomStoryId(storyMapper, param.playTypeEntity)
        }
}
