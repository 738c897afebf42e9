/*
 * Abstract base for genre sections; its lateinit genre lists must be assigned before any read, or
 * access throws.
 */
package app.home.model

abstract class BaseGenreSection(
    genres: List<GenreInfoEntity>,
    directAdEntity: DirectAdEntity?,
    isUserAdult: Boolean,
    enableAdultTab: Boolean,
    sectionGenres2: List<GenreInfoEntity>
) {
    lateinit var showGenres: List<GenreInfoEntity>
    lateinit var weekGenres: List<GenreInfoEntity>
}
