/*
 * Writes the variables of the daily popular adult UGC story query: pageSize and page always, then
 * "playType" and "version" only when each is Optional.Present.
 */
package app.graphql.adapter

import app.graphql.operation.ListDailyPopularAdultUGCStoryQuery
import app.graphql.scalar.WelneZoTypeAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter


object ListDailyPopularAdultUGCStoryQueryVariablesAdapter {
    @JvmStatic
    fun writeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ListDailyPopularAdultUGCStoryQuery
    ) {
        writer.name("pageSize")
        // The helper writes the pageSize value and then the name "page", so the next line must
        // write only the page value. Reordering these calls would break the pairing of names and
        // values.
        JsonFieldWriter.writeValueThenName(value.pageSize, IntAdapter, writer, customScalarAdapters, "page")

        IntAdapter.toJson(writer, customScalarAdapters, value.page)

        // Optional variables are written only when present
        if (value.playType is Optional.Present) {
            writer.name("playType")
            // nullable() lets Optional.Present(null) go out as a JSON null.
            WelneZoTypeAdapter.nullable().present()
                .toJson(writer, customScalarAdapters, value.playType)
        }
        if (value.version is Optional.Present) {
            writer.name("version")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.version)
        }
    }
}
