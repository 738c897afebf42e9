/*
 * Reads and writes one ListItem of AdultTabQuery, an object with __typename next to the fields
 * StoryAdapter handles. fromJson reads __typename, rewinds to the start of the same object and
 * lets StoryAdapter.fromJson read it again. toJson writes __typename and then StoryAdapter's
 * fields, with no extra braces in between.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryAdapter
import app.graphql.operation.AdultTabQuery.ListItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameContentAdapter : Adapter<ListItem> {
    private val responseKeys = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListItem {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(responseKeys)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Read the same object again for the fragment fields.
        reader.rewind()
        // The rewind just above puts StoryAdapter back at the object's first field, so a reader
        // that cannot rewind cannot serve this adapter.
        val storyVerticalCoverDto = StoryAdapter.fromJson(reader, customScalarAdapters)
        // ListItem needs a typename, so a missing __typename makes !! throw.
        return ListItem(typename!!, storyVerticalCoverDto)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        StoryAdapter.FIELD_NAMES
        StoryAdapter.toJson(writer, customScalarAdapters, value.storyVerticalCoverDto)
    }
}
