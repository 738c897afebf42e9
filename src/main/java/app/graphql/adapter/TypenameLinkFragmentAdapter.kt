/*
 * Converts the additionalCard field of GetPlayedEndingQuery, made of __typename and a fragment
 * read by EndingCardAdapter. A first loop takes only __typename, then the reader is rewound to the
 * start of the object and EndingCardAdapter reads every field again, so reading needs a rewindable
 * reader. Writing emits __typename and lets EndingCardAdapter add its fields to the same object.
 */
package app.graphql.adapter

import app.graphql.adapter2.EndingCardAdapter
import app.graphql.operation.GetPlayedEndingQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameLinkFragmentAdapter: Adapter<GetPlayedEndingQuery.AdditionalCard> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPlayedEndingQuery.AdditionalCard {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Unmatched keys are skipped, so the loop runs to the end of the object in
                // whatever order the fields arrive.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment adapter reads the same object again from its start
        reader.rewind()
        val endingAdditionalCard = EndingCardAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename makes typename!! throw.
        return GetPlayedEndingQuery.AdditionalCard(
            __typename = typename!!,
            endingAdditionalCard = endingAdditionalCard
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPlayedEndingQuery.AdditionalCard) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields are flattened beside __typename, with no nested object.
        EndingCardAdapter.toJson(writer, customScalarAdapters, value.endingAdditionalCard)
    }
}
