/*
 * Converts the user's selected choice object to and from
 * MakeChoiceMutation.MakeChoiceUserSelectedChoice, which carries one required Int, selectedChoice.
 */
package app.graphql.adapter

import app.graphql.operation.MakeChoiceMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MakeChoiceMutationMakeChoiceUserSelectedChoiceAdapter : Adapter<MakeChoiceMutation.MakeChoiceUserSelectedChoice> {
    val RESPONSE_NAMES = listOf("selectedChoice")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MakeChoiceMutation.MakeChoiceUserSelectedChoice {
        var selectedChoice: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // IntAdapter reads the value as an Int; if the key repeats, the last value wins.
                0 -> selectedChoice = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing selectedChoice leaves the variable null, and the !! throws.
        return MakeChoiceMutation.MakeChoiceUserSelectedChoice(
            selectedChoice = selectedChoice!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MakeChoiceMutation.MakeChoiceUserSelectedChoice) {
        writer.name("selectedChoice")
        // Only the name/value pair is written; no braces are written here.
        IntAdapter.toJson(writer, customScalarAdapters, value.selectedChoice)
    }
}
