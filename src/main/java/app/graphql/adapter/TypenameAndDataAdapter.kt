/*
 * Reads and writes GetItemBasedRecommendation, which pairs a __typename string with a
 * storyVerticalCoverDto that StoryAdapter reads from the same JSON object. fromJson first scans
 * the object for __typename, then rewinds and lets StoryAdapter read the object again. toJson
 * writes __typename and then StoryAdapter's output into one object.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryAdapter
import app.graphql.operation.GetItemBasedRecommendationQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAndDataAdapter: Adapter<GetItemBasedRecommendationQuery.GetItemBasedRecommendation> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):GetItemBasedRecommendationQuery.GetItemBasedRecommendation {
        var _typename: String? = null
        while (true) {
            // The loop runs to the end of the object even after __typename is found, skipping
            // every other key; those keys are read on the second pass.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind so the fragment fields are read from the same object
        reader.rewind()
        // This second pass depends on the rewind above, which needs a reader that can replay the
        // object, such as the buffered one obj(true) provides.
        val _data = StoryAdapter.fromJson(reader, customScalarAdapters)
        return GetItemBasedRecommendationQuery.GetItemBasedRecommendation(
            __typename = _typename!!,
            storyVerticalCoverDto = _data
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetItemBasedRecommendationQuery.GetItemBasedRecommendation) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // No writer.name precedes this call, so the fields StoryAdapter writes share the object
        // with __typename.
        StoryAdapter.toJson(writer, customScalarAdapters, value.storyVerticalCoverDto)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
}
