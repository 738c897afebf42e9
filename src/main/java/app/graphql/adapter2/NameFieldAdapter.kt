package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Same shape as TypeFieldAdapter, but reads the name field into CoverLink.Story.
 */
object NameFieldAdapter : Adapter<CoverLink.Story> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CoverLink.Story {
        var _name: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_FIELDS)) {
            0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // A missing name throws NullPointerException. Other names were already skipped by
        // selectName.
        return CoverLink.Story(
          name = _name!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CoverLink.Story) {
        // Only name is written, so reading this output back gives an equal value.
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    val RESPONSE_FIELDS: List<String> = listOf("name")
}
