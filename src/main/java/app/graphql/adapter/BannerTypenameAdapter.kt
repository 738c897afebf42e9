/*
 * Reads and writes one item of the ListDailyPopularAdultUGCStoryQuery list, whose JSON object
 * carries __typename beside the fields UGCStoryDtoAdapter handles. fromJson makes two passes over
 * the same object: the first keeps only __typename, then a rewind lets UGCStoryDtoAdapter.read go
 * over it again from the start. toJson writes __typename and then lets UGCStoryDtoAdapter.write
 * add its fields into that same object.
 */
package app.graphql.adapter

import app.graphql.adapter2.UGCStoryDtoAdapter
import app.graphql.operation.ListDailyPopularAdultUGCStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BannerTypenameAdapter : Adapter<ListDailyPopularAdultUGCStoryQuery.List> {
    private val responseKeys = listOf("__typename")

    /**
     * Only __typename is taken on the first pass. The rewind lets UGCStoryDtoAdapter read every field
     * of this object again for the DTO.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListDailyPopularAdultUGCStoryQuery.List {
        var typename: String? = null
        // selectName skips any field name not in responseKeys and returns -1 once the object has
        // no more fields, so the loop stops at the object's end with typename set only if
        // __typename appeared.
        loop@ while (true) {
            when (reader.selectName(responseKeys)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Read the same object again for the fragment fields.
        reader.rewind()
        val ugcStoryDto = UGCStoryDtoAdapter.read(reader, customScalarAdapters)
        // typename!! throws a NullPointerException when the object has no __typename.
        return ListDailyPopularAdultUGCStoryQuery.List(typename!!, ugcStoryDto)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListDailyPopularAdultUGCStoryQuery.List) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        UGCStoryDtoAdapter.RESPONSE_NAMES
        UGCStoryDtoAdapter.write(writer, customScalarAdapters, value.uGCStoryDto)
    }
}
