/*
 * Converts GetFinishedChapterInfoQuery.StoryInfo, a story object that is read field by field and
 * then completed by two fragment adapters. fromJson first collects eleven named fields into
 * locals. It then rewinds the reader twice so that StoryPurchaseInfoAdapter and StoryBundleAdapter
 * can each read from the start of the same object. toJson writes the same fields in order, then
 * lets those two adapters write into the same object. Enum fields are handled as raw strings
 * rather than through adapters.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryBundleAdapter
import app.graphql.adapter2.StoryPurchaseInfoAdapter
import app.graphql.operation.GetFinishedChapterInfoQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.json.JsonWriter

object StoryDetailAdapter : Adapter<GetFinishedChapterInfoQuery.StoryInfo> {
    /**
     * Each name's position is the index selectName returns, so the when branches below must follow
     * this order; inserting a name shifts every later branch.
     */
    val RESPONSE_NAMES = listOf("__typename", "storyId", "name", "sectionType", "isSubscribed", "bundleId", "playType", "genreKey", "mainImageFile", "endingInfo", "chapters")

    /**
     * The rewinds below need a reader that can return to the start of the current object, which is
     * what a buffered wrapper such as ObjectAdapter with true supplies; a plain stream reader
     * cannot rewind.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFinishedChapterInfoQuery.StoryInfo {
        var __typename: String? = null
        var storyId: Int? = null
        var name: String? = null
        var sectionType: STORY_SECTION_TYPE? = null
        var isSubscribed: Boolean? = null
        var bundleId: Int? = null
        var playType: STORY_PLAY_TYPE? = null
        var genreKey: GetFinishedChapterInfoQuery.GenreKey? = null
        var mainImageFile: GetFinishedChapterInfoQuery.MainImageFile? = null
        var endingInfo: GetFinishedChapterInfoQuery.EndingInfo? = null
        var chapters: List<GetFinishedChapterInfoQuery.Chapter>? = null
        // Each branch fills one local. Unlisted names are skipped, and a repeated name overwrites
        // the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> storyId = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // A string matching no rawValue in STORY_SECTION_TYPE becomes UNKNOWN__ instead of
                // failing, while a null from nextString makes the !! throw.
                3 -> sectionType = reader.nextString()!!.let { STORY_SECTION_TYPE.values().find { value -> value.rawValue == it } ?: STORY_SECTION_TYPE.UNKNOWN__ }
                4 -> isSubscribed = BooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> bundleId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                6 -> playType = STORY_PLAY_TYPE.safeValueOf(reader.nextString()!!)
                // genreKey and mainImageFile go through nullable(), so a JSON null is accepted and
                // stays null in the result, unlike endingInfo, which has no nullable() wrapper.
                7 -> genreKey = ObjectAdapter(GetFinishedChapterInfoQueryGenreKeyAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                8 -> mainImageFile = ObjectAdapter(GetFinishedChapterInfoQueryMainImageFileAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                9 -> endingInfo = ObjectAdapter(EndingsListAdapter, false).fromJson(reader, customScalarAdapters)
                // Each chapter element is read as a buffered object, which a nested adapter needs
                // if it rewinds within that element.
                10 -> chapters = ObjectAdapter(ChapterOptionAdapter, true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Fragments are read again from the start of the same object
        reader.rewind()
        val freePassStoryDto = StoryPurchaseInfoAdapter.read(reader, customScalarAdapters)
        // The second rewind is needed because the previous read moved the reader past the object's
        // start; without it StoryBundleAdapter would begin mid-object.
        reader.rewind()
        val storyBundleLanguageInfoDto = StoryBundleAdapter.fromJson(reader, customScalarAdapters)
        // Every field read without nullable() is checked with !!, so a missing storyId, name,
        // endingInfo or chapters throws. bundleId, genreKey and mainImageFile may be null.
        return GetFinishedChapterInfoQuery.StoryInfo(
            __typename = __typename!!,
            storyId = storyId!!,
            name = name!!,
            sectionType = sectionType!!,
            isSubscribed = isSubscribed!!,
            bundleId = bundleId,
            playType = playType!!,
            genreKey = genreKey,
            mainImageFile = mainImageFile,
            endingInfo = endingInfo!!,
            chapters = chapters!!,
            freePassStoryDto = freePassStoryDto,
            storyBundleLanguageInfoDto = storyBundleLanguageInfoDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFinishedChapterInfoQuery.StoryInfo) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("storyId")
        IntAdapter.toJson(writer, customScalarAdapters, value.storyId)

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("sectionType")
        // Enums are written as their rawValue. A sectionType that was read as UNKNOWN__ therefore
        // goes out as that entry's rawValue, not the string originally received.
        writer.value(value.sectionType.rawValue)

        writer.name("isSubscribed")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isSubscribed)

        writer.name("bundleId")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.bundleId)

        writer.name("playType")
        writer.value(value.playType.rawValue)

        writer.name("genreKey")
        ObjectAdapter(GetFinishedChapterInfoQueryGenreKeyAdapter, false).nullable().toJson(writer, customScalarAdapters, value.genreKey)

        writer.name("mainImageFile")
        ObjectAdapter(GetFinishedChapterInfoQueryMainImageFileAdapter, false).nullable().toJson(writer, customScalarAdapters, value.mainImageFile)

        writer.name("endingInfo")
        ObjectAdapter(EndingsListAdapter, false).toJson(writer, customScalarAdapters, value.endingInfo)

        writer.name("chapters")
        ObjectAdapter(ChapterOptionAdapter, true).list().toJson(writer, customScalarAdapters, value.chapters)

        // No name precedes these two calls, so whatever they emit becomes part of the same story
        // object, matching how fromJson read both fragments from that object.
        StoryPurchaseInfoAdapter.write(writer, customScalarAdapters, value.freePassStoryDto)

        StoryBundleAdapter.toJson(writer, customScalarAdapters, value.storyBundleLanguageInfoDto)

    }
}
