/*
 * Converts a JSON object with a type string and a nested text object to GenreInfoDto and back. The
 * two Adapter overrides only delegate to two @JvmStatic functions, which Java code can call as
 * static methods. The nested text goes through LocalizedKeyAdapter wrapped by obj(), which
 * supplies that inner object's braces.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object GenreInfoDtoAdapter : Adapter<GenreInfoDto> {

    val KEYS = listOf("type", "text")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenreInfoDto =
        readTypedText(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenreInfoDto) =
        writeTypedText(writer, customScalarAdapters, value)

    @JvmStatic
    fun readTypedText(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenreInfoDto {
        var type: String? = null
        var text: GenreInfoDto.Text? = null

        // Unknown keys are skipped by selectName. The -1 it returns at the end of the object
        // reaches else and ends the loop.
        while (true) {
            when (reader.selectName(KEYS)) {
                0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> text = LocalizedKeyAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both keys are required: if either is absent, its !! throws NullPointerException.
        return GenreInfoDto(
            type = type!!,
            text = text!!,
        )
    }

    @JvmStatic
    fun writeTypedText(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenreInfoDto) {
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("text")
        LocalizedKeyAdapter.obj().toJson(writer, customScalarAdapters, value.text)
    }
}
