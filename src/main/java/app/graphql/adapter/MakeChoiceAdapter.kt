/*
 * Maps MakeChoiceMutation.MakeChoiceData, whose single required field makeChoice is parsed and
 * written by ChoiceSelectionAdapter inside an unbuffered ObjectAdapter.
 */
package app.graphql.adapter

import app.graphql.operation.MakeChoiceMutation.MakeChoiceResult
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.ObjectAdapter
import app.graphql.operation.MakeChoiceMutation
import com.apollographql.apollo3.api.Adapter

object MakeChoiceAdapter : Adapter<MakeChoiceMutation.MakeChoiceData> {
    /**
     * The list index is what selectName returns, so makeChoice is 0 and is the only case fromJson
     * handles.
     */
    private val RESPONSE_NAMES = listOf("makeChoice")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MakeChoiceMutation.MakeChoiceData {
        var _makeChoice: MakeChoiceResult? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _makeChoice = ObjectAdapter(ChoiceSelectionAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If makeChoice was missing, _makeChoice is still null when the loop ends and the !!
        // throws NullPointerException.
        return MakeChoiceMutation.MakeChoiceData(
            makeChoice = _makeChoice!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MakeChoiceMutation.MakeChoiceData) {
        writer.name("makeChoice")
        ObjectAdapter(ChoiceSelectionAdapter, false).toJson(writer, customScalarAdapters, value.makeChoice)
    }
}
