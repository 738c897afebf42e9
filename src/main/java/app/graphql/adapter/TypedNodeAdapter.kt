/*
 * Builds a GetPlayedEndingQuery.UserHasEnding from one JSON object read twice. The first pass
 * reads __typename; after rewind(), EndingProgressAdapter reads the fragment fields. Serialization
 * writes __typename and then calls EndingProgressAdapter.toJson on the same writer, so both sets
 * of fields land in one object.
 */
package app.graphql.adapter

import app.graphql.adapter2.EndingProgressAdapter
import app.graphql.operation.GetPlayedEndingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedNodeAdapter : Adapter<GetPlayedEndingQuery.UserHasEnding> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPlayedEndingQuery.UserHasEnding {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        // The rewind above needs a buffered reader, such as one supplied by wrapping this adapter
        // with obj(true), because a streaming reader cannot go back.
        val dto = EndingProgressAdapter.fromJson(
            reader = reader, customScalarAdapters = customScalarAdapters
        )
        return GetPlayedEndingQuery.UserHasEnding(
            __typename = __typename!!,
            userHasEndingDto = dto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPlayedEndingQuery.UserHasEnding) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Inside run the implicit receiver is EndingProgressAdapter, so toJson resolves to that
        // adapter's method rather than to this object's own toJson.
        EndingProgressAdapter.run {
            toJson(
                writer = writer, customScalarAdapters = customScalarAdapters, value = value.userHasEndingDto
            )
        }
    }
}
