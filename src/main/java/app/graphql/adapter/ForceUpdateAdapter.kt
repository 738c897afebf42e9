/*
 * Adapter for the forceUpdate member of GetSplashQuery. fromJson scans the object for __typename,
 * rewinds, and lets FeatureFlagsAdapter build splashAppConfigDto from the whole object. toJson
 * writes __typename followed by FeatureFlagsAdapter's output into the object the caller has
 * opened.
 */
package app.graphql.adapter

import app.graphql.adapter2.FeatureFlagsAdapter
import app.graphql.operation.GetSplashQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The splash forceUpdate config: __typename, then the SplashAppConfigDto fields read from the same
 * object.
 */
object ForceUpdateAdapter : Adapter<GetSplashQuery.ForceUpdate> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSplashQuery.ForceUpdate {
        var typename: String? = null
        // On this first pass every name but __typename is skipped, so the fields
        // FeatureFlagsAdapter needs are read only after the rewind.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment's fields are read from the start of the same object.
        reader.rewind()
        val splashAppConfigDto = FeatureFlagsAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename makes `!!` throw NullPointerException, even though
        // FeatureFlagsAdapter has already read the object.
        return GetSplashQuery.ForceUpdate(__typename = typename!!, splashAppConfigDto = splashAppConfigDto)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSplashQuery.ForceUpdate) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        FeatureFlagsAdapter.toJson(writer, customScalarAdapters, value.splashAppConfigDto)
    }
}
