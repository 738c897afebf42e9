/*
 * Converts between a JSON object holding one string field and GetSplashQuery.AdsActivationFlag,
 * reading it with a name-matching loop in fromJson and writing the single pair back in toJson.
 */
package app.graphql.adapter

import app.graphql.operation.GetSplashQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AdNetworkFlagAdapter : Adapter<GetSplashQuery.AdsActivationFlag> {
    /**
     * Position in this list is the index selectName returns, so 0 below means
     * "adNetworkActivationFlag".
     */
    val RESPONSE_NAMES: List<String> = listOf("adNetworkActivationFlag")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSplashQuery.AdsActivationFlag {
        var _adNetworkActivationFlag: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _adNetworkActivationFlag = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If the key never appeared, the `!!` throws NullPointerException instead of building a
        // flag.
        return GetSplashQuery.AdsActivationFlag(
                adNetworkActivationFlag = _adNetworkActivationFlag!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSplashQuery.AdsActivationFlag) {
        // Writes only the name and value, so the caller must already have begun the enclosing
        // object.
        writer.name("adNetworkActivationFlag")
        StringAdapter.toJson(writer, customScalarAdapters, value.adNetworkActivationFlag)
    }
}
