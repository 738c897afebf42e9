/*
 * Converts an object with an optional integer "version" and a required array "list" of story
 * objects between JSON and ListDailyContestStoryQuery.ListDailyContestStoryByApp. Each array
 * element goes through ListDailyContestStoryQueryListDailyContestStoryListAdapter inside an
 * ObjectAdapter with buffering on. The when branches pick fields by their index in FIELD_NAMES, so
 * that list's order must match the branch numbers.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import app.graphql.operation.ListDailyContestStoryQuery

internal object ListDailyContestStoryQueryListDailyContestStoryByAppAdapter : Adapter<ListDailyContestStoryQuery.ListDailyContestStoryByApp> {
    private val FIELD_NAMES = listOf(
        "version",
        "list"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ListDailyContestStoryQuery.ListDailyContestStoryByApp {
        var version: Int? = null
        var list: List<ListDailyContestStoryQuery.ListDailyContestStoryList>? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Index 0 is "version". NullableIntAdapter accepts a JSON null, which becomes a
                // null version.
                0 -> version = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> list = ObjectAdapter(ListDailyContestStoryQueryListDailyContestStoryListAdapter, true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The arguments are positional, version first and then list. The !! on list throws a
        // NullPointerException when the response had no "list" field.
        return ListDailyContestStoryQuery.ListDailyContestStoryByApp(version, list!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ListDailyContestStoryQuery.ListDailyContestStoryByApp
    ) {
        writer.name("version")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.version)
        writer.name("list")
        // The write path puts nullable() inside list(), so elements may be null on output, while
        // fromJson reads elements without that wrapper.
        ObjectAdapter(ListDailyContestStoryQueryListDailyContestStoryListAdapter, true).nullable().list().toJson(writer, customScalarAdapters, value.list)
    }
}
