/*
 * Parses one List4 item of MainSectionQuery in two passes over the same object. The first pass
 * reads __typename; then, after a rewind, StoryAdapter reads the whole object again, and its
 * result becomes storyVerticalCoverDto. Writing emits __typename and then StoryAdapter's fields
 * into the same object.
 */
package app.graphql.adapter

import app.graphql.operation.MainSectionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MainSectionQueryList4Adapter : Adapter<MainSectionQuery.List4> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MainSectionQuery.List4 {
        var typename__: kotlin.String? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename__ = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Synthetic field
        reader.rewind()
        // The rewind above returns the reader to the object's first field, because the loop has
        // already consumed __typename. StoryAdapter would otherwise start partway through the
        // object.
        val contentDto = app.graphql.adapter2.StoryAdapter.fromJson(reader, customScalarAdapters)

        val typename_ = typename__!!

        return MainSectionQuery.List4(
            __typename = typename_,
            storyVerticalCoverDto = contentDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MainSectionQuery.List4) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        app.graphql.adapter2.StoryAdapter.toJson(writer, customScalarAdapters, value.storyVerticalCoverDto)
    }
}
