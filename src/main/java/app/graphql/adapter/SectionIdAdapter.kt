/*
 * Converts HomeSectionIdQuery.GetHomeSection to and from an object with one integer field,
 * sectionId, which IntAdapter reads and writes.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.HomeSectionIdQuery

object SectionIdAdapter : Adapter<HomeSectionIdQuery.GetHomeSection> {
  val RESPONSE_NAMES = listOf(
    "sectionId"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeSectionIdQuery.GetHomeSection {
    // Null means not yet seen; if sectionId repeats, the last value read is kept.
    var _sectionId: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _sectionId = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without sectionId makes !! throw instead of falling back to 0.
    return HomeSectionIdQuery.GetHomeSection(sectionId = _sectionId!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeSectionIdQuery.GetHomeSection) {
    writer.name("sectionId")
    IntAdapter.toJson(writer, customScalarAdapters, value.sectionId)
  }
}
