/*
 * Fetches the auto-play result from the story API with the param's usingCache flag and maps each
 * emission to a user entity.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.UserEntity
import app.mapper.UserMapper
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.rx3.asObservable
import usecase.GetHomeCoverListUseCase

class GetHomeCoverListUseCaseImpl(
    private val apiService: StoryApiService,
    val storyMapper: UserMapper
) : GetHomeCoverListUseCase {

    /**
     * ItemToEntityMapper is handed this use case, and storyMapper is public on it.
     */
    override fun invoke(param: GetHomeCoverListUseCase.Param): Observable<UserEntity> =
        apiService.setAutoPlay(param.usingCache).map(ItemToEntityMapper(this))
}
