/*
 * Converts the RefreshToken object of a GetRefreshCountryToken mutation response between JSON and
 * the model, and the model holds just the required token string.
 */
package app.graphql.adapter

import app.graphql.operation.GetRefreshCountryTokenMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetRefreshCountryTokenMutationRefreshTokenAdapter : Adapter<GetRefreshCountryTokenMutation.RefreshToken> {
    val RESPONSE_NAMES: List<String> = listOf(
        "token"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRefreshCountryTokenMutation.RefreshToken {
        var token: kotlin.String? = null
        // Each 0 from selectName reads "token", so a repeated key keeps the last value; any other
        // result ends the loop.
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // With no "token" key, token!! throws NullPointerException instead of building a
        // RefreshToken.
        return GetRefreshCountryTokenMutation.RefreshToken(
            token = token!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRefreshCountryTokenMutation.RefreshToken) {
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
    }
}
