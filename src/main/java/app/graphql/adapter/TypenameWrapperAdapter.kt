/*
 * Maps one weekday tab story between JSON and WeekdayTabQuery.List. A first pass over the object
 * keeps only __typename, then a rewind lets StoryAdapter read the story fields from the start of
 * the same object. Writing emits __typename and then the StoryAdapter fields, all inside an object
 * the caller has opened.
 */
package app.graphql.adapter

import app.graphql.operation.WeekdayTabQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A weekday tab story: __typename, then the StoryVerticalCoverDto fields read from the same object.
 */
object TypenameWrapperAdapter : Adapter<WeekdayTabQuery.List> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WeekdayTabQuery.List {
        var typename: String? = null
        while (true) {
            // Any value other than 0 from selectName ends the first pass.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment's fields are read from the start of the same object.
        reader.rewind()
        // StoryAdapter is named with its full package because it is not imported; the rewind
        // before it needs a reader holding the object in memory.
        val storyVerticalCoverDto = app.graphql.adapter2.StoryAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws NullPointerException when __typename never appeared.
        return WeekdayTabQuery.List(__typename = typename!!, storyVerticalCoverDto = storyVerticalCoverDto)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WeekdayTabQuery.List) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        app.graphql.adapter2.StoryAdapter.toJson(writer, customScalarAdapters, value.storyVerticalCoverDto)
    }
}
