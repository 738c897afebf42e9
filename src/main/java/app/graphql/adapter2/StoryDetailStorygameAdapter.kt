/*
 * Maps a story detail's storygame block between JSON and StoryDetailDto.Storygame. fromJson
 * matches each key by its index in RESPONSE_NAMES and fills a local variable, then builds the
 * result after the loop. toJson writes the four fields back in the same order, with storyId and
 * name required and the cover image and hidden flag allowed to be null.
 */
package app.graphql.adapter2

import app.graphql.adapter.JsonFieldWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonWriter

object StoryDetailStorygameAdapter : Adapter<StoryDetailDto.Storygame> {
    /**
     * The when branches in fromJson depend on these positions, so storyId is 0 and
     * isStorygameHidden is 3.
     */
    val RESPONSE_NAMES = listOf("storyId", "name", "storygameCoverImageFile",
        "isStorygameHidden")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): StoryDetailDto.Storygame {
        var storyId: Int? = null
        var name: String? = null
        var storygameCoverImageFile: StoryDetailDto.StorygameCoverImageFile? = null
        var isStorygameHidden: Boolean? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> storyId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // LinkAdapter is wrapped to read a nested object and made nullable, so a JSON null
                // leaves the cover image null.
                2 -> storygameCoverImageFile = ObjectAdapter(LinkAdapter, false).nullable()
                        .fromJson(reader, customScalarAdapters)
                3 -> isStorygameHidden = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // storyId and name go through !!, so either one missing throws NullPointerException; the
        // two nullable fields pass through as read.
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
        JsonFieldWriter.writeValueThenName(value.storyId, IntAdapter, writer, customScalarAdapters, "name")
        // The helper has already emitted the name key, so only the name value is written here.
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("storygameCoverImageFile")
        ObjectAdapter(LinkAdapter, false).nullable()
                .toJson(writer, customScalarAdapters, value.storygameCoverImageFile)
        writer.name("isStorygameHidden")
        NullableBooleanAdapter
                .toJson(writer, customScalarAdapters, value.isStorygameHidden)
    }
}
