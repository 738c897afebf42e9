/*
 * Reads and writes the one link field of a notification menu image, working inside an object whose
 * braces the caller opens and closes.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NotificationMenuImageFileAdapter : Adapter<NotificationDto.MenuImageFile> {
  val fieldNames = listOf("link")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): NotificationDto.MenuImageFile {
    var link: String? = null

    // The labelled break leaves the loop once selectName reports -1 at the object's end, and
    // unknown keys are skipped on the way.
    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // A missing link makes link!! throw.
    return NotificationDto.MenuImageFile(link!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NotificationDto.MenuImageFile
  ) {
    writer.name("link")
    StringAdapter.toJson(writer, customScalarAdapters, value.link)
  }
}
