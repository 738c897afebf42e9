/*
 * Converts the choiceIndex selection of GetUserInputChoiceQuery between JSON and its Kotlin class.
 * It reads the fields of an object that is already open and writes the single field back without
 * opening or closing an object.
 */
package app.graphql.adapter

import app.graphql.operation.GetUserInputChoiceQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object ChoiceIndexAdapter: Adapter<GetUserInputChoiceQuery.Data.GetUserInputChoice> {
    val RESPONSE_NAMES = listOf("choiceIndex")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserInputChoiceQuery.Data.GetUserInputChoice {
        var choiceIndex: Int? = null
        while (true) {
            // selectName matches the next key against RESPONSE_NAMES. Index 0 is choiceIndex, and
            // any other result ends the loop at the end of the object.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> choiceIndex = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If choiceIndex never appeared, the !! throws instead of building a partial result.
        return GetUserInputChoiceQuery.Data.GetUserInputChoice(
            choiceIndex = choiceIndex!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserInputChoiceQuery.Data.GetUserInputChoice) {
        writer.name("choiceIndex")
        IntAdapter.toJson(writer, customScalarAdapters, value.choiceIndex)
    }
}
