package app.graphql.adapter2

/**
 * title may be absent. type, text and showFilter are required.
 */
data class UGCStoryGenreDto(
  val type: String,
  val text: Text,
  val title: Title?,
  val showFilter: Boolean,
) {

  data class Text(
    val key: String,
    val ko_KR: String
  )

  data class Title(
    val key: String
  )
}
