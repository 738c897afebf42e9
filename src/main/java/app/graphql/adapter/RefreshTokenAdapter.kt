/*
 * Maps the refreshToken result of GetRefreshCountryTokenMutation between response JSON and its
 * Data class. fromJson selects the one refreshToken field and reads its nested object in a single
 * streaming pass through GetRefreshCountryTokenMutationRefreshTokenAdapter, wrapped unbuffered.
 * toJson writes the field name followed by the value through the identical wrapper.
 */
package app.graphql.adapter

import app.graphql.operation.GetRefreshCountryTokenMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter

object RefreshTokenAdapter : Adapter<GetRefreshCountryTokenMutation.Data> {
    /**
     * selectName returns 0 for refreshToken, the only entry here.
     */
    val RESPONSE_NAMES = listOf("refreshToken")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): GetRefreshCountryTokenMutation.Data {
        var refreshToken: GetRefreshCountryTokenMutation.RefreshToken? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Unbuffered wrap: GetRefreshCountryTokenMutationRefreshTokenAdapter reads the nested object once and
                // cannot rewind it.
                0 -> refreshToken = GetRefreshCountryTokenMutationRefreshTokenAdapter
                    .let { ObjectAdapter(it, false) }
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }


        // With no refreshToken field in the response, the !! throws instead of returning Data.
        return GetRefreshCountryTokenMutation.Data(
            refreshToken = refreshToken!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRefreshCountryTokenMutation.Data) {
        // The enclosing object must already be open before this name is written; this method
        // writes only the field.
        writer.name("refreshToken")

        GetRefreshCountryTokenMutationRefreshTokenAdapter
            .let { ObjectAdapter(it, false) }
            .toJson(writer, customScalarAdapters, value.refreshToken)
    }
}
