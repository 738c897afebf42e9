/*
 * Converts a played-chapter JSON object to StoryDetailDto.PlayedChapter and back, reading fields
 * by their position in fieldNames and passing the nested ending object to StoryEndingAdapter;
 * toJson writes the same three names in the same order.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object ChapterEndingAdapter : Adapter<StoryDetailDto.PlayedChapter> {
  /**
   * Each index that selectName returns is a position in this list, so reordering it means
   * reordering the when branches in fromJson too.
   */
  val fieldNames: List<String> = listOf("chapterId", "playingStoryId", "ending")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): StoryDetailDto.PlayedChapter {
    var chapterId: Int? = null
    var playingStoryId: Int? = null
    var ending: StoryDetailDto.Ending? = null

    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> chapterId = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> playingStoryId = IntAdapter.fromJson(reader, customScalarAdapters)
        // ending may be JSON null, which nullable() turns into Kotlin null; ObjectAdapter opens
        // and closes the nested object around StoryEndingAdapter.
        2 -> ending = ObjectAdapter(StoryEndingAdapter, false).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // chapterId and playingStoryId are required: if either was never read, its !! throws here.
    return StoryDetailDto.PlayedChapter(chapterId!!, playingStoryId!!, ending)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: StoryDetailDto.PlayedChapter
  ) {
    writer.name("chapterId")
    IntAdapter.toJson(writer, customScalarAdapters, value.chapterId)
    writer.name("playingStoryId")
    IntAdapter.toJson(writer, customScalarAdapters, value.playingStoryId)
    writer.name("ending")
    ObjectAdapter(StoryEndingAdapter, false).nullable().toJson(writer, customScalarAdapters, value.ending)
  }
}
