/*
 * Reads an ending object twice: first for its __typename, then, after rewinding, in full through
 * EndingDtoAdapter, and pairs both results in an Ending1. toJson writes the typename and then
 * EndingDtoAdapter's fields flat into the same object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypenameWrapperAdapter: Adapter<EndingsInfoDto.Ending1> {

    private val FIELD_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndingsInfoDto.Ending1 {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Returns the reader to the start of this object so that EndingDtoAdapter sees every
        // field, including any passed while looking for __typename. This requires a reader that
        // supports rewinding.
        reader.rewind()
        val endingDto = EndingDtoAdapter.fromJson(reader, customScalarAdapters)
        return EndingsInfoDto.Ending1(
            __typename = typename!!,
            endingDto = endingDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndingsInfoDto.Ending1) {
        val valueDto = value
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, valueDto.__typename)
        EndingDtoAdapter.toJson(writer, customScalarAdapters, valueDto.endingDto)
    }

}
