/*
 * A genre tab: its id, its text and a gaArgument string.
 */
package app.home.model

data class GenreTabEntity(
    val id: String, val text: String, val gaArgument: String
)
