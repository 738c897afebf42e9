/*
 * Maps the listUGCStoryByApp result of ListUgcStoryQuery: an optional integer version and a
 * required list of story items, each decoded by ContestStoryTypenameAdapter inside its own object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import app.graphql.operation.ListUgcStoryQuery
import com.apollographql.apollo3.api.NullableIntAdapter

object ListUgcStoryQueryListUGCStoryByAppAdapter : Adapter<ListUgcStoryQuery.ListUGCStoryByApp> {
    val RESPONSE_NAMES = listOf("version", "list")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ListUgcStoryQuery.ListUGCStoryByApp {
        var version: Int? = null
        var list: List<ListUgcStoryQuery.UgcStoryListItem>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableIntAdapter accepts JSON null, and a missing version also leaves the
                // variable null, so both cases reach the model as version = null.
                0 -> version = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // list() applies the wrapped ObjectAdapter, with its buffered flag set to true, to
                // each array element in order.
                1 -> list = ObjectAdapter(ContestStoryTypenameAdapter, true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ListUgcStoryQuery.ListUGCStoryByApp(
            version = version,
            list = list!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListUgcStoryQuery.ListUGCStoryByApp) {
        writer.name("version")
        // version is written even when it is null, producing an explicit JSON null instead of
        // omitting the key.
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.version)
        writer.name("list")
        ObjectAdapter(ContestStoryTypenameAdapter, true).list().toJson(writer, customScalarAdapters, value.list)
    }
}
