/*
 * Writes the variables of AdultTabQuery into a JSON object that is already open. pageSize and page
 * are written on every call. version and playType are written only when they are Optional.Present,
 * so absent variables are left out of the request, not sent as null.
 */
package app.graphql.adapter

import app.graphql.operation.AdultTabQuery
import app.graphql.scalar.WelneZoTypeAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional


object StoryListVariablesAdapter {
    fun writeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AdultTabQuery
    ) {
        writer.name("pageSize")
        // The helper receives the name "page", so the next value, written by IntAdapter, goes
        // under page.
        JsonFieldWriter.writeValueThenName(value.pageSize, IntAdapter, writer, customScalarAdapters, "page")
        IntAdapter.toJson(writer, customScalarAdapters, value.page)
        if (value.version is Optional.Present) {
            writer.name("version")
            IntAdapter.optional().toJson(writer, customScalarAdapters, value.version)
        }
        if (value.playType is Optional.Present) {
            writer.name("playType")
            // nullable() lets a present null playType be written as JSON null instead of failing.
            WelneZoTypeAdapter.nullable().optional()
                .toJson(writer, customScalarAdapters, value.playType)
        }
    }
}
