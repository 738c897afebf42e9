package app.graphql.adapter

import app.graphql.operation.ListDailyCurrentInteractiveContestStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of ListDailyCurrentInteractiveContestStoryQuery. Variables are only ever
 * written, never read back.
 */
object PageRequestAdapter2 : Adapter<ListDailyCurrentInteractiveContestStoryQuery> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListDailyCurrentInteractiveContestStoryQuery {
        throw UnsupportedOperationException()
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListDailyCurrentInteractiveContestStoryQuery) {
        writer.name("pageSize")
        IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
        writer.name("page")
        IntAdapter.toJson(writer, customScalarAdapters, value.page)
        // version is written only when it is an Optional.Present; otherwise the key is left out.
        if (value.version is Optional.Present) {
            writer.name("version")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.version)
        }
    }
}
