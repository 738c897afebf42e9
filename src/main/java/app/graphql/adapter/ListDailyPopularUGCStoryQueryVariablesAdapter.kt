/*
 * Serializes the variables of ListDailyPopularUGCStoryQuery as JSON names and values. pageSize and
 * page are plain Ints, and the three optional filters go through adapters wrapped with present().
 */
package app.graphql.adapter

import app.graphql.operation.ListDailyPopularUGCStoryQuery
import app.graphql.scalar.WelneZoTypeAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter


/**
 * pageSize and page are always written. playType, version and genre are written only when they are
 * Optional.Present; otherwise their names are left out entirely.
 */
internal fun writeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListDailyPopularUGCStoryQuery) {
    writer.name("pageSize")
    // Only the pageSize name precedes this call, and the next line writes page's value with no
    // name call of its own, so the output depends on this call having received "page".
    JsonFieldWriter.writeValueThenName(value.pageSize, IntAdapter, writer, customScalarAdapters, "page")
    IntAdapter.toJson(writer, customScalarAdapters, value.page)
    val playType = value.playType
    if (playType is Optional.Present) {
        writer.name("playType")
        // WelneZoTypeAdapter is wrapped by nullable() and then present(), so a Present holding
        // null still writes the playType name, followed by a JSON null.
        WelneZoTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, playType)
    }
    val version = value.version
    if (version is Optional.Present) {
        writer.name("version")
        NullableIntAdapter.present().toJson(writer, customScalarAdapters, version)
    }
    val genre = value.genre
    if (genre is Optional.Present) {
        writer.name("genre")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, genre)
    }
}
