/*
 * Converts StorySquareCoverDto.IntroImageFile to and from a JSON object with one string field,
 * link. toJson writes only the field, so the caller must open and close the object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object ImageFileLinkAdapter :
        Adapter<StorySquareCoverDto.IntroImageFile> {

  val LINK_FIELD_NAMES = listOf("link")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): StorySquareCoverDto.IntroImageFile {
    var linkName: String? = null
    while (true) {
      // selectName returns 0 for link, and any other result ends the loop.
      when (reader.selectName(LINK_FIELD_NAMES)) {
        0 -> linkName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! throws when the object had no link field.
    return StorySquareCoverDto.IntroImageFile(link = linkName!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: StorySquareCoverDto.IntroImageFile
  ) {
    writer.name("link")
    StringAdapter.toJson(writer, customScalarAdapters, value.link)
  }
}
