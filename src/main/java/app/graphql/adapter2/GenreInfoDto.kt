/*
 * Pairs a genre type with its key and ko_KR text.
 */
package app.graphql.adapter2

data class GenreInfoDto(
  val type: String,
  val text: Text,
) {
  data class Text(
    val key: String,
    val ko_KR: String,
  )
}
