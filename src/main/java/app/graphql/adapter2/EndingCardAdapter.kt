/*
 * Decodes and encodes an EndingAdditionalCard JSON object with Apollo adapters. fromJson collects
 * the five named fields in whatever order the reader offers them, then builds the card once
 * selectName reports no further match. toJson writes the same five names in a fixed order. The
 * caller opens and closes the surrounding object. Nested character data goes through
 * ImageFileAdapter in both directions.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.data.graphql.type.ENDING_CARD_TYPE
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object EndingCardAdapter : Adapter<EndingAdditionalCard> {
    /**
     * The position of each name is the index selectName returns and the when branches match, so
     * reordering this list without renumbering those branches would send values into the wrong
     * fields.
     */
    val FIELD_NAMES = listOf("type", "choiceCount", "arrivalRate", "endingCollectRate", "character")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndingAdditionalCard {
        var type: ENDING_CARD_TYPE? = null
        var choiceCount: Int? = null
        var arrivalRate: Double? = null
        var endingCollectRate: Double? = null
        var character: EndingAdditionalCard.Character? = null
        while (true) {
            // Any result outside 0..4 ends the loop and builds the card, and a missing type or
            // character then throws on its !! assertion, while absent counts and rates stay null.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> {
                    val typeString = reader.nextString()!!
                    // A string with no matching rawValue, for example "FOO", becomes UNKNOWN__
                    // instead of failing, while a JSON null string throws on the !! above.
                    type = ENDING_CARD_TYPE.values().firstOrNull { it.rawValue == typeString } ?: ENDING_CARD_TYPE.UNKNOWN__
                }
                1 -> choiceCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> arrivalRate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                3 -> endingCollectRate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                // The false argument builds the unbuffered form of the object adapter.
                4 -> character = ObjectAdapter(ImageFileAdapter, false).fromJson(reader, customScalarAdapters)
                else -> return EndingAdditionalCard(
                    type = type!!,
                    choiceCount = choiceCount,
                    arrivalRate = arrivalRate,
                    endingCollectRate = endingCollectRate,
                    character = character!!
                )
            }
        }
    }

    /**
     * Writes only name/value pairs, so this relies on being wrapped by an adapter that emits
     * beginObject and endObject around it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndingAdditionalCard) {
        writer.name("type")
        writer.value(value.type.rawValue)
        writer.name("choiceCount")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.choiceCount)
        writer.name("arrivalRate")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.arrivalRate)
        writer.name("endingCollectRate")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.endingCollectRate)
        writer.name("character")
        ObjectAdapter(ImageFileAdapter, false).toJson(writer, customScalarAdapters, value.character)
    }
}
