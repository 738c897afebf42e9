package app.request2

import com.evnetra.welnezo.usecase.entities.RankingStoryCoverEntity
import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import kotlinx.coroutines.flow.Flow

/**
 * pageSize, page, and playType parameter
 */
interface PagedPlayTypeParams {
    /**
     * No bounds check; page and pageSize are kept as given.
     */
    data class Param(
        val pageSize: Int,
        val page: Int,
        val playType: PlayTypeEntity
    )

    /** The ranking covers of one page; null when the server sends no list. */
    operator fun invoke(param: Param): Flow<List<RankingStoryCoverEntity>?>
}
