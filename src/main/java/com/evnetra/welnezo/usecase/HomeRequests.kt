package com.evnetra.welnezo.usecase

import kotlinx.coroutines.flow.Flow

/**
 * Everything the home tab shows at once.
 */
interface HomeRequests {
    object HomeParam

    fun execute(param: HomeParam): Flow<Any>
}
