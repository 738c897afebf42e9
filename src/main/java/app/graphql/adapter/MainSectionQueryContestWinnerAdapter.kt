/*
 * Reads and writes the contest-winner object, sending each element of its list through
 * MainSectionQueryList6Adapter wrapped in a buffered object adapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

import app.graphql.operation.MainSectionQuery

/**
 * Maps the object holding a single "list" field into MainSectionQuery.ContestWinner.
 */
object MainSectionQueryContestWinnerAdapter : Adapter<MainSectionQuery.ContestWinner> {
    val RESPONSE_NAMES: List<String> = listOf("list")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MainSectionQuery.ContestWinner {
        var list: List<MainSectionQuery.List6>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Buffering matters here because MainSectionQueryList6Adapter calls
                // reader.rewind() on each element to read it a second time for StoryAdapter.
                0 -> list = MainSectionQueryList6Adapter.obj(true).list().fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break@loop
            }
        }

        // If "list" never matched, list is null and !! throws; an empty JSON array yields an empty
        // list.
        return MainSectionQuery.ContestWinner(list!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MainSectionQuery.ContestWinner) {
        writer.name("list")
        // Only the "list" name and its array are written; no braces are opened here.
        MainSectionQueryList6Adapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
    }
}
