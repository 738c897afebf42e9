/*
 * Reads AppConfigQuery.AppConfig in two passes over one JSON object. The first pass reads the
 * __typename string. After rewinding, the second pass reads the same object through
 * OsVersionAndLanguagesAdapter, whose result becomes appConfigDto. Writing mirrors this by putting
 * __typename and that adapter's fields into the same object.
 */
package app.graphql.adapter

import app.graphql.adapter2.OsVersionAndLanguagesAdapter
import app.graphql.operation.AppConfigQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameDataAdapter : Adapter<AppConfigQuery.AppConfig> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppConfigQuery.AppConfig {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // rewind moves the reader back to the start of this object, so the second adapter sees
        // every field again. The reader must support rewinding.
        reader.rewind()
        val appConfigDto = OsVersionAndLanguagesAdapter.fromJson(reader, customScalarAdapters)
        return AppConfigQuery.AppConfig(
            typeName = typename!!,
            appConfigDto = appConfigDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppConfigQuery.AppConfig) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typeName)
        OsVersionAndLanguagesAdapter.FIELD_NAMES
        OsVersionAndLanguagesAdapter.toJson(writer, customScalarAdapters, value.appConfigDto)
    }
}
