package com.evnetra.welnezo.usecase

import kotlinx.coroutines.flow.Flow

/**
 * The stories of the home screen's main banner.
 */
interface GetAppMainBannerStoriesUseCase {
    operator fun invoke(args: Unit): Flow<*>
}
