/*
 * Reads one contest story item in two passes. The first pass keeps only "__typename"; then the
 * reader is rewound and UGCStoryDtoAdapter.read parses the whole object again for the story
 * fragment. The rewind only works on a buffered element, which
 * ListCurrentInteractiveContestStoryQueryListCurrentInteractiveContestStoryByAppAdapter supplies
 * through obj(true). The companion holds a shared instance and the key list as static Java fields.
 */
package app.graphql.adapter

import app.graphql.adapter2.UGCStoryDtoAdapter
import app.graphql.operation.ListCurrentInteractiveContestStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class ListCurrentInteractiveContestStoryQueryStoryItemAdapter : Adapter<ListCurrentInteractiveContestStoryQuery.StoryItem> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListCurrentInteractiveContestStoryQuery.StoryItem {
        var typename: String? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment is read again from the start of the object
        reader.rewind()
        val ugcStoryDto = UGCStoryDtoAdapter.read(reader, customScalarAdapters)

        // The arguments are positional, typename first and then the fragment. A missing
        // "__typename" throws NullPointerException at the non-null assertion.
        return ListCurrentInteractiveContestStoryQuery.StoryItem(
            typename!!,
            ugcStoryDto
        )
    }

    /**
     * The output has "__typename" first, then whatever UGCStoryDtoAdapter.write adds to the same
     * writer.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListCurrentInteractiveContestStoryQuery.StoryItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        UGCStoryDtoAdapter.RESPONSE_NAMES
        UGCStoryDtoAdapter.write(writer, customScalarAdapters, value.uGCStoryDto)
    }

    companion object {
        @JvmField
        val instance = ListCurrentInteractiveContestStoryQueryStoryItemAdapter()
        @JvmField
        val responseNames = listOf("__typename")
    }
}
