package app.graphql.adapter2

import adapter.Adapters
import adapter.JsonAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter

/**
 * Maps an object with one required link string to PropertiesDto.ImageFile. Other keys are skipped,
 * and a missing link throws at link!!.
 */
object LinkAdapter13 : JsonAdapter<PropertiesDto.ImageFile> {
    val fieldNames = listOf("link")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PropertiesDto.ImageFile {
        var link: String? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> link = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                else -> return PropertiesDto.ImageFile(link!!)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PropertiesDto.ImageFile) {
        writer.name("link")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
