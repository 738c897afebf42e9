/*
 * Converts one story-ranking entry between GraphQL JSON and StoryRankingCoverDto. Three fields are
 * scalars, and the story is delegated to StoryRankingCoverStoryAdapter. Reading accepts the fields
 * in any order inside an object the caller has opened. Writing emits them in list order without
 * outer braces.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object RankingAdapter : Adapter<StoryRankingCoverDto> {
    /**
     * The order here fixes the when branches. For example, if the next name is "isNew", selectName
     * returns 2 and the Boolean branch runs.
     */
    val FIELD_NAMES = listOf("ranking", "amountChange", "isNew", "story")

    /**
     * Each field is nullable until it is seen. All four are required by the result, so a missing
     * one throws at its !! in the constructor call.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryRankingCoverDto {
        var ranking: Int? = null
        var amountChange: Int? = null
        var isNew: Boolean? = null
        var story: StoryRankingCoverDto.Story? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> ranking = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> amountChange = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> isNew = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // StoryRankingCoverStoryAdapter is wrapped in ObjectAdapter, which handles the story object's braces
                // around StoryRankingCoverStoryAdapter's fields.
                3 -> story = ObjectAdapter(StoryRankingCoverStoryAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! checks run in argument order, so when several fields are missing, ranking is
        // reported first.
        return StoryRankingCoverDto(
            ranking = ranking!!,
            amountChange = amountChange!!,
            isNew = isNew!!,
            story = story!!,
        )
    }

    /**
     * The fields go out in the same order as FIELD_NAMES. The caller must open and close the
     * enclosing ranking object.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoryRankingCoverDto
    ) {
        writer.name("ranking")
        IntAdapter.toJson(writer, customScalarAdapters, value.ranking)
        writer.name("amountChange")
        IntAdapter.toJson(writer, customScalarAdapters, value.amountChange)
        writer.name("isNew")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isNew)
        writer.name("story")
        // StoryRankingCoverStoryAdapter writes only fields, so the braces are written by hand to mirror the
        // ObjectAdapter used when reading.
        writer.beginObject()
        StoryRankingCoverStoryAdapter.toJson(writer, customScalarAdapters, value.story)
        writer.endObject()
    }
}
