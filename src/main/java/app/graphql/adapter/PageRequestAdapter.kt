/*
 * Serializes the variables of ListCurrentInteractiveContestStoryQuery. toJson hands off to
 * writeVariables, which writes pageSize, page, an optional version and sortType in that order.
 * fromJson refuses to parse. writeVariables writes keys only, so the caller must open and close
 * the enclosing JSON object around it.
 */
package app.graphql.adapter

import app.graphql.operation.ListCurrentInteractiveContestStoryQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter

object PageRequestAdapter : Adapter<ListCurrentInteractiveContestStoryQuery> {

    // Variables are only ever written, never read back
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListCurrentInteractiveContestStoryQuery {
        throw UnsupportedOperationException()
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListCurrentInteractiveContestStoryQuery) {
        writeVariables(writer, customScalarAdapters, value)
    }

    fun writeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ListCurrentInteractiveContestStoryQuery
    ) {
    writer.name("pageSize")
        // pageSize and page are plain Ints and are written on every call.
        IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
    writer.name("page")
        IntAdapter.toJson(writer, customScalarAdapters, value.page)
    // version is written only when it is an Optional.Present; otherwise the key is left out entirely rather
    // than sent as null.
    if (value.version is Optional.Present) {
        writer.name("version")
        // present() lets the adapter take the Optional itself. Optional.Present(null) writes
        // "version": null, while Optional.Present(3) writes "version": 3.
        NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.version)
    }
    writer.name("sortType")
    // sortType bypasses the adapters and goes out as its rawValue through writer.value.
    writer.value(value.sortType.rawValue)
    }

}
