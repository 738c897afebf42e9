/*
 * Converts the ListStoryForEpubContestWinner result, which holds a required array "list" of typed
 * entries and an optional integer "version". Each array element goes through TypedEntryAdapter,
 * wrapped by obj(true) and list(). The version goes through NullableIntAdapter, so it may be
 * absent or null.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql.operation.ListStoryForEpubContestWinnerQuery

object ListVersionedAdapter : Adapter<ListStoryForEpubContestWinnerQuery.Data.ListStoryForEpubContestWinner> {
  val RESPONSE_NAMES = listOf("list", "version")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListStoryForEpubContestWinnerQuery.Data.ListStoryForEpubContestWinner {
    var _list: List<ListStoryForEpubContestWinnerQuery.Data.List>? = null
    var _version: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each element so that TypedEntryAdapter can read it more than once; an
        // empty array yields an empty list.
        0 -> _list =
          TypedEntryAdapter.obj(true).list().fromJson(reader, customScalarAdapters)

        1 -> _version = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only list is checked with !!, so version stays null when its key is missing; for example,
    // {"list":[]} gives an empty list with a null version.
    return ListStoryForEpubContestWinnerQuery.Data.ListStoryForEpubContestWinner(
      list = _list!!,
      version = _version
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ListStoryForEpubContestWinnerQuery.Data.ListStoryForEpubContestWinner
  ) {
    writer.name("list")
    TypedEntryAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.list)
    writer.name("version")
    // A null version is written as an explicit JSON null rather than leaving the key out.
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.version)
  }
}
