/*
 * Reads and writes the root data of the recommendation query in one pass. The JSON key
 * "listStoryHasRecommendSectionByClient" maps to the model's sections field, and each array
 * element goes through StorySectionAdapter inside an unbuffered object wrapper.
 */
package app.graphql.adapter

import app.graphql.operation.RecommendationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Root data of RecommendationQuery: the required list of recommendation sections.
 */
object ListRecommendSectionAdapter : Adapter<RecommendationQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("listStoryHasRecommendSectionByClient")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendationQuery.Data {
        var _sections: List<RecommendationQuery.ListStoryHasRecommendSectionByClient>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // An unbuffered obj() works only while StorySectionAdapter reads its object
                // straight through, because a rewind needs a buffered element. A repeated key
                // keeps the last array.
                0 -> _sections = StorySectionAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // An absent key makes the non-null assertion throw NullPointerException.
        return RecommendationQuery.Data(
            sections = _sections!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendationQuery.Data) {
        writer.name("listStoryHasRecommendSectionByClient")
        StorySectionAdapter.obj().list().toJson(writer, customScalarAdapters, value.sections)
    }
}
