package com.evnetra.welnezo.usecase

import com.evnetra.welnezo.usecase.NoParams
import kotlinx.coroutines.flow.Flow

/**
 * The sections of the interactive main tab for the signed-in user.
 */
interface InteractiveMainTabParams {
    fun execute(param: NoParams): Flow<*>
}
