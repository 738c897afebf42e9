/*
 * Holds one story's summary: view, like and comment counts, status flags, play type, adult flag,
 * an optional main image link and an optional genre key whose Text pairs a key with a ko_KR
 * string.
 */
package app.graphql.adapter2

import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE

data class StoryHorizontalCoverDto(
  val storyId: Int,
  val name: String,
  val oneLineDesc: String,
  val authorName: String,
  val numViews: Int,
  val numLikes: Int,
  val numComment: Int,
  val onHiatus: Boolean,
  val isFinished: Boolean,
  val isUp: Boolean,
  val isTimeLeapFree: Boolean,
  val playType: STORY_PLAY_TYPE,
  val isAdult: Boolean,
  val mainImageFile: MainImageFile?,
  val genreKey: GenreKey?
) {
  data class MainImageFile(
    val link: String
  )

  data class GenreKey(
    val text: Text
  )

  data class Text(
    val key: String,
    val ko_KR: String
  )
}
