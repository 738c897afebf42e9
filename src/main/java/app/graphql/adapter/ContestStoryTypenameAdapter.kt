/*
 * Builds each item of the UGC story list from one JSON object read twice. The first read takes
 * __typename alone; after rewinding, UGCStoryDtoAdapter.read takes the story fields. toJson writes
 * __typename and hands the same writer to UGCStoryDtoAdapter.write.
 */
package app.graphql.adapter

import app.graphql.adapter2.UGCStoryDtoAdapter
import app.graphql.operation.ListUgcStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContestStoryTypenameAdapter : Adapter<ListUgcStoryQuery.UgcStoryListItem> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListUgcStoryQuery.UgcStoryListItem {
        var _typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The fragment adapter reads the same object again from its start
        reader.rewind()
        // The helper is called through read here and write in toJson, not through fromJson and
        // toJson.
        val ugcStoryDto = UGCStoryDtoAdapter.read(reader, customScalarAdapters)
        // __typename is required; !! throws when the object lacks it.
        return ListUgcStoryQuery.UgcStoryListItem(_typename!!, ugcStoryDto)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListUgcStoryQuery.UgcStoryListItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        UGCStoryDtoAdapter.write(writer, customScalarAdapters, value.uGCStoryDto)
    }
}
