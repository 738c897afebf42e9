/*
 * Converts between JSON and AppConfigDto, which holds an Android OS version number and a list of
 * system languages. Each language object is read and written by CodeDisplayAdapter. fromJson
 * accepts the two fields in any order. toJson, like the other adapters here, writes only field
 * names and values and leaves the outer object's braces to the caller.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OsVersionAndLanguagesAdapter : Adapter<AppConfigDto> {
    val FIELD_NAMES = listOf("aOSVersion", "systemLanguages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppConfigDto {
        var _aOSVersion: Int? = null
        var _systemLanguages: List<AppConfigDto.SystemLanguage>? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _aOSVersion = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> {
                    // CodeDisplayAdapter handles only the fields inside each language object, so
                    // ObjectAdapter consumes each element's braces around it; the false argument
                    // turns buffering off.
                    val languageAdapter = ObjectAdapter(CodeDisplayAdapter, false)
                    _systemLanguages = buildList {
                        reader.beginArray()
                        while (reader.hasNext()) {
                            add(languageAdapter.fromJson(reader, customScalarAdapters))
                        }
                        reader.endArray()
                    }
                }
                else -> break
            }
        }
        // Both fields are required: if either one is absent, the non-null assertion throws instead
        // of returning.
        return AppConfigDto(_aOSVersion!!, _systemLanguages!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppConfigDto) {
        writer.name("aOSVersion")
        IntAdapter.toJson(writer, customScalarAdapters, value.aOSVersion)
        writer.name("systemLanguages")
        writer.beginArray()
        value.systemLanguages.forEach { item ->
            writer.beginObject()
            CodeDisplayAdapter.toJson(writer, customScalarAdapters, item!!)
            writer.endObject()
        }
        writer.endArray()
    }
}
