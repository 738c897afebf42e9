/*
 * Reads and writes the ranking object of MainSectionQuery, which holds one required list whose
 * elements are each handled by MainSectionQueryList3Adapter.
 */
package app.graphql.adapter

import app.graphql.operation.MainSectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

object RankingSectionAdapter : Adapter<MainSectionQuery.Ranking> {
    val RESPONSE_NAMES = listOf("list")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MainSectionQuery.Ranking {
        var list: List<MainSectionQuery.List3>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each array element is wrapped in an ObjectAdapter with its buffered flag set to
                // true before MainSectionQueryList3Adapter reads it.
                0 -> list = ObjectAdapter(MainSectionQueryList3Adapter, true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // list is passed by position, and if the key was absent, the !! throws
        // NullPointerException.
        return MainSectionQuery.Ranking(
            list!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MainSectionQuery.Ranking
    ) {
        writer.name("list")
        ObjectAdapter(MainSectionQueryList3Adapter, true).list().toJson(writer, customScalarAdapters, value.list)
    }
}
