package app.request2

import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity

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
}
