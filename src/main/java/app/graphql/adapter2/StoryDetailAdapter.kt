/*
 * Converts PlayInfoDto.Story to and from JSON. fromJson loops until selectName matches none of the
 * four names and then builds the Story from them and from the properties parsed after the rewind.
 * toJson writes the four fields and then lets PropertyListAdapter add its own fields to the same
 * open object, mirroring how fromJson reads both from one object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.apollographql.apollo3.api.json.writeAny

/**
 * Reads a PlayInfoDto.Story from a single object: the four named fields first, then PropertyListAdapter reads
 * the rest of the same object.
 */
object StoryDetailAdapter: Adapter<PlayInfoDto.Story> {

  /**
   * Each index here selects a when branch in fromJson, so reordering the names sends values into
   * the wrong fields.
   */
  val FIELD_NAMES =
      listOf("__typename", "shareKey", "chapters", "isSubscribed")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayInfoDto.Story {
    var typeName: String? = null
    var shareKey: String? = null
    var chapters: MutableList<PlayInfoDto.Chapter>? = null
    var isSubscribed: Boolean? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> shareKey = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> {
          // ObjectAdapter opens and closes each chapter object around TypenameFragmentAdapter.
          val chapterAdapter: Adapter<PlayInfoDto.Chapter> = ObjectAdapter(TypenameFragmentAdapter, true)
          // chapters array
          reader.beginArray()
          chapters = ArrayList()
          while (reader.hasNext()) {
            chapters.add(chapterAdapter.fromJson(reader, customScalarAdapters))
          }
          reader.endArray()
        }
        3 -> isSubscribed = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }

    }
    // rewind so the fragment adapter reads its fields from the start of the object
    reader.rewind()
    val propertiesDto = PropertyListAdapter.fromJson(reader, customScalarAdapters)
    // Each !! throws if its field was missing. For example, a response without shareKey fails here
    // even after the properties were parsed.
    return PlayInfoDto.Story(typeName!!, shareKey!!, chapters!!, isSubscribed!!, propertiesDto)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PlayInfoDto.Story
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("shareKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.shareKey)

    writer.name("chapters")
    // Unlike fromJson, this adapter is unwrapped, so the loop below opens and closes each chapter
    // object itself.
    val chapterAdapter: Adapter<PlayInfoDto.Chapter> = TypenameFragmentAdapter
    writer.beginArray()
    for (chapter in value.chapters) {
      if (writer !is MapJsonWriter) {
        // write the object into a buffer first, then copy it to the real writer
        val bufferedWriter = MapJsonWriter()
        bufferedWriter.beginObject()
        chapterAdapter.toJson(bufferedWriter, customScalarAdapters, chapter)
        bufferedWriter.endObject()
        // root() returns the map built between beginObject and endObject, and writeAny emits it as
        // one element of the array.
        val root = bufferedWriter.root()!!
        writer.writeAny(root)
      } else {
        writer.beginObject()
        chapterAdapter.toJson(writer, customScalarAdapters, chapter)
        writer.endObject()
      }
    }
    writer.endArray()

    writer.name("isSubscribed")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isSubscribed)

    // No name is written first, because PropertyListAdapter writes its fields straight into the
    // object that holds isSubscribed.
    PropertyListAdapter.toJson(writer, customScalarAdapters, value.propertiesDto)
  }
}
