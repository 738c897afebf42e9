/*
 * Decodes and encodes the AdditionalCard object of the finished-chapter query, made of its
 * __typename plus the fields of the ending card fragment. fromJson first scans the object for
 * __typename, then rewinds and passes the whole object to EndingCardAdapter. toJson writes
 * __typename and then lets EndingCardAdapter add its fields to the same object. The caller opens
 * and closes that object, so the rewind needs a reader that can go back to its start.
 */
package app.graphql.adapter

import app.graphql.adapter2.EndingCardAdapter
import app.graphql.operation.GetFinishedChapterInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetFinishedChapterInfoQueryAdditionalCardAdapter : Adapter<GetFinishedChapterInfoQuery.AdditionalCard> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFinishedChapterInfoQuery.AdditionalCard {
        var typename: String? = null
        while (true) {
            // selectName returns 0 for __typename and skips keys not in the list, and any other
            // result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back to the start of the object so the fragment adapter reads all of its fields
        reader.rewind()
        val endingAdditionalCard = EndingCardAdapter.fromJson(reader, customScalarAdapters)
        return GetFinishedChapterInfoQuery.AdditionalCard(
            __typename = typename!!,
            endingAdditionalCard = endingAdditionalCard
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFinishedChapterInfoQuery.AdditionalCard) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        EndingCardAdapter.toJson(writer, customScalarAdapters, value.endingAdditionalCard)
    }
}
