/*
 * Holds one story search result: id, name, play type, adult flag and optional main image link.
 */
package app.graphql.adapter2

import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE

data class SearchSourceDto(
  val storyId: Int,
  val name: String,
  val playType: STORY_PLAY_TYPE,
  val isAdult: Boolean,
  val mainImageFile: MainImageFile?
) {

  data class MainImageFile(
    val link: String
  )
}
