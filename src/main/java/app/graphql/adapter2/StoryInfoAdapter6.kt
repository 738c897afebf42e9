package app.graphql.adapter2

import app.graphql.api.Adapters
import app.graphql.api.JsonAdapter
import app.graphql.api.ObjectAdapter
import app.graphql.json.JsonWriter
import com.evnetra.welnezo.ui.comment.paging.CommentPagingHelpers

object StoryInfoAdapter6 : JsonAdapter<StoryDetailDto.Storygame> {
    /**
     * The position in this list is the index that the when in fromJson matches on.
     */
    val RESPONSE_NAMES = listOf("storyId", "name", "storygameCoverImageFile",
        "isStorygameHidden")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): StoryDetailDto.Storygame {
        var storyId: Int? = null
        var name: String? = null
        var storygameCoverImageFile: StoryDetailDto.StorygameCoverImageFile? = null
        var isStorygameHidden: Boolean? = null

        // The loop ends on any index outside 0..3.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> storyId = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> storygameCoverImageFile = Adapters.nullable(ObjectAdapter(LinkAdapter, false))
                        .fromJson(reader, customScalarAdapters)
                // Null is kept apart from false here, so a missing flag stays null.
                3 -> isStorygameHidden = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // storyId and name are required, and the !! throws if either was never read. The cover
        // file and the hidden flag may stay null.
        return StoryDetailDto.Storygame(
            storyId = storyId!!,
            name = name!!,
            storygameCoverImageFile = storygameCoverImageFile,
            isStorygameHidden = isStorygameHidden
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: StoryDetailDto.Storygame) {
        writer.name("storyId")
        // writes the storyId value, then the "name" field name
        CommentPagingHelpers.writeAndFlush(value.storyId, Adapters.IntAdapter, writer, customScalarAdapters, "name")
        // There is no writer.name("name") here, because the helper above has already written that
        // key. Adding one would write it twice.
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("storygameCoverImageFile")
        Adapters.nullable(ObjectAdapter(LinkAdapter, false))
                .toJson(writer, customScalarAdapters, value.storygameCoverImageFile)
        writer.name("isStorygameHidden")
        Adapters.NullableBooleanAdapter
                .toJson(writer, customScalarAdapters, value.isStorygameHidden)
    }
}
