/*
 * Reads and writes the user's system language, a code and a display string, as
 * UserInfoDto.SystemLanguage. Marking the object internal limits it to its module, and FIELD_NAMES
 * is private, so other code reaches it only through fromJson and toJson.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

internal object UserInfoSystemLanguageAdapter : Adapter<UserInfoDto.SystemLanguage> {

    private val FIELD_NAMES = listOf("code", "display")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserInfoDto.SystemLanguage {
        var code: String? = null
        var display: String? = null
        // Fields may come in any order, and a field given twice keeps its last value. Reading
        // stops at any result other than 0 or 1.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> display = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // code and display must both be present; otherwise !! throws NullPointerException before
        // any object is built.
        return UserInfoDto.SystemLanguage(
            code = code!!,
            display = display!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserInfoDto.SystemLanguage
    ) {
        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("display")
        StringAdapter.toJson(writer, customScalarAdapters, value.display)
    }
}
