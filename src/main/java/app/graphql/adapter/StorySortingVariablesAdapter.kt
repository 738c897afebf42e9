/*
 * Serializes the variables of ListCurrentEpubContestStoryQuery as JSON name/value pairs; reading
 * them back always throws. toJson simply forwards to writeVariables, which is also exposed as a
 * JVM static method.
 */
package app.graphql.adapter

import app.graphql.operation.ListCurrentEpubContestStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of [ListCurrentEpubContestStoryQuery]; variables are never read back.
 */
object StorySortingVariablesAdapter : Adapter<ListCurrentEpubContestStoryQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ListCurrentEpubContestStoryQuery {
    throw IllegalStateException("Variables cannot be read")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ListCurrentEpubContestStoryQuery
  ) {
    writeVariables(writer, customScalarAdapters, value)
  }

  /**
   * Writes only name/value pairs, without opening or closing an object, in the order pageSize,
   * page, version, sortType.
   */
  @JvmStatic
  public fun writeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ListCurrentEpubContestStoryQuery
  ) {
    writer.name("pageSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
    writer.name("page")
    IntAdapter.toJson(writer, customScalarAdapters, value.page)
    // version is written only when it is Optional.Present. Absent leaves out the key entirely,
    // while Present(null) sends an explicit null.
    if(value.version is Optional.Present) {
      writer.name("version")
      // present() unwraps the Optional.Present before NullableIntAdapter writes the inner value.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.version)
    }
    writer.name("sortType")
    // sortType goes out as its rawValue string, written directly without an adapter.
    writer.value(value.sortType.rawValue)
  }
}
