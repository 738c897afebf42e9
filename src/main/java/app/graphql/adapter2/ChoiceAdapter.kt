/*
 * Reads and writes one choice entry, which pairs the selected choice index and an optional rate
 * with a nested player class object handled by PlayerClassAdapter.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter

internal object ChoiceAdapter : Adapter<ChoiceDto.ChoiceFromPlayerClass> {
    val RESPONSE_NAMES = listOf("selectedChoice", "choiceRate", "playerClass")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChoiceDto.ChoiceFromPlayerClass {
        var selectedChoice: Int? = null
        var choiceRate: Double? = null
        var playerClass: ChoiceDto.PlayerClass? = null
        while (true) {
            // Branch numbers follow the positions in RESPONSE_NAMES. Any index without a branch
            // ends the loop, and a repeated key overwrites the earlier value.
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> selectedChoice = IntAdapter.fromJson(reader, customScalarAdapters)
                // choiceRate uses the nullable double adapter, so a JSON null is kept as null, and
                // the field is not required when the result is built.
                1 -> choiceRate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                2 -> playerClass = ObjectAdapter(PlayerClassAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // selectedChoice and playerClass are required. A missing key leaves its local null, and
        // the !! then throws, so no partial choice is returned.
        return ChoiceDto.ChoiceFromPlayerClass(selectedChoice = selectedChoice!!, choiceRate = choiceRate, playerClass = playerClass!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChoiceDto.ChoiceFromPlayerClass) {
        writer.name("selectedChoice")
        IntAdapter.toJson(writer, customScalarAdapters, value.selectedChoice)
        writer.name("choiceRate")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.choiceRate)
        writer.name("playerClass")
        // playerClass is not wrapped in nullable(), so ObjectAdapter always writes it as a nested
        // object, opened and closed around PlayerClassAdapter's fields.
        ObjectAdapter(PlayerClassAdapter, false).toJson(writer, customScalarAdapters, value.playerClass)
    }
}
