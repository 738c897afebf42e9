package com.evnetra.welnezo.usecase

import com.evnetra.welnezo.usecase.entities.VerticalStoryCoversWithVersion
import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import kotlinx.coroutines.flow.Flow

/**
 * One page of the adult tab's story covers, with the list version the next page is asked with.
 */
interface AdultTabStoryCoversUseCase {

    data class AdultTabStoryCoversParams(
        val pageSize: Int,
        val page: Int,
        val version: Int?,
        val playType: PlayTypeEntity,
    )

    operator fun invoke(params: AdultTabStoryCoversParams): Flow<VerticalStoryCoversWithVersion>
}
