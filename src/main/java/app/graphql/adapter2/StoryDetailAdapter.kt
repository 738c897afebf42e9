package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.Adapters
import u4.JsonAdapter
import u4.ObjectAdapter
import x4.BufferedJsonWriter
import x4.JsonWriter
import x4.JsonWriters

/**
 * Reads a Story from a single object: the four named fields first, then PropertyListAdapter reads
 * the rest of the same object.
 */
object StoryDetailAdapter: JsonAdapter<Story> {

  val FIELD_NAMES =
      listOf("__typename", "shareKey", "chapters", "isSubscribed")

  /**
   * The loop stops at the first name outside FIELD_NAMES, so any later fields are left for
   * PropertyListAdapter.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Story {
    var typeName: String? = null
    var shareKey: String? = null
    var chapters: MutableList<Chapter>? = null
    var isSubscribed: Boolean? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typeName = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        1 -> shareKey = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        2 -> {
          val chapterAdapter: JsonAdapter<Chapter> = ObjectAdapter(TypenameFragmentAdapter, true)
          // chapters array
          reader.H()
          // An empty JSON array gives an empty list, not null.
          chapters = ArrayList()
          while (reader.hasNext()) {
            chapters.add(chapterAdapter.fromJson(reader, customScalarAdapters))
          }
          reader.G()
        }
        3 -> isSubscribed = Adapters.booleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }

    }
    // rewind so the fragment adapter reads its fields from the start of the object
    reader.F()
    val propertiesDto = PropertyListAdapter.fromJson(reader, customScalarAdapters)
    // All four fields must be present and non-null. A missing one makes `!!` throw.
    return Story(typeName!!, shareKey!!, chapters!!, isSubscribed!!, propertiesDto)
  }

  /**
   * Writes field names and values only. The caller opens and closes the enclosing object.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Story
  ) {
    writer.name("__typename")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.typeName)

    writer.name("shareKey")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.shareKey)

    writer.name("chapters")
    val chapterAdapter: JsonAdapter<Chapter> = TypenameFragmentAdapter
    writer.beginArray()
    for (chapter in value.chapters) {
      // Both branches wrap each chapter's fields in an object opened here. Only the target writer
      // differs.
      if (writer !is BufferedJsonWriter) {
        // write the object into a buffer first, then copy it to the real writer
        val bufferedWriter = BufferedJsonWriter()
        bufferedWriter.beginObject()
        chapterAdapter.toJson(bufferedWriter, customScalarAdapters, chapter)
        bufferedWriter.endObject()
        val root = bufferedWriter.root()!!
        JsonWriters.writeAny(writer, root)
      } else {
        writer.beginObject()
        chapterAdapter.toJson(writer, customScalarAdapters, chapter)
        writer.endObject()
      }
    }
    writer.endArray()

    writer.name("isSubscribed")
    Adapters.booleanAdapter.toJson(writer, customScalarAdapters, value.isSubscribed)

    // Property fields go into the same object after isSubscribed, the same layout fromJson
    // expects.
    PropertyListAdapter.toJson(writer, customScalarAdapters, value.propertiesDto)
  }
}
