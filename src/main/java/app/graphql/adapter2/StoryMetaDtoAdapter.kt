/*
 * Converts a story's metadata object between JSON and StoryMetaDto. fromJson reads the listed
 * fields in any order into nullable locals. Once selectName yields an index outside 0..17, it
 * rewinds the reader, lets EndingInfoWrapperAdapter read the same object again, and then builds
 * the DTO. toJson writes the fields in FIELD_NAMES order and then hands the writer to
 * EndingInfoWrapperAdapter. Nested image objects and list entries go through their own adapters
 * wrapped in ObjectAdapter, which supplies their braces, while the enclosing object is opened by
 * the caller.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_TYPE
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonWriter

object StoryMetaDtoAdapter : Adapter<StoryMetaDto> {
    /**
     * Indexes here drive the when branches in fromJson, for example 10 is characters and 17 is
     * sectionType. A new field has to be appended here and given a branch with the same index; an
     * entry without a matching branch would land in else and end parsing early.
     */
    val FIELD_NAMES = listOf("__typename", "name", "type", "storyId", "isAdult", "mainImageFile", "defaultFirstName", "defaultLastName", "mainCharacterImageFile", "mainCharacterImageFileId", "characters", "backgrounds", "hasAchievement", "hasActiveStoryItem", "userItems", "isTimeLeapFree", "wideImageFile", "sectionType")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryMetaDto {
        // Every local starts as null and is set only when its name is read; required ones are
        // checked with !! when the DTO is built.
        var __typename: String? = null
        var name: String? = null
        var type: STORY_TYPE? = null
        var storyId: Int? = null
        var isAdult: Boolean? = null
        var mainImageFile: StoryMetaDto.MainImageFile? = null
        var defaultFirstName: String? = null
        var defaultLastName: String? = null
        var mainCharacterImageFile: StoryMetaDto.MainCharacterImageFile? = null
        var mainCharacterImageFileId: Int? = null
        var characters: ArrayList<StoryMetaDto.Character>? = null
        var backgrounds: ArrayList<StoryMetaDto.Background>? = null
        var hasAchievement: Boolean? = null
        var hasActiveStoryItem: Boolean? = null
        var userItems: String? = null
        var isTimeLeapFree: Boolean? = null
        var wideImageFile: StoryMetaDto.WideImageFile? = null
        var sectionType: STORY_SECTION_TYPE? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> {
                    // Enum fields are read as raw strings and matched on rawValue. A string this
                    // enum does not list becomes UNKNOWN__ instead of failing, but the value
                    // itself must be a non-null string.
                    val typeString = reader.nextString()!!
                    type = STORY_TYPE.values().firstOrNull { it.rawValue == typeString } ?: STORY_TYPE.UNKNOWN__
                }
                3 -> storyId = IntAdapter.fromJson(reader, customScalarAdapters)
                4 -> isAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // A JSON null leaves mainImageFile null; otherwise ObjectAdapter consumes the
                // nested braces around StoryMetaMainImageFileAdapter.
                5 -> mainImageFile = ObjectAdapter(StoryMetaMainImageFileAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                6 -> defaultFirstName = StringAdapter.fromJson(reader, customScalarAdapters)
                // defaultLastName and mainCharacterImageFileId may be null, unlike
                // defaultFirstName above.
                7 -> defaultLastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> mainCharacterImageFile = ObjectAdapter(StoryMetaMainCharacterImageFileAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                9 -> mainCharacterImageFileId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                10 -> {
                    // The array is walked by hand: each element is one object read through
                    // ObjectAdapter, and an empty array yields an empty list. A null in place of
                    // the array is not accepted by beginArray.
                    val characterAdapter = ObjectAdapter(DisplayNameAdapter(), false)
                    reader.beginArray()
                    val characterList = ArrayList<StoryMetaDto.Character>()
                    while (reader.hasNext()) {
                        characterList.add(characterAdapter.fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                    characters = characterList
                }
                11 -> {
                    // Same pattern as characters, with NameFileAdapter reading each background
                    // entry.
                    val backgroundAdapter = ObjectAdapter(NameFileAdapter, false)
                    reader.beginArray()
                    val backgroundList = ArrayList<StoryMetaDto.Background>()
                    while (reader.hasNext()) {
                        backgroundList.add(backgroundAdapter.fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                    backgrounds = backgroundList
                }
                12 -> hasAchievement = BooleanAdapter.fromJson(reader, customScalarAdapters)
                13 -> hasActiveStoryItem = BooleanAdapter.fromJson(reader, customScalarAdapters)
                14 -> userItems = StringAdapter.fromJson(reader, customScalarAdapters)
                15 -> isTimeLeapFree = BooleanAdapter.fromJson(reader, customScalarAdapters)
                16 -> wideImageFile = ObjectAdapter(StoryMetaWideImageFileAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                17 -> {
                    // Same rawValue lookup as type, falling back to STORY_SECTION_TYPE.UNKNOWN__.
                    val sectionTypeString = reader.nextString()!!
                    sectionType = STORY_SECTION_TYPE.values().firstOrNull { it.rawValue == sectionTypeString } ?: STORY_SECTION_TYPE.UNKNOWN__
                }
                else -> {
                    // read the same object again for the fragment's fields
                    reader.rewind()
                    // After the rewind, EndingInfoWrapperAdapter reads from the start of this
                    // object, so it also sees the fields already consumed above; the reader passed
                    // in has to support rewind.
                    val endingsInfoDto = EndingInfoWrapperAdapter.fromJson(reader, customScalarAdapters)
                    // The return sits in the else branch, so the DTO is built as soon as the field
                    // loop ends. Each !! throws a NullPointerException when its required field was
                    // absent, while mainImageFile, defaultLastName, mainCharacterImageFile,
                    // mainCharacterImageFileId and wideImageFile may stay null.
                    return StoryMetaDto(
                        __typename = __typename!!,
                        name = name!!,
                        type = type!!,
                        storyId = storyId!!,
                        isAdult = isAdult!!,
                        mainImageFile = mainImageFile,
                        defaultFirstName = defaultFirstName!!,
                        defaultLastName = defaultLastName,
                        mainCharacterImageFile = mainCharacterImageFile,
                        mainCharacterImageFileId = mainCharacterImageFileId,
                        characters = characters!!,
                        backgrounds = backgrounds!!,
                        hasAchievement = hasAchievement!!,
                        hasActiveStoryItem = hasActiveStoryItem!!,
                        userItems = userItems!!,
                        isTimeLeapFree = isTimeLeapFree!!,
                        wideImageFile = wideImageFile,
                        sectionType = sectionType!!,
                        endingsInfoDto = endingsInfoDto
                    )
                }
            }
        }
    }

    /**
     * Writes names and values without opening an object of its own, so the caller must already be
     * inside one. Enums go out through rawValue, so a value read as UNKNOWN__ is written as
     * UNKNOWN__'s rawValue, not as the string that was received.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoryMetaDto) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("type")
        writer.value(value.type.rawValue)
        writer.name("storyId")
        IntAdapter.toJson(writer, customScalarAdapters, value.storyId)
        writer.name("isAdult")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isAdult)
        writer.name("mainImageFile")
        ObjectAdapter(StoryMetaMainImageFileAdapter, false).nullable().toJson(writer, customScalarAdapters, value.mainImageFile)
        writer.name("defaultFirstName")
        StringAdapter.toJson(writer, customScalarAdapters, value.defaultFirstName)
        writer.name("defaultLastName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.defaultLastName)
        writer.name("mainCharacterImageFile")
        ObjectAdapter(StoryMetaMainCharacterImageFileAdapter, false).nullable().toJson(writer, customScalarAdapters, value.mainCharacterImageFile)
        writer.name("mainCharacterImageFileId")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.mainCharacterImageFileId)
        writer.name("characters")
        // Each element is wrapped in explicit beginObject/endObject, matching what ObjectAdapter
        // consumed on read; an empty list writes [].
        writer.beginArray()
        for (character in value.characters) {
            writer.beginObject()
            DisplayNameAdapter().toJson(writer, customScalarAdapters, character)
            writer.endObject()
        }
        writer.endArray()
        writer.name("backgrounds")
        writer.beginArray()
        for (background in value.backgrounds) {
            writer.beginObject()
            NameFileAdapter.toJson(writer, customScalarAdapters, background)
            writer.endObject()
        }
        writer.endArray()
        writer.name("hasAchievement")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAchievement)
        writer.name("hasActiveStoryItem")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasActiveStoryItem)
        writer.name("userItems")
        StringAdapter.toJson(writer, customScalarAdapters, value.userItems)
        writer.name("isTimeLeapFree")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isTimeLeapFree)
        writer.name("wideImageFile")
        ObjectAdapter(StoryMetaWideImageFileAdapter, false).nullable().toJson(writer, customScalarAdapters, value.wideImageFile)
        writer.name("sectionType")
        writer.value(value.sectionType.rawValue)
        EndingInfoWrapperAdapter.ENDING_INFO_KEY
        // Ending info is written straight into the current object with no name before it, the
        // counterpart of the rewind in fromJson.
        EndingInfoWrapperAdapter.toJson(writer, customScalarAdapters, value.endingsInfoDto)
    }
}
