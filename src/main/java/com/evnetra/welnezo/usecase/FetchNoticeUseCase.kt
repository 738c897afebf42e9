package com.evnetra.welnezo.usecase

import com.evnetra.welnezo.usecase.entities.NoticeEntity
import io.reactivex.rxjava3.core.Observable

/**
 * The notice of the web-novel tab.
 */
interface FetchNoticeUseCase {
    fun execute(args: Unit): Observable<NoticeEntity>
}
