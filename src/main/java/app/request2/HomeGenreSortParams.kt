package app.request2

import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import com.evnetra.welnezo.usecase.entities.home.HomeSortTypeEntity

/**
 * @param pageSize The size of loading
 * @param page The page of loading
 * @param version Version, always null
 * @param genreId Genre id
 * @param sortTypeId Sort type of query API
 * @param playType Type of play
 */
interface HomeGenreSortParams {
    /**
     * The primary constructor is private, so every instance comes from the constructor below and
     * version is always null.
     */
    data class Param private constructor(
        val pageSize: Int,
        val page: Int,
        val version: Int?,
        val genreId: String,
        val sortTypeId: HomeSortTypeEntity,
        val playType: PlayTypeEntity
    ) {
        /**
         * Public entry point; it passes null for version and keeps the other arguments in order.
         */
        constructor(
            pageSize: Int,
            page: Int,
            genreId: String,
            sortTypeId: HomeSortTypeEntity,
            playType: PlayTypeEntity
        ) : this(pageSize, page, null, genreId, sortTypeId, playType)
    }
}
