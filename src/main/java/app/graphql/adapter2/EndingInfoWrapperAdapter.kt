package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EndingInfoWrapperAdapter : Adapter<EndingsInfoDto> {

    val ENDING_INFO_KEY = listOf("endingInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndingsInfoDto {
        var endingInfo: EndingsInfoDto.EndingInfo? = null
        while (true) {
            when (reader.selectName(ENDING_INFO_KEY)) {
                // endingInfo is required and non-nullable. ObjectAdapter consumes the object
                // braces around EndingsInfoEndingInfoAdapter's fields.
                0 -> endingInfo = ObjectAdapter(EndingsInfoEndingInfoAdapter, false)
                    .fromJson(reader, customScalarAdapters)
                else -> return EndingsInfoDto(
                    endingInfo = endingInfo!!
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndingsInfoDto) {
        writer.name("endingInfo")
        // The braces are written here because EndingsInfoEndingInfoAdapter is called directly, mirroring the
        // ObjectAdapter used on read.
        writer.beginObject()
        EndingsInfoEndingInfoAdapter.toJson(writer, customScalarAdapters, value.endingInfo)
        writer.endObject()
    }
}
