/*
 * Converts a story entry between a JSON object and UGCStoryDto. fromJson and toJson forward to
 * read and write. read pulls the eleven keys of RESPONSE_NAMES, in whatever order they appear,
 * into nullable locals and then builds the DTO, and write emits them back in list order. Scalars
 * go through Apollo's built-in adapters, the play type travels as its raw enum string, and the
 * main image and genre key are nested objects that may be JSON null.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import app.graphql.adapter.JsonFieldWriter

/**
 * UGC 스토리 정보(UGCStoryDto)를 읽고 쓰는 어댑터
 */
object UGCStoryDtoAdapter : Adapter<UGCStoryDto> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UGCStoryDto {
        return read(reader, customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UGCStoryDto) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * Branch n in read handles the n-th name here, so "genreKey" at index 10 lands in the genreKey
     * branch; inserting a name mid-list means renumbering every later branch.
     */
    val RESPONSE_NAMES = listOf(
        "storyId", "isContest", "name", "numLikes", "numComment",
        "monthlyContestPublishedLabel", "novelContestPublishedLabel", "playType",
        "isAdult", "mainImageFile", "genreKey"
    )

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UGCStoryDto {
        var storyId: Int? = null
        var isContest: Boolean? = null
        var name: String? = null
        var numLikes: Int? = null
        var numComment: Int? = null
        var monthlyContestPublishedLabel: String? = null
        var novelContestPublishedLabel: String? = null
        var playType: com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE? = null
        var isAdult: Boolean? = null
        var mainImageFile: UGCStoryDto.MainImageFile? = null
        var genreKey: UGCStoryDto.GenreKey? = null

        // Only indexes 0 to 10 assign a field, and any other selectName result ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> storyId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> isContest = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> numLikes = IntAdapter.fromJson(reader, customScalarAdapters)
                4 -> numComment = IntAdapter.fromJson(reader, customScalarAdapters)
                5 -> monthlyContestPublishedLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> novelContestPublishedLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The play type is read as a raw string and mapped through safeValueOf rather than
                // through an adapter, and the !! requires a string value here.
                7 -> playType = com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE.safeValueOf(reader.nextString()!!)
                8 -> isAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // Both nested objects are wrapped in nullable(), so a JSON null leaves the field
                // null instead of calling the inner adapter.
                9 -> mainImageFile = ObjectAdapter(UGCStoryMainImageFileAdapter, false).nullable()
                    .fromJson(reader, customScalarAdapters)

                10 -> genreKey = ObjectAdapter(ContentAdapter, false).nullable()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // Seven fields are required and throw through !! when absent: storyId, isContest, name,
        // numLikes, numComment, playType and isAdult; the two labels, mainImageFile and genreKey
        // may stay null.
        return UGCStoryDto(
            storyId = storyId!!,
            isContest = isContest!!,
            name = name!!,
            numLikes = numLikes!!,
            numComment = numComment!!,
            monthlyContestPublishedLabel = monthlyContestPublishedLabel,
            novelContestPublishedLabel = novelContestPublishedLabel,
            playType = playType!!,
            isAdult = isAdult!!,
            mainImageFile = mainImageFile,
            genreKey = genreKey,
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UGCStoryDto) {
        writer.name("storyId")
        // Writes storyId and then the key "isContest"; the next call writes isContest's value and
        // then "name", whose value comes from the plain StringAdapter call after it.
        JsonFieldWriter.writeValueThenName(value.storyId, IntAdapter, writer, customScalarAdapters, "isContest")
        JsonFieldWriter.writeValueThenName(value.isContest, BooleanAdapter, writer, customScalarAdapters, "name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("numLikes")
        JsonFieldWriter.writeValueThenName(value.numLikes, IntAdapter, writer, customScalarAdapters, "numComment")
        JsonFieldWriter.writeValueThenName(value.numComment, IntAdapter, writer, customScalarAdapters, "monthlyContestPublishedLabel")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.monthlyContestPublishedLabel)
        writer.name("novelContestPublishedLabel")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.novelContestPublishedLabel)
        writer.name("playType")
        // Writes the enum's rawValue string, the same form read expects from nextString.
        writer.value(value.playType.rawValue)
        writer.name("isAdult")
        JsonFieldWriter.writeValueThenName(value.isAdult, BooleanAdapter, writer, customScalarAdapters, "mainImageFile")
        ObjectAdapter(UGCStoryMainImageFileAdapter, false).nullable().toJson(writer, customScalarAdapters, value.mainImageFile)
        writer.name("genreKey")
        ObjectAdapter(ContentAdapter, false).nullable().toJson(writer, customScalarAdapters, value.genreKey)
    }
}
