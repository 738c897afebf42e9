package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.AppNoticeEntity
import kotlinx.coroutines.flow.map
import com.evnetra.welnezo.usecase.GetAppNoticeUseCase

class AppNoticeUseCaseImpl(
    val apiService: StoryApiService,
) : GetAppNoticeUseCase {

    override operator fun invoke(args: Unit) =
        apiService.getHomeMetadata()
            .map {
                // Emits null when data1, appNotice, fragments or appNoticeFragment is missing, so
                // subscribers must accept a null notice.
                it.data1?.appNotice?.fragments?.appNoticeFragment?.run {
                    AppNoticeEntity(
                        noticeId = noticeId,
                        content = content,
                        linkUrl = linkUrl,
                        endDate = endDate,
                        startDate = startDate,
                    )
                }
            }

}
