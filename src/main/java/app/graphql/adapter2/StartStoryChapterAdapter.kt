/*
 * Parses one story chapter for StartStoryDto, combining the chapter's own fields with onboarding
 * popup data that OnboardingPopupsAdapter reads from the same JSON object. fromJson reads the
 * listed fields, then rewinds the reader so the popup adapter starts again at the top of the
 * object; this needs a reader that can rewind, which StartStoryDtoAdapter arranges by wrapping
 * this adapter in a buffered ObjectAdapter. toJson writes the chapter fields and then lets the
 * popup adapter add its fields into the same open object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import org.joda.time.DateTime
import profile.KnownClassNames
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonWriter

object StartStoryChapterAdapter : Adapter<StartStoryDto.Chapter> {
    /**
     * selectName returns the position in this list, so __typename is branch 0 and freedAt is
     * branch 5, and the list and the branches must stay in step.
     */
    val fieldNames = listOf(
        "__typename",
        "chapterId",
        "chapterIndex",
        "name",
        "price",
        "freedAt",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): StartStoryDto.Chapter {
        var chapterId: Int? = null
        var chapterIndex: Int? = null
        var typename: String? = null
        var price: Int? = null
        var name: String? = null
        var freedAt: DateTime? = null
        // This loop has no break. The else branch is its only exit, and that branch returns, so
        // the popups are read as soon as the chapter's own names run out.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> chapterId = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> chapterIndex = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> price = IntAdapter.fromJson(reader, customScalarAdapters)
                // freedAt uses whatever date-time adapter is registered in customScalarAdapters
                // under KnownClassNames.DATE_TIME. It stays null for a JSON null or an absent key.
                5 -> freedAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().fromJson(reader, customScalarAdapters)
                else -> {
                    // The onboarding popups are read again from the start of this object
                    reader.rewind()
                    val onboardingPopupsDto =
                        OnboardingPopupsAdapter.fromJson(reader, customScalarAdapters)
                    // All values except freedAt must have been seen, or the matching !! throws
                    // NullPointerException.
                    return StartStoryDto.Chapter(
                        typename!!,
                        chapterId!!,
                        chapterIndex!!,
                        name!!,
                        price!!,
                        freedAt,
                        onboardingPopupsDto,
                    )
                }
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StartStoryDto.Chapter,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("chapterId")
        IntAdapter.toJson(writer, customScalarAdapters, value.chapterId)
        writer.name("chapterIndex")
        IntAdapter.toJson(writer, customScalarAdapters, value.chapterIndex)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("price")
        IntAdapter.toJson(writer, customScalarAdapters, value.price)
        writer.name("freedAt")
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().toJson(
            writer,
            customScalarAdapters,
            value.freedAt,
        )
        // No field name is written before this call, so the popup fields land beside the chapter
        // fields in the same object.
        OnboardingPopupsAdapter.toJson(writer, customScalarAdapters, value.onBoardingPopupsDto)
    }
}
