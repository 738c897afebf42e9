/*
 * Converts an SSO-login JSON object holding a single ssoProvider enum to UserInfoDto.SsoLogin and
 * back. The enum is matched against each constant's rawValue.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.data.graphql.type.SSO_PROVIDER
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object SsoProviderAdapter : Adapter<UserInfoDto.SsoLogin> {
    val FIELD_NAMES = listOf("ssoProvider")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserInfoDto.SsoLogin {
        var ssoProvider: SSO_PROVIDER? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // The string is compared with every SSO_PROVIDER rawValue. An unmatched string
                // becomes UNKNOWN__ instead of failing, while `!!` rejects a null from nextString.
                0 -> ssoProvider = reader.nextString()!!.let { rawValue ->
                    SSO_PROVIDER.values().firstOrNull { it.rawValue == rawValue }
                } ?: SSO_PROVIDER.UNKNOWN__
                else -> break
            }
        }

        // If the ssoProvider key never appears, `!!` throws here.
        return UserInfoDto.SsoLogin(
            ssoProvider!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserInfoDto.SsoLogin) {
        writer.name("ssoProvider")
        // UNKNOWN__ writes its own rawValue, so an unrecognized provider string read earlier is
        // not written back as it came.
        writer.value(value.ssoProvider.rawValue)
    }
}
