/*
 * Builds one notice popup entity from each home metadata value and emits it even when the metadata
 * holds no popup.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.HomeMetaDataDto
import com.evnetra.welnezo.usecase.entities.NoticePopupEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class AppNoticeFlow constructor(
    private val upstream: Flow<HomeMetaDataDto>
) : Flow<NoticePopupEntity> {
    override suspend fun collect(collector: FlowCollector<NoticePopupEntity>) {
        upstream.collect { value ->
            val notice = value.noticePopup
            // A null popup or null field falls back per field: -1 for the id and empty strings for
            // the link, deep link and image link.
            collector.emit(
                NoticePopupEntity(
                    notice?.noticePopupId ?: -1,
                    notice?.link ?: "",
                    notice?.deepLink ?: "",
                    notice?.imageFile?.link ?: ""
                )
            )
        }
    }
}
