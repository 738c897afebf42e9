/*
 * Maps a preview-ending JSON object to PreviewEndingsDto.PreviewEnding and back. fromJson gathers
 * four fields by name into local nullables, and only isHidden must be present. rateLevel goes
 * through the enum adapter EndingRateRangeLevelAdapter, and imageFile through
 * PreviewEndingsImageFileAdapter as a nested object; both are wrapped in nullable(). toJson emits
 * the keys in list order, and JsonFieldWriter writes isHidden's value together with the next key.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.scalar.EndingRateRangeLevelAdapter
import com.evnetra.welnezo.data.graphql.type.ENDING_RATE_RANGE_LEVEL
import app.graphql.adapter.JsonFieldWriter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object RateLevelAdapter : Adapter<PreviewEndingsDto.PreviewEnding> {
    /**
     * Indices 0 to 3 in this list select the branches in fromJson, so the order must stay in step
     * with them.
     */
    val FIELD_NAMES = listOf("name", "isHidden", "rateLevel", "imageFile")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PreviewEndingsDto.PreviewEnding {
        var name: String? = null
        var isHidden: Boolean? = null
        var rateLevel: ENDING_RATE_RANGE_LEVEL? = null
        var imageFile: PreviewEndingsDto.ImageFile? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> isHidden = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // nullable() lets a JSON null become a null rateLevel before the enum adapter sees
                // it.
                2 -> rateLevel = EndingRateRangeLevelAdapter.nullable().fromJson(reader, customScalarAdapters)
                3 -> imageFile = ObjectAdapter(PreviewEndingsImageFileAdapter, false).nullable().fromJson(
                    reader,
                    customScalarAdapters
                )

                else -> break
            }
        }

        // Only isHidden is forced with `!!`; a missing name, rateLevel or imageFile simply stays
        // null.
        return PreviewEndingsDto.PreviewEnding(
            name,
            isHidden!!,
            rateLevel,
            imageFile
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PreviewEndingsDto.PreviewEnding
    ) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("isHidden")
        // writes the value, then the name of the following field
        JsonFieldWriter.writeValueThenName(value.isHidden, BooleanAdapter, writer, customScalarAdapters, "rateLevel")
        // The "rateLevel" key was already written by the previous call, so only the value goes
        // here; another writer.name would put the key in twice.
        EndingRateRangeLevelAdapter.nullable().toJson(writer, customScalarAdapters, value.rateLevel)
        writer.name("imageFile")
        // A null imageFile is written as JSON null through the nullable wrapper.
        ObjectAdapter(PreviewEndingsImageFileAdapter, false).nullable().toJson(writer, customScalarAdapters, value.imageFile)
    }
}
