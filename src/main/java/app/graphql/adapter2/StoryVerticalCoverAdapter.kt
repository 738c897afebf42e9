/*
 * Builds WebNovelStoryInfoDto from one JSON object in two passes and writes it back as one flat
 * object. The first pass walks the twenty names in RESPONSE_FIELDS and decodes each with a scalar,
 * enum, custom-scalar or nested adapter. The reader is then rewound so StoryBundleAdapter can read
 * its own fields from the same object into storyBundleLanguageInfoDto. toJson mirrors this: it
 * emits the twenty fields, then lets StoryBundleAdapter append its fields under no separate name.
 * Neither method opens or closes the object, which is left to the caller.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE
import json.JsonMapParams
import profile.KnownClassNames

object StoryVerticalCoverAdapter : Adapter<WebNovelStoryInfoDto> {
    override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters): WebNovelStoryInfoDto {
        // Every field starts as null so the constructor call can tell which were never seen.
        // storyDetailInfo, bundleId, genreKey and storyWeekdays may stay null; all the others must
        // be set.
        var typename: String? = null
        var storyId: Int? = null
        var name: String? = null
        var isFinished: Boolean? = null
        var onHiatus: Boolean? = null
        var authorName: String? = null
        var storyDetailInfo: JsonMapParams? = null
        var oneLineDesc: String? = null
        var topic: String? = null
        var targetAge: String? = null
        var myFavorite: Boolean? = null
        var totalNumOfChapterComments: Int? = null
        var sectionType: STORY_SECTION_TYPE? = null
        var isSubscribed: Boolean? = null
        var isAdult: Boolean? = null
        var hasAdultChapter: Boolean? = null
        var bundleId: Int? = null
        var playType: STORY_PLAY_TYPE? = null
        var genreKey: WebNovelStoryInfoDto.GenreKey? = null
        var storyWeekdays: List<WebNovelStoryInfoDto.StoryWeekday>? = null
        // selectName returns the matched name's position in RESPONSE_FIELDS, and any result
        // without a branch ends the loop. If a name repeats, the later value replaces the earlier
        // one.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> typename = StringAdapter.fromJson(
                        reader,
                        customScalarAdapters)
                1 -> storyId = IntAdapter.fromJson(
                        reader,
                        customScalarAdapters)
                2 -> name = StringAdapter.fromJson(
                        reader,
                        customScalarAdapters)
                3 -> isFinished = BooleanAdapter.fromJson(
                        reader,
                        customScalarAdapters)
                4 -> onHiatus = BooleanAdapter.fromJson(
                        reader,
                        customScalarAdapters)
                5 -> authorName = StringAdapter.fromJson(
                        reader,
                        customScalarAdapters)
                // Decoded by the custom scalar adapter registered under
                // KnownClassNames.JSON_OBJECT. nullable() lets a JSON null become null here.
                6 -> storyDetailInfo = customScalarAdapters.responseAdapterFor<JsonMapParams>(
                        KnownClassNames.JSON_OBJECT).nullable().fromJson(
                        reader,
                        customScalarAdapters)
                7 -> oneLineDesc = StringAdapter.fromJson(
                        reader,
                        customScalarAdapters)
                8 -> topic = StringAdapter.fromJson(
                        reader,
                        customScalarAdapters)
                9 -> targetAge = StringAdapter.fromJson(
                        reader,
                        customScalarAdapters)
                10 -> myFavorite = BooleanAdapter.fromJson(
                        reader,
                        customScalarAdapters)
                11 -> totalNumOfChapterComments = IntAdapter.fromJson(
                        reader,
                        customScalarAdapters)
                12 -> {
                    // The !! makes a JSON null here throw before the enum lookup below runs.
                    val rawValue: String = reader.nextString()!!
                    // Unrecognised raw values fall back to UNKNOWN__
                    sectionType = STORY_SECTION_TYPE.values().firstOrNull { it.rawValue == rawValue }
                            ?: STORY_SECTION_TYPE.UNKNOWN__
                }
                13 -> isSubscribed = BooleanAdapter.fromJson(
                        reader,
                        customScalarAdapters)
                14 -> isAdult = BooleanAdapter.fromJson(
                        reader,
                        customScalarAdapters)
                15 -> hasAdultChapter = BooleanAdapter.fromJson(
                        reader,
                        customScalarAdapters)
                // NullableIntAdapter accepts a JSON null, which is why bundleId reaches the
                // constructor without !!.
                16 -> bundleId = NullableIntAdapter.fromJson(
                        reader,
                        customScalarAdapters)
                17 -> {
                    // As with sectionType, a JSON null throws at nextString()!!. Mapping the raw
                    // string is left to STORY_PLAY_TYPE.safeValueOf.
                    val rawValue: String = reader.nextString()!!
                    playType = STORY_PLAY_TYPE.safeValueOf(rawValue)
                }
                // genreKey is decoded as a nested object through ObjectTypeAdapter. nullable()
                // turns a JSON null into a null genreKey rather than an error.
                18 -> genreKey = ObjectAdapter(ObjectTypeAdapter, false).nullable().fromJson(reader,
                        customScalarAdapters)
                // Each array element is decoded as an object by StoryWeekdayAdapter. The list as a
                // whole may be null, but its elements are not wrapped in nullable().
                19 -> storyWeekdays = ListAdapter(ObjectAdapter(StoryWeekdayAdapter, false)).nullable().fromJson(reader,
                        customScalarAdapters)
                else -> break@loop
            }
        }

        // The bundle fields live on the same JSON object, so read it again from the start
        reader.rewind()
        // This must follow the rewind above. Without it, StoryBundleAdapter would start where the
        // first loop stopped instead of at the start of the object's names.
        val storyBundleLanguageInfoDto = StoryBundleAdapter.fromJson(reader, customScalarAdapters)
        // Any required field still null throws NullPointerException at its !!. For example, a
        // response missing totalNumOfChapterComments fails here even if every other field decoded.
        return WebNovelStoryInfoDto(
                __typename = typename!!,
                storyId = storyId!!,
                name = name!!,
                isFinished = isFinished!!,
                onHiatus = onHiatus!!,
                authorName = authorName!!,
                storyDetailInfo = storyDetailInfo,
                oneLineDesc = oneLineDesc!!,
                topic = topic!!,
                targetAge = targetAge!!,
                myFavorite = myFavorite!!,
                totalNumOfChapterComments = totalNumOfChapterComments!!,
                sectionType = sectionType!!,
                isSubscribed = isSubscribed!!,
                isAdult = isAdult!!,
                hasAdultChapter = hasAdultChapter!!,
                bundleId = bundleId,
                playType = playType!!,
                genreKey = genreKey,
                storyWeekdays = storyWeekdays,
                storyBundleLanguageInfoDto = storyBundleLanguageInfoDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WebNovelStoryInfoDto) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("storyId")
        IntAdapter.toJson(writer, customScalarAdapters, value.storyId)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("isFinished")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isFinished)
        writer.name("onHiatus")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.onHiatus)
        writer.name("authorName")
        StringAdapter.toJson(writer, customScalarAdapters, value.authorName)
        writer.name("storyDetailInfo")
        // Uses the same JSON_OBJECT scalar adapter as fromJson, with nullable(), so a null
        // storyDetailInfo is written as JSON null.
        customScalarAdapters.responseAdapterFor<JsonMapParams>(KnownClassNames.JSON_OBJECT).nullable().toJson(writer,
                customScalarAdapters, value.storyDetailInfo)
        writer.name("oneLineDesc")
        StringAdapter.toJson(writer, customScalarAdapters, value.oneLineDesc)
        writer.name("topic")
        StringAdapter.toJson(writer, customScalarAdapters, value.topic)
        writer.name("targetAge")
        StringAdapter.toJson(writer, customScalarAdapters, value.targetAge)
        writer.name("myFavorite")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.myFavorite)
        writer.name("totalNumOfChapterComments")
        IntAdapter.toJson(writer, customScalarAdapters, value.totalNumOfChapterComments)
        writer.name("sectionType")
        // sectionType is written as its rawValue, the same string fromJson compares against when
        // reading it back.
        writer.value(value.sectionType.rawValue)
        writer.name("isSubscribed")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isSubscribed)
        writer.name("isAdult")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isAdult)
        writer.name("hasAdultChapter")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAdultChapter)
        writer.name("bundleId")
        // bundleId goes through the nullable Int adapter, so a null id is written as JSON null
        // rather than being left out.
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.bundleId)
        writer.name("playType")
        writer.value(value.playType.rawValue)
        writer.name("genreKey")
        ObjectAdapter(ObjectTypeAdapter, false).nullable().toJson(writer, customScalarAdapters, value.genreKey)
        writer.name("storyWeekdays")
        ListAdapter(ObjectAdapter(StoryWeekdayAdapter, false)).nullable().toJson(writer, customScalarAdapters, value.storyWeekdays)

        // No writer.name() comes before this call, so StoryBundleAdapter's fields land in the same
        // object as the twenty above, matching the rewind-based read.
        StoryBundleAdapter.toJson(writer, customScalarAdapters, value.storyBundleLanguageInfoDto)

    }

    /**
     * An entry's index here is its branch number in fromJson's when. Inserting a name shifts every
     * later branch, so new fields belong at the end with a matching branch.
     */
    val RESPONSE_FIELDS = listOf(
            "__typename",
            "storyId",
            "name",
            "isFinished",
            "onHiatus",
            "authorName",
            "storyDetailInfo",
            "oneLineDesc",
            "topic",
            "targetAge",
            "myFavorite",
            "totalNumOfChapterComments",
            "sectionType",
            "isSubscribed",
            "isAdult",
            "hasAdultChapter",
            "bundleId",
            "playType",
            "genreKey",
            "storyWeekdays"
    )
}
