/*
 * Reads an object's __typename, then hands the same object to ChapterInfoAdapter and combines both
 * results into WebNovelLastPlayInfoDto.Chapter. toJson writes __typename followed by the chapter's
 * own fields into one object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenamedAdapter : Adapter<WebNovelLastPlayInfoDto.Chapter> {
  val fieldNames = listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): WebNovelLastPlayInfoDto.Chapter {
    var typename: String? = null

    // The reader passed in must support rewind, as a buffered reader does, because this object is
    // read twice.
    while (true) {
      when (reader.selectName(TypenamedAdapter.fieldNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // the fragment adapter reads the same object again from its start
    reader.rewind()
    val chapter = ChapterInfoAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename makes !! throw here, after the chapter has already been parsed.
    return WebNovelLastPlayInfoDto.Chapter(typename!!, chapter)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: WebNovelLastPlayInfoDto.Chapter
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ChapterInfoAdapter.toJson(writer, customScalarAdapters, value.webNovelChapterDto)
  }
}
