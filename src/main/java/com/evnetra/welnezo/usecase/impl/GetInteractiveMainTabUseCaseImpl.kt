package com.evnetra.welnezo.usecase.impl

import androidx.compose.material.ripple.DispatcherHolder
import com.evnetra.app.core.utils.TimeUtils
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.NoParams
import kotlinx.coroutines.flow.Flow
import com.evnetra.welnezo.usecase.InteractiveMainTabParams

class GetInteractiveMainTabUseCaseImpl(
    val apiService: StoryApiService,
    val dispatcherHolder: DispatcherHolder
) : InteractiveMainTabParams {

    override fun execute(param: NoParams): Flow<*> {

        // Combines the tab sections flow with the login user flow;
        // GetInteractiveMainTabUseCaseImplInvoke builds the result from their values.
        return TimeUtils.combine(
            apiService.getInteractiveMainTabSections(),
            apiService.observeLoginUser(true),
            GetInteractiveMainTabUseCaseImplInvoke(this, null)
        )
    }
}
