package com.evnetra.welnezo.usecase

import com.evnetra.welnezo.usecase.entities.NoticeEntity
import rxcore.ApiSingle

/**
 * The notice of the web-novel tab.
 */
interface FetchNoticeUseCase {
    fun execute(args: Unit): ApiSingle<NoticeEntity>
}
