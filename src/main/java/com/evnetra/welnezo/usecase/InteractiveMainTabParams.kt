package com.evnetra.welnezo.usecase

import common.NoParams
import kotlinx.coroutines.flow.Flow

/**
 * The sections of the interactive main tab for the signed-in user.
 */
interface InteractiveMainTabParams {
    fun execute(param: NoParams): Flow<*>
}
