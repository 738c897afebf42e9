package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.ui.comment.paging.CommentPagingHelpers
import u4.Adapters
import u4.Adapter
import x4.JsonWriter

internal object FeatureFlagsAdapter: Adapter<SplashAppConfigDto> {
    /**
     * Order matters, because selectName returns a position in this list and the when branches
     * below match those positions by number.
     */
    private val FIELD_NAMES = listOf("aOSVersion", "iOSVersion", "aOSFeatureFlag", "iOSFeatureFlag")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SplashAppConfigDto {
        var aOSVersion: Int? = null
        var iOSVersion: Int? = null
        var aOSFeatureFlag: String? = null
        var iOSFeatureFlag: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> aOSVersion = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> iOSVersion = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> aOSFeatureFlag = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> iOSFeatureFlag = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both versions are required and throw NullPointerException when missing; either feature
        // flag may be absent or null and then stays null.
        return SplashAppConfigDto(
            aOSVersion = aOSVersion!!,
            iOSVersion = iOSVersion!!,
            aOSFeatureFlag = aOSFeatureFlag,
            iOSFeatureFlag = iOSFeatureFlag)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SplashAppConfigDto
    ) {
        writer.name("aOSVersion")
        // writes the value, then the name of the following field
        CommentPagingHelpers.writeValueAndName(value.aOSVersion, Adapters.IntAdapter, writer, customScalarAdapters, "iOSVersion")
        // Writes iOSVersion and then the name "aOSFeatureFlag", so the next line supplies only
        // that field's value.
        CommentPagingHelpers.writeValueAndName(value.iOSVersion, Adapters.IntAdapter, writer, customScalarAdapters, "aOSFeatureFlag")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.aOSFeatureFlag)
        writer.name("iOSFeatureFlag")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.iOSFeatureFlag)
    }
}
