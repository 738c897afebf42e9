/*
 * Holds two adapters. EndingStatsSummaryEndingAdapter converts EndingStatsSummary.Ending, a
 * required ending read by EndingAdapter plus an optional userHasEnding read by CustomNameAdapter.
 * FeaturedCoverDtoAdapter converts FeaturedCoverDto, which has a required storyId, a required
 * story object read through FeaturedCoverStoryAdapter and an optional coverImageFile read through
 * FeaturedCoverImageFileAdapter. Each adapter accepts keys in any order, keeps them in nullable
 * locals until the keys run out, and then checks the required ones.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.IntAdapter

object EndingStatsSummaryEndingAdapter : Adapter<EndingStatsSummary.Ending> {
    val fieldNames = listOf("ending", "userHasEnding")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndingStatsSummary.Ending {
        var ending: EndingStatsSummary.Ending1? = null
        var userHasEnding: EndingStatsSummary.UserHasEnding? = null

        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> ending = EndingAdapter.obj().fromJson(reader, customScalarAdapters)
                // nullable() accepts a JSON null here, and an absent key also leaves the local
                // null. The result keeps that null instead of throwing.
                1 -> userHasEnding = CustomNameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Only ending is required, and userHasEnding passes through as it was read.
        return EndingStatsSummary.Ending(
            ending = ending!!,
            userHasEnding = userHasEnding
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndingStatsSummary.Ending) {
        writer.name("ending")
        EndingAdapter.obj().toJson(writer, customScalarAdapters, value.ending)

        writer.name("userHasEnding")
        CustomNameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userHasEnding)
    }
}

/**
 * RESPONSE_FIELDS is declared at the bottom of the object, but it is set when the object
 * initialises, so it is ready before fromJson first uses it.
 */
object FeaturedCoverDtoAdapter : Adapter<FeaturedCoverDto> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeaturedCoverDto {
        var _storyId: Int? = null
        var _story: FeaturedCoverDto.Story? = null
        var _coverImageFile: FeaturedCoverDto.CoverImageFile? = null
        while (true) {
          // Branch numbers are positions in RESPONSE_FIELDS: 0 is storyId, 1 is story and 2 is
          // coverImageFile.
          when (reader.selectName(RESPONSE_FIELDS)) {
            0 -> _storyId = IntAdapter.fromJson(reader, customScalarAdapters)
            1 -> _story = FeaturedCoverStoryAdapter.obj().fromJson(reader, customScalarAdapters)
            2 -> _coverImageFile = FeaturedCoverImageFileAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // storyId and story throw through !! when missing. coverImageFile may be null, matching
        // the nullable() used to read it.
        return FeaturedCoverDto(
          storyId = _storyId!!,
          story = _story!!,
          coverImageFile = _coverImageFile
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeaturedCoverDto) {
        writer.name("storyId")
        IntAdapter.toJson(writer, customScalarAdapters, value.storyId)
        writer.name("story")
        FeaturedCoverStoryAdapter.obj().toJson(writer, customScalarAdapters, value.story)
        writer.name("coverImageFile")
        // A null coverImageFile still writes its key, followed by a JSON null.
        FeaturedCoverImageFileAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.coverImageFile)
    }

    val RESPONSE_FIELDS: List<String> = listOf("storyId", "story", "coverImageFile")
}
