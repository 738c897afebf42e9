/*
 * Converts an ending object between JSON and GetPlayedEndingQuery.Ending1. __typename and the
 * additionalCards list are its own fields, and endingDto is filled by EndingDtoAdapter from the
 * same object. fromJson reads its two fields, rewinds, and hands the reader to EndingDtoAdapter.
 * toJson writes both fields, then lets EndingDtoAdapter add its fields to the same open object.
 */
package app.graphql.adapter

import app.graphql.adapter2.EndingDtoAdapter
import app.graphql.operation.GetPlayedEndingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object AdditionalCardsAdapter : Adapter<GetPlayedEndingQuery.Ending1> {
    /**
     * Position in this list is the index selectName returns, so 0 routes to the __typename branch
     * and 1 to additionalCards.
     */
    val RESPONSE_NAMES = listOf("__typename", "additionalCards")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetPlayedEndingQuery.Ending1 {
        var typeName: String? = null
        var listCards: List<GetPlayedEndingQuery.AdditionalCard>? = null
        loop@ while (true) {
            // Any result other than 0 or 1 ends the scan.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> listCards = TypenameLinkFragmentAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Reads the fragment's fields from the start of the same object
        reader.rewind()
        val endingDto = EndingDtoAdapter.fromJson(reader, customScalarAdapters)
        // Both own fields are required: if either was never read, its !! throws
        // NullPointerException instead of building a partial result.
        return GetPlayedEndingQuery.Ending1(
            __typename = typeName!!,
            additionalCards = listCards!!,
            endingDto = endingDto
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetPlayedEndingQuery.Ending1
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("additionalCards")
        TypenameLinkFragmentAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.additionalCards)
        EndingDtoAdapter.FIELD_NAMES
        EndingDtoAdapter.toJson(writer, customScalarAdapters, value.endingDto)
    }
}
