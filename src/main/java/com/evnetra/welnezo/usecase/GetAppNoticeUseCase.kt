package com.evnetra.welnezo.usecase

import com.evnetra.welnezo.usecase.entities.NoticePopupEntity
import kotlinx.coroutines.flow.Flow

/**
 * The notice popup from the home metadata.
 */
interface GetAppNoticeUseCase {
    fun execute(args: Unit): Flow<NoticePopupEntity>
}
