/*
 * Writes the variables of UserHistoryMoreListQuery as JSON keys, one key for each variable that
 * was set. Each variable is an Optional, and only Optional.Present values are written, so an
 * absent variable is left out rather than sent as null.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import app.graphql.operation.UserHistoryMoreListQuery
import app.graphql.scalar.WelneZoTypeAdapter

object PageQueryParamsAdapter {
    fun writeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserHistoryMoreListQuery) {
        // With page = Optional.Present(2) and pageSize absent, only "page": 2 is written.
        // Optional.Present(null) would write "page": null.
        if (value.page is Optional.Present) {
            writer.name("page")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.page)
        }
        if (value.pageSize is Optional.Present) {
            writer.name("pageSize")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.pageSize)
        }
        if (value.playType is Optional.Present) {
            writer.name("playType")
            WelneZoTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.playType)
        }
    }
}
