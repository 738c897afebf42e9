package com.evnetra.welnezo.usecase

import app.home.model.HomeEntity
import kotlinx.coroutines.flow.Flow

/**
 * Everything the home tab shows at once.
 */
interface HomeRequests {
    /** adType: the direct ad placement the ads feature flag must enable for the home banner. */
    data class HomeParam(val adType: String?)

    fun execute(param: HomeParam): Flow<HomeEntity>
}
