/*
 * Maps a JSON object with name, story and chapter fields to PlayInfoDto and back. fromJson fills
 * one nullable local per entry in fieldNames and builds the DTO only after the loop ends. Nested
 * objects go through ObjectAdapter with buffering on, wrapping StoryDetailAdapter,
 * PlayInfoPlayedChapterAdapter (as a list) and UpcIdAdapter.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

object ProfileAdapter : Adapter<PlayInfoDto> {
  /**
   * Positions here are the indices matched by the when in fromJson; keep both in the same order.
   */
  val fieldNames = listOf("firstName", "lastName", "storyId", "story", "playedChapters", "currentPlayingChapter")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayInfoDto {
    var firstName: String? = null
    var lastName: String? = null
    var storyId: Int? = null
    var story: PlayInfoDto.Story? = null
    var playedChapters: List<PlayInfoDto.PlayedChapter>? = null
    var currentPlayingChapter: PlayInfoDto.CurrentPlayingChapter? = null

    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> firstName = StringAdapter.fromJson(reader, customScalarAdapters)
        // lastName is the only field read with a nullable adapter, so it alone may be JSON null.
        1 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> storyId = IntAdapter.fromJson(reader, customScalarAdapters)
        // true makes ObjectAdapter buffer the nested object before handing it to the wrapped
        // adapter, which lets that adapter rewind and read it again.
        3 -> story = ObjectAdapter(StoryDetailAdapter, true).fromJson(reader, customScalarAdapters)
        // list() reads a JSON array and applies the buffered object adapter to each element; an
        // empty array gives an empty list.
        4 -> playedChapters = ObjectAdapter(PlayInfoPlayedChapterAdapter, true).list().fromJson(reader, customScalarAdapters)
        5 -> currentPlayingChapter = ObjectAdapter(UpcIdAdapter, true).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Locals stay null until their name is seen, so a missing firstName, storyId, story,
    // playedChapters or currentPlayingChapter makes its !! throw.
    return PlayInfoDto(firstName!!, lastName, storyId!!, story!!, playedChapters!!, currentPlayingChapter!!)
  }

  /**
   * Writes only name/value pairs; the enclosing ObjectAdapter emits the surrounding braces.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayInfoDto) {
    writer.name("firstName")
    StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("lastName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("storyId")
    IntAdapter.toJson(writer, customScalarAdapters, value.storyId)
    writer.name("story")
    ObjectAdapter(StoryDetailAdapter, true).toJson(writer, customScalarAdapters, value.story)
    writer.name("playedChapters")
    ObjectAdapter(PlayInfoPlayedChapterAdapter, true).list().toJson(writer, customScalarAdapters, value.playedChapters)
    writer.name("currentPlayingChapter")
    ObjectAdapter(UpcIdAdapter, true).toJson(writer, customScalarAdapters, value.currentPlayingChapter)
  }
}
