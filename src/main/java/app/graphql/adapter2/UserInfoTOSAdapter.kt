/*
 * Converts a terms-of-service entry to UserInfoDto.TOS and back, using the same termsId and link
 * layout as UserInfoPPAdapter. The difference is that fromJson returns from inside its loop
 * instead of breaking out first.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object UserInfoTOSAdapter : Adapter<UserInfoDto.TOS> {
    val FIELD_NAMES = listOf("termsId", "link")
    /**
     * The while loop never finishes normally. It is left either through the else branch, which
     * builds and returns the TOS, or through a throw from a nested adapter or from !!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserInfoDto.TOS {
        var termsId: Int? = null
        var link: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> termsId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> return UserInfoDto.TOS(
                    termsId = termsId!!,
                    link = link!!
                )
            }
        }
    }

    /**
     * Writes termsId and then link, with no braces, so the caller must already have begun the
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserInfoDto.TOS) {
        writer.name("termsId")
        IntAdapter.toJson(writer, customScalarAdapters, value.termsId)
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
