/*
 * Converts a time-sale entry between JSON and InAppPackageDto.TimeSale. The sale type travels as a
 * plain enum string. The end time goes through the DateTime adapter registered under
 * KnownClassNames.DATE_TIME, wrapped with nullable() so a JSON null is accepted.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.data.graphql.type.TIME_SALE_TYPE
import org.joda.time.DateTime
import profile.KnownClassNames
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonWriter

object TimeSaleAdapter : Adapter<InAppPackageDto.TimeSale> {
    val FIELD_NAMES = listOf("timeSaleType", "willFinishAt")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): InAppPackageDto.TimeSale {
        var timeSaleType: TIME_SALE_TYPE? = null
        var willFinishAt: DateTime? = null

        RETRY@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Reads the value as a string and maps it through safeValueOf, and a JSON null
                // here throws at the !!.
                0 -> timeSaleType = TIME_SALE_TYPE.safeValueOf(reader.nextString()!!)
                1 -> willFinishAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> {
                    // timeSaleType must have been read, while willFinishAt may be absent or null
                    // and then stays null.
                    return InAppPackageDto.TimeSale(timeSaleType = timeSaleType!!, willFinishAt = willFinishAt)
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InAppPackageDto.TimeSale) {
        writer.name("timeSaleType")
        // Writes the enum's rawValue string, the same kind of text fromJson passes to safeValueOf.
        writer.value(value.timeSaleType.rawValue)

        writer.name("willFinishAt")
        // The nullable wrapper lets a null willFinishAt be written as JSON null.
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable()
            .toJson(writer, customScalarAdapters, value.willFinishAt)
    }
}
