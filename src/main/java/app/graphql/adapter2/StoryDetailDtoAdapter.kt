/*
 * Converts the full story detail between JSON and StoryDetailDto. fromJson reads the object in two
 * stages. First a selectName loop runs over the forty-two listed fields. Then there are five more
 * passes, each rewinding to the start of the same object for a fragment adapter: endings info,
 * properties, preview endings, free-pass purchase info and purchasable chapters. Because of these
 * rewinds, the reader passed in must be able to rewind. toJson writes the listed fields in list
 * order and then lets the same five fragment adapters write into the same open object, in the
 * order they are read.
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
import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_TYPE
import json.JsonMapParams
import org.joda.time.DateTime
import profile.KnownClassNames

object StoryDetailDtoAdapter : Adapter<StoryDetailDto> {
    /**
     * Each name's position is its selectName index, and the when branches are numbered to match,
     * from 0 for __typename to 41 for storygame. The blank lines inside the list do not change any
     * position.
     */
    val responseNames = listOf("__typename", "storyId",
        "type", "name", "isAdult", "mainImageFile",
        "introImageFile", "previewImageFile", "wideImageFile", "author", "authorName",
        "topic", "targetAge", "oneLineDesc", "isFinished", "publishedAt",
        "willPublishAt", "storyEndsAt", "isSubscribed", "totalNumOfChapterComments",
        "hasAchievement", "hasActiveStoryItem", "userItems", "characters", "lastPlay",

        "chapters", "teaserVideoFile", "storyDetailInfo", "isTimeLeapFree",
        "notice", "myFavorite", "isMWS", "onHiatus", "sectionType",

        "isOriginal", "storyWeekdays", "isNew", "isUp", "bundleId",
        "langCode", "genreKey", "storygame")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryDetailDto {

        var typeName: String? = null
        var storyId: Int? = null
        var type: STORY_TYPE? = null
        var name: String? = null
        var isAdult: Boolean? = null
        var mainImageFile: StoryDetailDto.MainImageFile? = null
        var introImageFile: StoryDetailDto.IntroImageFile? = null
        var previewImageFile: StoryDetailDto.PreviewImageFile? = null
        var wideImageFile: StoryDetailDto.WideImageFile? = null
        var author: StoryDetailDto.Author? = null
        var authorName: String? = null
        var topic: String? = null
        var targetAge: String? = null
        var oneLineDesc: String? = null
        var isFinished: Boolean? = null
        var publishedAt: DateTime? = null
        var willPublishAt: DateTime? = null
        var storyEndsAt: DateTime? = null
        var isSubscribed: Boolean? = null
        var totalNumOfChapterComments: Int? = null
        var hasAchievement: Boolean? = null
        var hasActiveStoryItem: Boolean? = null
        var userItems: String? = null
        var chars: ArrayList<StoryDetailDto.Character>? = null
        var lastPlay: StoryDetailDto.LastPlay? = null
        var chapters: ArrayList<StoryDetailDto.Chapter1>? = null
        var teaserVideoFile: StoryDetailDto.TeaserVideoFile? = null
        var storyDetailInfo: JsonMapParams? = null
        var isTimeLeapFree: Boolean? = null
        var notice: StoryDetailDto.Notice? = null
        var myFavorite: Boolean? = null
        var isMWS: Boolean? = null
        var onHiatus: Boolean? = null
        var sectionType: STORY_SECTION_TYPE? = null
        var isOriginal: Boolean? = null
        var storyWeekdays: List<StoryDetailDto.StoryWeekday>? = null
        var isNew: Boolean? = null
        var isUp: Boolean? = null
        var bundleId: Int? = null
        var langCode: String? = null
        var genreKey: StoryDetailDto.GenreKey? = null
        var storygame: StoryDetailDto.Storygame? = null

        // The loop stops at the first result outside 0..41, for example when no names remain, and
        // only then do the fragment passes begin.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> storyId = IntAdapter.fromJson(reader, customScalarAdapters)
                // type and sectionType are read as raw strings and passed to safeValueOf. A null
                // from nextString throws at the !! before safeValueOf runs.
                2 -> type = STORY_TYPE.safeValueOf(reader.nextString()!!)
                3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> isAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // The image and video objects, lastPlay, notice, genreKey and storygame are
                // wrapped in nullable(), so a JSON null or an absent key leaves them null.
                5 -> mainImageFile = ObjectAdapter(StoryDetailMainImageFileAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                6 -> introImageFile = ObjectAdapter(StoryDetailIntroImageFileAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                7 -> previewImageFile = ObjectAdapter(StoryDetailPreviewImageFileAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                8 -> wideImageFile = ObjectAdapter(LinkValueAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                // author is not wrapped in nullable(), so it must be a JSON object, and it is
                // forced non-null when the DTO is built.
                9 -> author = ObjectAdapter(StoryDetailAuthorAdapter, false).fromJson(reader, customScalarAdapters)
                10 -> authorName = StringAdapter.fromJson(reader, customScalarAdapters)
                11 -> topic = StringAdapter.fromJson(reader, customScalarAdapters)
                12 -> targetAge = StringAdapter.fromJson(reader, customScalarAdapters)
                13 -> oneLineDesc = StringAdapter.fromJson(reader, customScalarAdapters)
                14 -> isFinished = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // This relies on an adapter being registered in customScalarAdapters under
                // KnownClassNames.DATE_TIME. The same lookup is used for all three date fields and
                // for writing them.
                15 -> publishedAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().fromJson(reader, customScalarAdapters)
                16 -> willPublishAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().fromJson(reader, customScalarAdapters)
                17 -> storyEndsAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().fromJson(reader, customScalarAdapters)
                18 -> isSubscribed = BooleanAdapter.fromJson(reader, customScalarAdapters)
                19 -> totalNumOfChapterComments = IntAdapter.fromJson(reader, customScalarAdapters)
                20 -> hasAchievement = BooleanAdapter.fromJson(reader, customScalarAdapters)
                21 -> hasActiveStoryItem = BooleanAdapter.fromJson(reader, customScalarAdapters)
                22 -> userItems = StringAdapter.fromJson(reader, customScalarAdapters)
                23 -> {
                    // Characters are read by hand as an array, with each element opened and closed
                    // by this non-buffered ObjectAdapter around NamedItemAdapter. An empty array
                    // gives an empty list that passes the later chars!! check.
                    val objectAdapter = ObjectAdapter(NamedItemAdapter, false)
                    reader.beginArray()
                    chars = arrayListOf()
                    while (reader.hasNext()) {
                        chars.add(objectAdapter.fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                }
                24 -> lastPlay = ObjectAdapter(PlayerProfileAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                25 -> {
                    // Chapters use a buffered ObjectAdapter, so each chapter object is read whole
                    // before StoryDetailInteractiveChapterAdapter sees it. toJson writes them
                    // through the same buffered wrapper inside a ListAdapter.
                    val objectAdapter = ObjectAdapter(StoryDetailInteractiveChapterAdapter, true)
                    reader.beginArray()
                    chapters = arrayListOf()
                    while (reader.hasNext()) {
                        chapters.add(objectAdapter.fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                }
                26 -> teaserVideoFile = ObjectAdapter(EndingLinkAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                // storyDetailInfo is decoded by whatever adapter customScalarAdapters holds under
                // KnownClassNames.JSON_OBJECT, and it may be null.
                27 -> storyDetailInfo = customScalarAdapters.responseAdapterFor<JsonMapParams>(KnownClassNames.JSON_OBJECT).nullable().fromJson(reader, customScalarAdapters)
                28 -> isTimeLeapFree = BooleanAdapter.fromJson(reader, customScalarAdapters)
                29 -> notice = ObjectAdapter(NoticeIdAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                30 -> myFavorite = BooleanAdapter.fromJson(reader, customScalarAdapters)
                31 -> isMWS = BooleanAdapter.fromJson(reader, customScalarAdapters)
                32 -> onHiatus = BooleanAdapter.fromJson(reader, customScalarAdapters)
                33 -> sectionType = STORY_SECTION_TYPE.safeValueOf(reader.nextString()!!)
                34 -> isOriginal = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // storyWeekdays is the only list here that may be JSON null. ListAdapter walks its
                // elements through a non-buffered ObjectAdapter.
                35 -> storyWeekdays = ListAdapter(ObjectAdapter(StoryDetailWeekdayAdapter, false)).nullable().fromJson(reader, customScalarAdapters)
                36 -> isNew = BooleanAdapter.fromJson(reader, customScalarAdapters)
                37 -> isUp = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // bundleId accepts null through NullableIntAdapter and is passed on without being
                // forced.
                38 -> bundleId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                39 -> langCode = StringAdapter.fromJson(reader, customScalarAdapters)
                40 -> genreKey = ObjectAdapter(TypeFieldAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                41 -> storygame = ObjectAdapter(StoryDetailStorygameAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Each fragment is read again from the start of the same object
        reader.rewind()
        val endingsInfo = EndingInfoWrapperAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        val properties = PropertyListAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        val previewEndings = PreviewEndingInfoAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        // This fragment uses read and write rather than fromJson and toJson, but it is rewound to
        // and ordered like the other four.
        val freePassStory = StoryPurchaseInfoAdapter.read(reader, customScalarAdapters)
        reader.rewind()
        val enablePurchaseChapter = EnablePurchaseChapterAdapter.fromJson(reader, customScalarAdapters)
        // The arguments are positional and must follow the StoryDetailDto constructor order. Each
        // !! throws NullPointerException if its field never appeared, while the nullable fields
        // and the five fragment results are passed in as they are.
        return StoryDetailDto(
            typeName!!,
            storyId!!,
            type!!,
            name!!,
            isAdult!!,
            mainImageFile,
            introImageFile,
            previewImageFile,
            wideImageFile,
            author!!,
            authorName!!,
            topic!!,
            targetAge!!,
            oneLineDesc!!,
            isFinished!!,
            publishedAt,
            willPublishAt,
            storyEndsAt,
            isSubscribed!!,
            totalNumOfChapterComments!!,
            hasAchievement!!,
            hasActiveStoryItem!!,
            userItems!!,
            chars!!,
            lastPlay,
            chapters!!,
            teaserVideoFile,
            storyDetailInfo,
            isTimeLeapFree!!,
            notice,
            myFavorite!!,
            isMWS!!,
            onHiatus!!,
            sectionType!!,
            isOriginal!!,
            storyWeekdays,
            isNew!!,
            isUp!!,
            bundleId,
            langCode!!,
            genreKey,
            storygame,
            endingsInfo,
            properties,
            previewEndings,
            freePassStory,
            enablePurchaseChapter
        )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoryDetailDto) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("storyId")
        IntAdapter.toJson(writer, customScalarAdapters, value.storyId)
        // Enums are written as their rawValue, the string form that fromJson hands to safeValueOf.
        writer.name("type").value(value.type.rawValue)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("isAdult")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isAdult)
        writer.name("mainImageFile")
        ObjectAdapter(StoryDetailMainImageFileAdapter, false).nullable().toJson(writer, customScalarAdapters, value.mainImageFile)
        writer.name("introImageFile")
        ObjectAdapter(StoryDetailIntroImageFileAdapter, false).nullable().toJson(writer, customScalarAdapters, value.introImageFile)
        writer.name("previewImageFile")
        ObjectAdapter(StoryDetailPreviewImageFileAdapter, false).nullable().toJson(writer, customScalarAdapters, value.previewImageFile)
        writer.name("wideImageFile")
        ObjectAdapter(LinkValueAdapter, false).nullable().toJson(writer, customScalarAdapters, value.wideImageFile)
        writer.name("author")
        // The author is always written as an object, because it is required on the read side too.
        ObjectAdapter(StoryDetailAuthorAdapter, false).toJson(writer, customScalarAdapters, value.author)
        writer.name("authorName")
        StringAdapter.toJson(writer, customScalarAdapters, value.authorName)
        writer.name("topic")
        StringAdapter.toJson(writer, customScalarAdapters, value.topic)
        writer.name("targetAge")
        StringAdapter.toJson(writer, customScalarAdapters, value.targetAge)
        writer.name("oneLineDesc")
        StringAdapter.toJson(writer, customScalarAdapters, value.oneLineDesc)
        writer.name("isFinished")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isFinished)
        writer.name("publishedAt")
        // The date fields are written through the same DATE_TIME adapter lookup that reads them,
        // and a null date becomes JSON null.
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().toJson(writer, customScalarAdapters, value.publishedAt)
        writer.name("willPublishAt")
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().toJson(writer, customScalarAdapters, value.willPublishAt)
        writer.name("storyEndsAt")
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().toJson(writer, customScalarAdapters, value.storyEndsAt)
        writer.name("isSubscribed")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isSubscribed)
        writer.name("totalNumOfChapterComments")
        IntAdapter.toJson(writer, customScalarAdapters, value.totalNumOfChapterComments)
        writer.name("hasAchievement")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAchievement)
        writer.name("hasActiveStoryItem")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasActiveStoryItem)
        writer.name("userItems")
        StringAdapter.toJson(writer, customScalarAdapters, value.userItems)
        writer.name("characters")
        // ListAdapter writes the brackets and wraps each character in braces, the same shape that
        // fromJson reads one element at a time.
        ListAdapter(ObjectAdapter(NamedItemAdapter, false)).toJson(writer, customScalarAdapters, value.characters)
        writer.name("lastPlay")
        ObjectAdapter(PlayerProfileAdapter, false).nullable().toJson(writer, customScalarAdapters, value.lastPlay)
        writer.name("chapters")
        // The buffered flag matches the adapter used to read chapters, so each chapter is produced
        // as a whole object before it is copied out.
        ListAdapter(ObjectAdapter(StoryDetailInteractiveChapterAdapter, true)).toJson(writer, customScalarAdapters, value.chapters)
        writer.name("teaserVideoFile")
        ObjectAdapter(EndingLinkAdapter, false).nullable().toJson(writer, customScalarAdapters, value.teaserVideoFile)
        writer.name("storyDetailInfo")
        customScalarAdapters.responseAdapterFor<JsonMapParams>(KnownClassNames.JSON_OBJECT).nullable().toJson(writer, customScalarAdapters, value.storyDetailInfo)
        writer.name("isTimeLeapFree")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isTimeLeapFree)
        writer.name("notice")
        ObjectAdapter(NoticeIdAdapter, false).nullable().toJson(writer, customScalarAdapters, value.notice)
        writer.name("myFavorite")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.myFavorite)
        writer.name("isMWS")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isMWS)
        writer.name("onHiatus")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.onHiatus)
        writer.name("sectionType").value(value.sectionType.rawValue)
        writer.name("isOriginal")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isOriginal)
        writer.name("storyWeekdays")
        ListAdapter(ObjectAdapter(StoryDetailWeekdayAdapter, false)).nullable().toJson(writer, customScalarAdapters, value.storyWeekdays)
        writer.name("isNew")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isNew)
        writer.name("isUp")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isUp)
        writer.name("bundleId")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.bundleId)
        writer.name("langCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.langCode)
        writer.name("genreKey")
        ObjectAdapter(TypeFieldAdapter, false).nullable().toJson(writer, customScalarAdapters, value.genreKey)
        writer.name("storygame")
        ObjectAdapter(StoryDetailStorygameAdapter, false).nullable().toJson(writer, customScalarAdapters, value.storygame)
        // No field name comes before these calls, so the fragment fields are added straight into
        // the story detail object, in the same order that fromJson rewinds to read them.
        EndingInfoWrapperAdapter.toJson(writer, customScalarAdapters, value.endingsInfoDto)
        PropertyListAdapter.toJson(writer, customScalarAdapters, value.propertiesDto)
        PreviewEndingInfoAdapter.toJson(writer, customScalarAdapters, value.previewEndingsDto)
        StoryPurchaseInfoAdapter.write(writer, customScalarAdapters, value.freePassStoryDto)
        EnablePurchaseChapterAdapter.toJson(writer, customScalarAdapters, value.enablePurchaseChapterDto)
    }
}
