/*
 * Maps one recommendation section between JSON and
 * RecommendationQuery.ListStoryHasRecommendSectionByClient. A section has a required "title", an
 * optional "subTitle" and an optional array "recommendStories". fromJson collects whichever fields
 * appear, in any order, and only then builds the object. toJson writes all three fields, emitting
 * JSON null for absent optional values, and RecommendStoryAdapter handles each story item.
 */
package app.graphql.adapter

import app.graphql.operation.RecommendationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object StorySectionAdapter : Adapter<RecommendationQuery.ListStoryHasRecommendSectionByClient> {
    /**
     * These positions are the numbers the when branches in fromJson test. Reordering this list
     * without changing the branches would send values to the wrong variables.
     */
    private val FIELD_NAMES = listOf(
        "title",
        "subTitle",
        "recommendStories"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RecommendationQuery.ListStoryHasRecommendSectionByClient {
        var title: String? = null
        var subTitle: String? = null
        var recommendStories: List<RecommendationQuery.RecommendStory>? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> subTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // list().nullable() makes the whole array optional while each element must be a
                // story object. A JSON null for the field leaves recommendStories null.
                2 -> recommendStories =
                    ObjectAdapter(RecommendStoryAdapter, false).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only title is forced with !!, so a section without "title" throws a
        // NullPointerException, while the other two fields may stay null.
        return RecommendationQuery.ListStoryHasRecommendSectionByClient(
            title = title!!,
            subTitle = subTitle,
            recommendStories = recommendStories
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendationQuery.ListStoryHasRecommendSectionByClient) {
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("subTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subTitle)
        writer.name("recommendStories")
        ObjectAdapter(RecommendStoryAdapter, false).list().nullable().toJson(writer, customScalarAdapters, value.recommendStories)
    }
}
