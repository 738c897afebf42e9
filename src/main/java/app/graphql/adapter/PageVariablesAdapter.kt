/*
 * Writes the variables of a GenreTabQuery into a JSON object the caller has already opened, in the
 * order pageSize, page, version, genre, playType. pageSize, page and genre are always written.
 * version and playType are written only when their Optional is Present, so an Absent value leaves
 * the field out rather than sending null.
 */
package app.graphql.adapter

import app.graphql.operation.GenreTabQuery
import app.graphql.scalar.WelneZoTypeAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional


object PageVariablesAdapter {
    fun writeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GenreTabQuery
    ) {
        writer.name("pageSize")
        // Writes pageSize, then the name of the next field
        JsonFieldWriter.writeValueThenName(value.pageSize, IntAdapter, writer, customScalarAdapters, "page")
        // writeValueThenName has already written the name "page", so only the value goes here.
        IntAdapter.toJson(writer, customScalarAdapters, value.page)
        if (value.version is Optional.Present) {
            writer.name("version")
            // A Present version holding null is still written, as JSON null, because the adapter
            // is built on NullableIntAdapter.
            NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.version)
        }
        writer.name("genre")
        StringAdapter.toJson(writer, customScalarAdapters, value.genre)
        if (value.playType is Optional.Present) {
            writer.name("playType")
            WelneZoTypeAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.playType)
        }
    }
}
