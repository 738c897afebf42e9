package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.data.graphql.type.ENDING_CARD_TYPE
import u4.a_2
import u4.b_2
import u4.i_2
import x4.d_2

/**
 * Maps an ending card; the JSON key type fills endingCardType.
 */
object EndingCardAdapter : a_2<EndingAdditionalCard> {
    val FIELD_NAMES = listOf("type", "choiceCount", "arrivalRate", "endingCollectRate", "character")
    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndingAdditionalCard {
        var type: ENDING_CARD_TYPE? = null
        var choiceCount: Int? = null
        var arrivalRate: Double? = null
        var endingCollectRate: Double? = null
        var character: EndingAdditionalCard.Character? = null
        while (true) {
            // Only type and character are required. choiceCount, arrivalRate and endingCollectRate
            // are passed on without !!, so they stay null when absent.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> {
                    val typeString = reader.nextString()!!
                    // Unrecognised card types become UNKNOWN__; a JSON null throws at
                    // nextString()!!.
                    type = ENDING_CARD_TYPE.values().firstOrNull { it.rawValue() == typeString } ?: ENDING_CARD_TYPE.UNKNOWN__
                }
                1 -> choiceCount = b_2.k.a(reader, customScalarAdapters)
                2 -> arrivalRate = b_2.j.a(reader, customScalarAdapters)
                3 -> endingCollectRate = b_2.j.a(reader, customScalarAdapters)
                4 -> character = i_2(ImageFileAdapter, false).a(reader, customScalarAdapters)
                else -> return EndingAdditionalCard(
                    endingCardType = type!!,
                    choiceCount = choiceCount,
                    arrivalRate = arrivalRate,
                    endingCollectRate = endingCollectRate,
                    character = character!!
                )
            }
        }
    }

    /**
     * Writes the enum back by its rawValue under the same type key, keeping the output readable by
     * a.
     */
    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: EndingAdditionalCard) {
        writer.h0("type")
        writer.t0(value.endingCardType.rawValue())
        writer.h0("choiceCount")
        b_2.k.b(writer, customScalarAdapters, value.choiceCount)
        writer.h0("arrivalRate")
        b_2.j.b(writer, customScalarAdapters, value.arrivalRate)
        writer.h0("endingCollectRate")
        b_2.j.b(writer, customScalarAdapters, value.endingCollectRate)
        writer.h0("character")
        i_2(ImageFileAdapter, false).b(writer, customScalarAdapters, value.character)
    }
}
