/*
 * Reads a ranking list item in two passes over one object: first its __typename, then, after
 * rewinding, every field again through RankingAdapter into storyRankingCoverDto. Writing mirrors
 * this, emitting __typename and then RankingAdapter's output on the same writer.
 */
package app.graphql.adapter

import app.graphql.adapter2.RankingAdapter
import app.graphql.operation.MainSectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MainSectionQueryList3Adapter : Adapter<MainSectionQuery.List3> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MainSectionQuery.List3 {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // rewind() returns to the start of this object so RankingAdapter sees the fields the first
        // loop passed over; this relies on the reader being rewindable.
        reader.rewind()
        val storyRankingCoverDto0 = RankingAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename makes the !! throw.
        return MainSectionQuery.List3(
            __typename = __typename!!,
            storyRankingCoverDto = storyRankingCoverDto0
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MainSectionQuery.List3) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        RankingAdapter.toJson(writer, customScalarAdapters, value.storyRankingCoverDto)
    }

}
