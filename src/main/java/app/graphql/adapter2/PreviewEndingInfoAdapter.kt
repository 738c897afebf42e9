/*
 * fromJson reads only the previewEndingInfo key and toJson writes only that key, and both pass the
 * inner object to PreviewEndingsAdapter through a non-nullable ObjectAdapter.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the single "previewEndingInfo" object; the nested item's fields are handled by
 * PreviewEndingsAdapter.
 */
internal object PreviewEndingInfoAdapter : Adapter<PreviewEndingsDto> {

    private val FIELD_NAMES = listOf("previewEndingInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreviewEndingsDto {
        var previewEndingInfo: PreviewEndingsDto.PreviewEndingInfo? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // This wrapper has no nullable(), so it does not accept a JSON null for
                // previewEndingInfo, unlike the nested objects in BannerAdapter.
                0 -> previewEndingInfo = ObjectAdapter(PreviewEndingsAdapter, false)
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Throws NullPointerException when the key was absent, because the DTO needs a non-null
        // value.
        return PreviewEndingsDto(previewEndingInfo!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreviewEndingsDto) {
        writer.name("previewEndingInfo")
        ObjectAdapter(PreviewEndingsAdapter, false)
            .toJson(writer, customScalarAdapters, value.previewEndingInfo)
    }
}
