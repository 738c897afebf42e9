/*
 * Passes the story API's home metadata stream, cast unchecked to Flow<HomeMetaDataDto>, into
 * AppNoticeFlow; args carries nothing, so every call asks for the same data.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.data.dto.HomeMetaDataDto
import kotlinx.coroutines.flow.Flow
import com.evnetra.welnezo.usecase.GetAppNoticeUseCase

class AppNoticeUseCaseImpl(
    val apiService: StoryApiService,
) : GetAppNoticeUseCase {

    /**
     * Each home metadata response gives one notice popup entity.
     */
    @Suppress("UNCHECKED_CAST")
    override fun execute(args: Unit) =
        AppNoticeFlow(apiService.getHomeMetadata() as Flow<HomeMetaDataDto>)

}
