/*
 * Converts between a JSON object and ChoiceDto.PlayerClass, which has an integer playerClassId and
 * a string name. fromJson collects the two fields in whatever order they arrive and then requires
 * both, while toJson writes them back in FIELD_NAMES order.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlayerClassAdapter : Adapter<ChoiceDto.PlayerClass> {
    /**
     * Each index here matches a when branch in fromJson, so reordering the list would swap which
     * adapter reads which field.
     */
    val FIELD_NAMES = listOf("playerClassId", "name")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ChoiceDto.PlayerClass {
        var playerClassId: Int? = null
        var name: String? = null

        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> playerClassId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If either field is missing, its !! throws, so a partial object is never returned.
        return ChoiceDto.PlayerClass(
            playerClassId = playerClassId!!,
            name = name!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ChoiceDto.PlayerClass
    ) {
        writer.name("playerClassId")
        IntAdapter.toJson(writer, customScalarAdapters, value.playerClassId)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
