/*
 * Serializes the variables of ListUgcStoryQuery into JSON fields, and fromJson always throws.
 * toJson hands off to writeVariables, which writes the required pageSize and page, then playType,
 * version and genre only when they are Optional.Present, and finally sortType. Only members are
 * written, so the caller opens and closes the enclosing object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

import app.graphql.operation.ListUgcStoryQuery
import app.graphql.scalar.WelneZoTypeAdapter

object StoryPageVariablesAdapter : Adapter<ListUgcStoryQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListUgcStoryQuery {
        // Query variables are only ever written
        throw UnsupportedOperationException()
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListUgcStoryQuery) {
        writeVariables(writer, customScalarAdapters, value)
    }

    /**
     * Field order is fixed: pageSize, page, any present optional fields, then sortType.
     */
    fun writeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListUgcStoryQuery) {
        writer.name("pageSize")
        // Writes pageSize, then the name of the next field
        JsonFieldWriter.writeValueThenName(value.pageSize, IntAdapter, writer, customScalarAdapters, "page")
        // No name is written here because the helper call above already wrote "page"; adding one
        // here would write the name twice.
        IntAdapter.toJson(writer, customScalarAdapters, value.page)

        val playType = value.playType
        // Optional.Absent skips both name and value, so the variable is left out of the JSON
        // entirely, while Present(null) still writes the name followed by null through nullable().
        if (playType is Optional.Present) {
            writer.name("playType")
            WelneZoTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, playType)
        }

        val version = value.version
        if (version is Optional.Present) {
            writer.name("version")
            // present() unwraps the Optional before NullableIntAdapter writes the number or null.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, version)
        }

        val genre = value.genre
        if (genre is Optional.Present) {
            writer.name("genre")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, genre)
        }
        writer.name("sortType")
        // sortType is written directly from its rawValue with no adapter, after all optional
        // fields.
        writer.value(value.sortType.rawValue)
    }
}
