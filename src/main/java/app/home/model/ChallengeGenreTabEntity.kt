/*
 * Pairs a genre tab with a flag for showing its filter.
 */
package app.home.model

data class ChallengeGenreTabEntity(
    val genreTabEntity: GenreTabEntity,
    val showFilter: Boolean
)
