/*
 * Writes the variables of GenerationHorizontalCoverStoryQuery as JSON fields: the two paging
 * values only when they are set, and homeSectionId every time. toJson forwards to the static
 * serialize, and fromJson is not supported.
 */
package app.graphql.adapter

import app.graphql.operation.GenerationHorizontalCoverStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

object PaginationVariablesWriter : Adapter<GenerationHorizontalCoverStoryQuery> {
    // Query variables are only written, never read back.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenerationHorizontalCoverStoryQuery {
        throw UnsupportedOperationException()
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenerationHorizontalCoverStoryQuery) {
        serialize(writer, customScalarAdapters, value)
    }

    @JvmStatic
    fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenerationHorizontalCoverStoryQuery) {
        // Optional.Absent skips both the name and the value, so no "page" field is sent at all,
        // while Present(null) writes "page": null through NullableIntAdapter; pageSize below
        // follows the same rule.
        if (value.page is Optional.Present) {
            writer.name("page")
            NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.page)
        }
        if (value.pageSize is Optional.Present) {
            writer.name("pageSize")
            NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.pageSize)
        }
        // homeSectionId is a plain Int, written unconditionally and always last.
        writer.name("homeSectionId")
        IntAdapter.toJson(writer, customScalarAdapters, value.homeSectionId)
    }
}
