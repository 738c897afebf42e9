/*
 * Reads a MainSectionQuery.List1 item in two passes over one object. It reads __typename first,
 * then rewinds and reads the vertical-cover story fields through StoryAdapter.fromJson. toJson
 * reverses this by writing __typename and handing the same writer to StoryAdapter for the
 * remaining fields.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryAdapter
import app.graphql.operation.MainSectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedOptionAdapter : Adapter<MainSectionQuery.List1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MainSectionQuery.List1 {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        // Because of the rewind above, StoryAdapter gets the reader back at the object's first
        // field. That rewind needs a buffered reader, such as the one obj(true) provides.
        val dto = StoryAdapter.fromJson(
            reader = reader, customScalarAdapters = customScalarAdapters
        )
        // __typename!! throws NullPointerException when the object had no __typename.
        return MainSectionQuery.List1(
            __typename = __typename!!,
            storyVerticalCoverDto = dto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MainSectionQuery.List1) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        StoryAdapter.run {
            toJson(
                writer = writer, customScalarAdapters = customScalarAdapters, value = value.storyVerticalCoverDto
            )
        }
    }
}
