/*
 * Converts the new-section object of WebNovelMainTabStoryQuery to
 * WebNovelMainTabStoryQuery.NewSection and back. Its single field, "list", is a JSON array, and
 * TypedObjectAdapter decodes and encodes each of its elements.
 */
package app.graphql.adapter

import app.graphql.operation.WebNovelMainTabStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public object FragmentListAdapter : Adapter<WebNovelMainTabStoryQuery.NewSection> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      WebNovelMainTabStoryQuery.NewSection {
    var list: List<WebNovelMainTabStoryQuery.NewItem>? = null
    loop@while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // list() walks the JSON array element by element, and obj(true) buffers each element
        // object before TypedObjectAdapter reads it.
        0 -> list = TypedObjectAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // list has no nullable() wrapper and is forced with !!, so a section without "list" throws; an
    // empty array gives an empty list.
    return WebNovelMainTabStoryQuery.NewSection(
      list = list!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WebNovelMainTabStoryQuery.NewSection) {
    writer.name("list")
    TypedObjectAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
  }

  val RESPONSE_NAMES: List<String> = listOf(
    "list"
  )
}
