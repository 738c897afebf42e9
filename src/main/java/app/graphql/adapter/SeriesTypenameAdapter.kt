package app.graphql.adapter

import app.graphql.adapter2.StoryAdapter7
import app.graphql.operation.ListAdultUGCStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SeriesTypenameAdapter : Adapter<ListAdultUGCStoryQuery.List> {
    private val responseKeys = listOf("__typename")

    /**
     * Collects __typename, then rewinds so StoryAdapter7 reads the same object again from the
     * start for the ugcStoryDto fields.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListAdultUGCStoryQuery.List {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(responseKeys)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Read the same object again for the fragment fields.
        reader.rewind()
        val ugcStoryDto = StoryAdapter7.read(reader, customScalarAdapters)
        // typename must be present; without it, the !! throws NullPointerException.
        return ListAdultUGCStoryQuery.List(typename!!, ugcStoryDto)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListAdultUGCStoryQuery.List) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        StoryAdapter7.RESPONSE_NAMES
        // StoryAdapter7 writes its fields into the same object right after __typename, with no
        // nested braces.
        StoryAdapter7.write(writer, customScalarAdapters, value.uGCStoryDto)
    }
}
