package app.graphql.adapter

import app.graphql.operation.MakeChoiceMutation.MakeChoiceData
import app.graphql.operation.MakeChoiceMutation.MakeChoiceResult
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter

/**
 * Root data of MakeChoiceMutation. "makeChoice" is required, so a missing key throws at the !!
 * rather than producing an empty result.
 */
object MakeChoiceAdapter : Adapter<MakeChoiceData> {
    private val RESPONSE_NAMES = listOf("makeChoice")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MakeChoiceData {
        var _makeChoice: MakeChoiceResult? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The ChoiceSelectionAdapter wrapping here and in toJson must stay identical.
                0 -> _makeChoice = ObjectAdapter(ChoiceSelectionAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return MakeChoiceData(
            makeChoice = _makeChoice!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MakeChoiceData) {
        writer.name("makeChoice")
        ObjectAdapter(ChoiceSelectionAdapter, false).toJson(writer, customScalarAdapters, value.makeChoice)
    }
}
