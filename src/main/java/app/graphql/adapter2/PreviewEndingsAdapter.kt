package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.Adapters
import u4.JsonAdapter
import u4.ObjectAdapter
import x4.JsonWriter

object PreviewEndingsAdapter : JsonAdapter<PreviewEndingsDto.PreviewEndingInfo> {
    val FIELD_NAMES = listOf("previewEndings")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PreviewEndingsDto.PreviewEndingInfo {
        var previewEndings: List<PreviewEndingsDto.PreviewEnding>? = null
        RETRY@while (true) {
            // Any index other than 0 ends reading, and previewEndings must have been read by then
            // or `!!` throws.
            when (reader.selectName(FIELD_NAMES)) {
                // Each element goes through RateRequestDataEntityAdapter wrapped in ObjectAdapter.
                // toJson uses the same wrapping, so both directions match.
                0 -> previewEndings = Adapters.list(ObjectAdapter(RateRequestDataEntityAdapter, false))
                    .fromJson(reader, customScalarAdapters)
                else -> return PreviewEndingsDto.PreviewEndingInfo(previewEndings!!)
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PreviewEndingsDto.PreviewEndingInfo
    ) {
        writer.name("previewEndings")
        Adapters.list(ObjectAdapter(RateRequestDataEntityAdapter, false))
            .toJson(writer, customScalarAdapters, value.previewEndings)
    }
}
