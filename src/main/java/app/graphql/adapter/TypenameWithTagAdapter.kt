/*
 * Decodes and encodes one contest story list item by pairing its __typename with a UGC story
 * object read from the same JSON object. UGCStoryDtoAdapter.read and write handle the story
 * fields, and toJson relies on the caller having opened the object.
 */
package app.graphql.adapter

import app.graphql.adapter2.UGCStoryDtoAdapter
import app.graphql.operation.ListCurrentEpubContestStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWithTagAdapter : Adapter<ListCurrentEpubContestStoryQuery.ContestStoryItem> {
    val RESPONSE_NAMES = listOf("__typename")

    /**
     * Two passes over one object: __typename first, then after rewind UGCStoryDtoAdapter reads it
     * again. Without a buffered enclosing ObjectAdapter, rewind cannot work.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListCurrentEpubContestStoryQuery.ContestStoryItem {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.rewind()
        val uGCStoryDto0 = UGCStoryDtoAdapter.read(reader, customScalarAdapters)
        // __typename!! throws a NullPointerException when the first pass found no __typename key.
        return ListCurrentEpubContestStoryQuery.ContestStoryItem(
            __typename = __typename!!,
            uGCStoryDto = uGCStoryDto0
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListCurrentEpubContestStoryQuery.ContestStoryItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Appends the story fields after __typename inside the same open object instead of nesting
        // them under a key.
        UGCStoryDtoAdapter.write(writer, customScalarAdapters, value.uGCStoryDto)

    }
}
