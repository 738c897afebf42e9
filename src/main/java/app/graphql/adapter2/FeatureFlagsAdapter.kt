/*
 * Converts an app config JSON object into a SplashAppConfigDto and back; the object holds a
 * version number and a feature flag string for each platform. fromJson reads fields by their index
 * in FIELD_NAMES until selectName gives an index outside the list, then requires both versions.
 * toJson writes the four fields in list order, using the helper to emit each version followed by
 * the next field's name.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.adapter.JsonFieldWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

internal object FeatureFlagsAdapter: Adapter<SplashAppConfigDto> {
    private val FIELD_NAMES = listOf("aOSVersion", "iOSVersion", "aOSFeatureFlag", "iOSFeatureFlag")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SplashAppConfigDto {
        var aOSVersion: Int? = null
        var iOSVersion: Int? = null
        var aOSFeatureFlag: String? = null
        var iOSFeatureFlag: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // IntAdapter is not nullable, so a JSON null for a version fails here before it
                // can reach the !! below.
                0 -> aOSVersion = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> iOSVersion = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> aOSFeatureFlag = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> iOSFeatureFlag = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing aOSVersion or iOSVersion throws NullPointerException, while either flag may be
        // absent or null.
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
        JsonFieldWriter.writeValueThenName(value.aOSVersion, IntAdapter, writer, customScalarAdapters, "iOSVersion")
        // This call writes iOSVersion and then the name aOSFeatureFlag, so the next line supplies
        // only that value and has no writer.name of its own.
        JsonFieldWriter.writeValueThenName(value.iOSVersion, IntAdapter, writer, customScalarAdapters, "aOSFeatureFlag")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.aOSFeatureFlag)
        writer.name("iOSFeatureFlag")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.iOSFeatureFlag)
    }
}
