/*
 * Converts MainSectionQuery.New, an object whose only key list holds an array of
 * MainSectionQuery.List, to and from JSON. Each element goes through MainSectionQueryListAdapter
 * wrapped in obj(true) and list().
 */
package app.graphql.adapter

import app.graphql.operation.MainSectionQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object StoryListAdapter: Adapter<MainSectionQuery.New> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):MainSectionQuery.New {
        var _list: List<MainSectionQuery.List>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Elements go through MainSectionQueryListAdapter built with true, matching the writer
                // below.
                0 -> _list = MainSectionQueryListAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! throws NullPointerException if list was absent, while an empty array [] still
        // yields an empty list.
        return MainSectionQuery.New(
            list = _list!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MainSectionQuery.New) {
        // The key name here must stay equal to RESPONSE_NAMES[0] so the output reads back through
        // fromJson.
        writer.name("list")
        MainSectionQueryListAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
    }

    val RESPONSE_NAMES: List<String> = listOf("list")
}
