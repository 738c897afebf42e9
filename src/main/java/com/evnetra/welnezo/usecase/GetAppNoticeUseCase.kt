package com.evnetra.welnezo.usecase

import com.evnetra.welnezo.usecase.entities.AppNoticeEntity
import kotlinx.coroutines.flow.Flow

/**
 * The app notice from the home metadata, or null when there is none.
 */
interface GetAppNoticeUseCase {
    operator fun invoke(args: Unit): Flow<AppNoticeEntity?>
}
