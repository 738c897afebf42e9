package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.Adapters
import u4.JsonAdapter
import x4.JsonWriter

/**
 * Reads only the "link" field and builds a StorySquareCoverDto.IntroImageFile.
 */
object ImageFileLinkAdapter :
        JsonAdapter<StorySquareCoverDto.IntroImageFile> {

  val LINK_FIELD_NAMES = listOf("link")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): StorySquareCoverDto.IntroImageFile {
    var linkName: String? = null
    // The loop ends at the first name other than "link". If "link" never appears, `!!` throws.
    while (true) {
      when (reader.selectName(LINK_FIELD_NAMES)) {
        0 -> linkName = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return StorySquareCoverDto.IntroImageFile(link = linkName!!)
  }

  /**
   * Writes only the "link" field. The caller owns the enclosing object.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: StorySquareCoverDto.IntroImageFile
  ) {
    writer.name("link")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.link)
  }
}
