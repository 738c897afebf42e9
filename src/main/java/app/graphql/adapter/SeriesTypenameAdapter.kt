package app.graphql.adapter

import app.graphql.adapter2.UGCStoryDtoAdapter
import app.graphql.operation.ListAdultUGCStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SeriesTypenameAdapter : Adapter<ListAdultUGCStoryQuery.List> {
    private val responseKeys = listOf("__typename")

    /**
     * Collects __typename, then rewinds so UGCStoryDtoAdapter reads the same object again from the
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
        val ugcStoryDto = UGCStoryDtoAdapter.read(reader, customScalarAdapters)
        // typename must be present; without it, the !! throws NullPointerException.
        return ListAdultUGCStoryQuery.List(typename!!, ugcStoryDto)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListAdultUGCStoryQuery.List) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        UGCStoryDtoAdapter.RESPONSE_NAMES
        // UGCStoryDtoAdapter writes its fields into the same object right after __typename, with no
        // nested braces.
        UGCStoryDtoAdapter.write(writer, customScalarAdapters, value.uGCStoryDto)
    }
}
