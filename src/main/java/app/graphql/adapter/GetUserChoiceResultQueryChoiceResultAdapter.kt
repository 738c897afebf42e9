/*
 * Two passes read one JSON object: a scan that keeps only __typename, then ChoiceDtoAdapter after
 * a rewind. Writing is a single pass that appends ChoiceDtoAdapter's output after __typename.
 */
package app.graphql.adapter

import app.graphql.adapter2.ChoiceDtoAdapter
import app.graphql.operation.GetUserChoiceResultQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A user choice result: __typename, then the ChoiceDto fields read from the same object.
 */
object GetUserChoiceResultQueryChoiceResultAdapter : Adapter<GetUserChoiceResultQuery.ChoiceResult> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserChoiceResultQuery.ChoiceResult {
        var typename: String? = null
        // Keys other than __typename are passed over here and left for ChoiceDtoAdapter to read
        // after the rewind; any selectName result but 0 ends the scan.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment's fields are read from the start of the same object.
        reader.rewind()
        val choiceDto = ChoiceDtoAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws NullPointerException if the object lacked __typename, even though
        // choiceDto was already read.
        return GetUserChoiceResultQuery.ChoiceResult(__typename = typename!!, choiceDto = choiceDto)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserChoiceResultQuery.ChoiceResult) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No braces are written here or before __typename; the caller must open and close the
        // object around both.
        ChoiceDtoAdapter.toJson(writer, customScalarAdapters, value.choiceDto)
    }
}
