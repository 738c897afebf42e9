/*
 * Writes the variables of GenerationSquareCoverStoryQuery: page and pageSize only when present,
 * and homeSectionId every time. For example, page = Optional.Present(2), an absent pageSize and
 * homeSectionId = 5 give the fields page: 2 and homeSectionId: 5, with no pageSize key.
 */
package app.graphql.adapter

import app.graphql.operation.GenerationSquareCoverStoryQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

object HomeSectionVariablesAdapter {
    fun writeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenerationSquareCoverStoryQuery) {
        // Optional.Present(null) still writes page as JSON null, because NullableIntAdapter
        // accepts null; only Optional.Absent drops the key.
        if (value.page is Optional.Present) {
            writer.name("page")
            NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.page)
        }
        if (value.pageSize is Optional.Present) {
            writer.name("pageSize")
            NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.pageSize)
        }
        writer.name("homeSectionId")
        IntAdapter.toJson(writer, customScalarAdapters, value.homeSectionId)
    }
}
