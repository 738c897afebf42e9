/*
 * Serialises the variables of the daily contest story query. "pageSize" and "page" are always
 * written, and "version" only when the caller set it.
 */
package app.graphql.adapter

import app.graphql.operation.ListDailyContestStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object ListDailyContestStoryQueryVariablesAdapter : Adapter<ListDailyContestStoryQuery> {

    // Variables are only ever written, never read back
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListDailyContestStoryQuery {
        throw UnsupportedOperationException()
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListDailyContestStoryQuery) {
        writer.name("pageSize")
        // Both ints are non-nullable, so these two keys appear in every output, in this order.
        IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
        writer.name("page")
        IntAdapter.toJson(writer, customScalarAdapters, value.page)
        // version is written only when it is an Optional.Present.
        if (value.version is Optional.Present) {
            writer.name("version")
            // present() unwraps the Optional.Present and NullableIntAdapter writes its value. So
            // Optional.Present(null) sends an explicit null, while Optional.Absent omits the key
            // entirely.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.version)
        }
    }
}
