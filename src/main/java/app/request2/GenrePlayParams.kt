package app.request2

import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity

/**
 * Genre id with play type
 *
 * @param genreId Genre id
 * @param playType Play type
 */
interface GenrePlayParams {
    suspend operator fun invoke(params: Param): List<com.evnetra.welnezo.usecase.entities.VerticalStoryCoverEntity>

    /**
     * Both fields are required; genreId is a String, not an Int.
     */
    data class Param(
        val genreId: String,
        val playType: PlayTypeEntity,
    )
}
