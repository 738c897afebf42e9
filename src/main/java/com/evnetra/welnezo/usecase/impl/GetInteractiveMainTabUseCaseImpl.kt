/*
 * Builds the interactive main tab entity from two API flows, the tab sections and the login user.
 * mainTabInvoke recomputes the entity each time either flow emits.
 */
package com.evnetra.welnezo.usecase.impl

import app.home.model.InteractiveMainTabEntity
import app.mapper.UserMapper
import com.evnetra.welnezo.data.dto.InteractiveMainTabDto
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.NoParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import com.evnetra.welnezo.usecase.InteractiveMainTabParams

class GetInteractiveMainTabUseCaseImpl(
    val apiService: StoryApiService,
    val userMapper: UserMapper
) : InteractiveMainTabParams {

    /**
     * Nothing is emitted until both flows have emitted once; a sections value of another type
     * makes the cast fail the flow.
     */
    override fun execute(param: NoParams): Flow<InteractiveMainTabEntity> {

        // Combines the tab sections flow with the login user flow; mainTabInvoke builds the
        // result from their values.
        return combine(
            apiService.getInteractiveMainTabSections(),
            apiService.observeLoginUser(true)
        ) { sections, loginUser -> mainTabInvoke(sections as InteractiveMainTabDto, loginUser) }
    }

    /**
     * Ignores its Unit argument and delegates to execute with NoParams.
     */
    operator fun invoke(param: Unit): Flow<InteractiveMainTabEntity> = execute(NoParams)
}
