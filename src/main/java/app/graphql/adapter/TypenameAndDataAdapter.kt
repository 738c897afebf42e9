package app.graphql.adapter

import app.graphql.adapter2.StoryAdapter
import app.graphql.operation.GetItemBasedRecommendationQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import x4.d_2

object TypenameAndDataAdapter: a_2<GetItemBasedRecommendationQuery.GetItemBasedRecommendation> {

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):GetItemBasedRecommendationQuery.GetItemBasedRecommendation {
        var _typename: String? = null
        while (true) {
            // Only __typename is kept from this pass; any other index ends the loop, and the rest
            // is read by StoryAdapter after the rewind.
            when (reader.W0(RESPONSE_NAMES)) {
                0 -> _typename = b_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind so the fragment fields are read from the same object
        reader.F()
        val _data = StoryAdapter.fromJson(reader, customScalarAdapters)
        return GetItemBasedRecommendationQuery.GetItemBasedRecommendation(
            typename = _typename!!,
            storyVerticalCoverDto = _data
        )
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetItemBasedRecommendationQuery.GetItemBasedRecommendation) {
        writer.h0("__typename")
        b_2.a.b(writer, customScalarAdapters, value.typename)

        // The fragment's fields go into the same object right after __typename, with no key of
        // their own, matching how they were read.
        StoryAdapter.toJson(writer, customScalarAdapters, value.storyVerticalCoverDto)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
}
