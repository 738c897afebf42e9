/*
 * Converts TodayGenreUgcStoryDto to and from JSON through readStoryDetails and writeStoryDetails.
 * Reading fills six locals by the index selectName returns, then requires four of them. Writing
 * emits the same six fields in NAMES order, with JsonFieldWriter writing some keys right after the
 * preceding value.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import app.graphql.adapter.JsonFieldWriter

object StoryDetailsAdapter: Adapter<TodayGenreUgcStoryDto> {
    /**
     * selectName returns the position in this list, so storyId is 0 and genreKey is 5; the when
     * branches depend on this order.
     */
    val NAMES = listOf("storyId", "name", "playType", "isAdult", "mainImageFile", "genreKey")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TodayGenreUgcStoryDto {
        return readStoryDetails(reader, customScalarAdapters)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TodayGenreUgcStoryDto
    ) {
        writeStoryDetails(writer, customScalarAdapters, value)
    }

    fun readStoryDetails(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TodayGenreUgcStoryDto{
        var storyId: Int? = null
        var name: String? = null
        var playType: STORY_PLAY_TYPE? = null
        var isAdult: Boolean? = null
        var mainImageFile: TodayGenreUgcStoryDto.MainImageFile? = null
        var genreKey: TodayGenreUgcStoryDto.GenreKey? = null

        loop@ while (true) {
            when (reader.selectName(NAMES)) {
                0 -> storyId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // playType arrives as a raw string and is turned into the enum by
                // STORY_PLAY_TYPE.safeValueOf rather than through an adapter.
                2 -> playType = STORY_PLAY_TYPE.safeValueOf(reader.nextString()!!)
                3 -> isAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // nullable() lets a JSON null through as null, and ObjectAdapter opens and closes
                // the nested object around the wrapped adapter.
                4 -> mainImageFile = ObjectAdapter(TodayGenreUgcStoryMainImageFileAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                5 -> genreKey = ObjectAdapter(TypedTextAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Missing required fields throw NullPointerException at !!; mainImageFile and genreKey
        // simply stay null when absent.
        return TodayGenreUgcStoryDto(
            storyId = storyId!!,
            name = name!!,
            playType = playType!!,
            isAdult = isAdult!!,
            mainImageFile =  mainImageFile,
            genreKey  = genreKey,
            )
    }

    fun writeStoryDetails(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TodayGenreUgcStoryDto
    ){
        writer.name("storyId")
        // writes the id, then the name of the following field
        JsonFieldWriter.writeValueThenName(value.storyId, IntAdapter, writer, customScalarAdapters, "name")

        // The "name" key was already emitted by the helper above, so only the value is written
        // here.
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("playType")
        writer.value(value.playType.rawValue)

        writer.name("isAdult")
        // writes the flag, then the name of the following field
        JsonFieldWriter.writeValueThenName(value.isAdult, BooleanAdapter, writer, customScalarAdapters, "mainImageFile")

        // The key "mainImageFile" came from the helper call above; nullable() writes JSON null
        // when the value is null.
        ObjectAdapter(TodayGenreUgcStoryMainImageFileAdapter, false).nullable().toJson(writer, customScalarAdapters, value.mainImageFile)
        writer.name("genreKey")
        ObjectAdapter(TypedTextAdapter, false).nullable().toJson(writer, customScalarAdapters, value.genreKey)
    }
}
