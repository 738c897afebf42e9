/*
 * Converts the wrapper object holding previewEndings between JSON and
 * PreviewEndingsDto.PreviewEndingInfo, reading and writing that single list field.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.json.JsonWriter

object PreviewEndingsAdapter : Adapter<PreviewEndingsDto.PreviewEndingInfo> {
    /**
     * With one name, selectName yields 0 for previewEndings and the loop ends on any other result.
     */
    val FIELD_NAMES = listOf("previewEndings")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PreviewEndingsDto.PreviewEndingInfo {
        var previewEndings: List<PreviewEndingsDto.PreviewEnding>? = null
        RETRY@while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Each element goes through RateLevelAdapter wrapped in ObjectAdapter.
                // toJson uses the same wrapping, so both directions match.
                0 -> previewEndings = ObjectAdapter(RateLevelAdapter, false).list()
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
        // Builds a new list adapter on each call rather than reusing one.
        ObjectAdapter(RateLevelAdapter, false).list()
            .toJson(writer, customScalarAdapters, value.previewEndings)
    }
}
