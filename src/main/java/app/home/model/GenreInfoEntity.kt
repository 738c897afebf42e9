/*
 * A genre entry: an id, an optional text key and a gaArgument string.
 */
package app.home.model

data class GenreInfoEntity(
    val id: String,
    val textKey: String?,
    val gaArgument: String
)
