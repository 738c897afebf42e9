package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_TYPE
import u4.a_2
import u4.b_2
import u4.i_2
import x4.d_2

/**
 * Reads and writes a story's fields together with its endings fragment, which comes from the same
 * JSON object rather than from a nested key.
 */
object StoryAdapter3 : a_2<StoryMetaDto> {
    /**
     * Positions in this list are the indices the when branches below match on, so reordering or
     * inserting a name means renumbering every branch.
     */
    val FIELD_NAMES = listOf("__typename", "name", "type", "storyId", "isAdult", "mainImageFile", "defaultFirstName", "defaultLastName", "mainCharacterImageFile", "mainCharacterImageFileId", "characters", "backgrounds", "hasAchievement", "hasActiveStoryItem", "userItems", "isTimeLeapFree", "wideImageFile", "sectionType")
    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryMetaDto {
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
        // Fields may arrive in any order; the loop is left only through the else branch, once
        // selectName yields an index outside the list.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = b_2.a.a(reader, customScalarAdapters)
                1 -> name = b_2.a.a(reader, customScalarAdapters)
                2 -> {
                    // A JSON null here throws at the !! instead of becoming an unknown type.
                    val typeString = reader.nextString()!!
                    // A value not known to this build maps to UNKNOWN__ rather than failing the
                    // whole story.
                    type = STORY_TYPE.values().firstOrNull { it.rawValue() == typeString } ?: STORY_TYPE.UNKNOWN__
                }
                3 -> storyId = b_2.b.a(reader, customScalarAdapters)
                4 -> isAdult = b_2.f.a(reader, customScalarAdapters)
                5 -> mainImageFile = b_2.b(i_2(LinkAdapter11, false)).a(reader, customScalarAdapters)
                6 -> defaultFirstName = b_2.a.a(reader, customScalarAdapters)
                7 -> defaultLastName = b_2.i.a(reader, customScalarAdapters)
                8 -> mainCharacterImageFile = b_2.b(i_2(LinkAdapter9, false)).a(reader, customScalarAdapters)
                9 -> mainCharacterImageFileId = b_2.k.a(reader, customScalarAdapters)
                10 -> {
                    val characterAdapter = i_2(DisplayNameAdapter, false)
                    reader.H()
                    // An empty array gives an empty list, not null, so the later required check
                    // still passes.
                    val characterList = ArrayList<StoryMetaDto.Character>()
                    while (reader.hasNext()) {
                        characterList.add(characterAdapter.a(reader, customScalarAdapters))
                    }
                    reader.G()
                    characters = characterList
                }
                11 -> {
                    val backgroundAdapter = i_2(NameFileAdapter, false)
                    reader.H()
                    val backgroundList = ArrayList<StoryMetaDto.Background>()
                    while (reader.hasNext()) {
                        backgroundList.add(backgroundAdapter.a(reader, customScalarAdapters))
                    }
                    reader.G()
                    backgrounds = backgroundList
                }
                12 -> hasAchievement = b_2.f.a(reader, customScalarAdapters)
                13 -> hasActiveStoryItem = b_2.f.a(reader, customScalarAdapters)
                14 -> userItems = b_2.a.a(reader, customScalarAdapters)
                15 -> isTimeLeapFree = b_2.f.a(reader, customScalarAdapters)
                16 -> wideImageFile = b_2.b(i_2(LinkValueAdapter2, false)).a(reader, customScalarAdapters)
                17 -> {
                    // Same handling as type: unknown section values become UNKNOWN__, and a null
                    // throws.
                    val sectionTypeString = reader.nextString()!!
                    sectionType = STORY_SECTION_TYPE.values().firstOrNull { it.rawValue() == sectionTypeString } ?: STORY_SECTION_TYPE.UNKNOWN__
                }
                else -> {
                    // read the same object again for the fragment's fields
                    reader.F()
                    // This must run after the loop has ended, so the fragment adapter sees the
                    // whole object again.
                    val endingsInfoDto = EndingInfoWrapperAdapter.fromJson(reader, customScalarAdapters)
                    // Every field read with !! is required: if its key never arrived it is still
                    // null here and the call throws NullPointerException. The four image fields
                    // and defaultLastName, passed without !!, may stay null.
                    return StoryMetaDto(
                        typename = __typename!!,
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
     * Keys are written in FIELD_NAMES order, so a can read the output back.
     */
    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: StoryMetaDto) {
        writer.h0("__typename")
        b_2.a.b(writer, customScalarAdapters, value.typename)
        writer.h0("name")
        b_2.a.b(writer, customScalarAdapters, value.name)
        writer.h0("type")
        writer.t0(value.type.rawValue())
        writer.h0("storyId")
        b_2.b.b(writer, customScalarAdapters, value.storyId)
        writer.h0("isAdult")
        b_2.f.b(writer, customScalarAdapters, value.isAdult)
        writer.h0("mainImageFile")
        b_2.b(i_2(LinkAdapter11, false)).b(writer, customScalarAdapters, value.mainImageFile)
        writer.h0("defaultFirstName")
        b_2.a.b(writer, customScalarAdapters, value.defaultFirstName)
        writer.h0("defaultLastName")
        b_2.i.b(writer, customScalarAdapters, value.defaultLastName)
        writer.h0("mainCharacterImageFile")
        b_2.b(i_2(LinkAdapter9, false)).b(writer, customScalarAdapters, value.mainCharacterImageFile)
        writer.h0("mainCharacterImageFileId")
        b_2.k.b(writer, customScalarAdapters, value.mainCharacterImageFileId)
        writer.h0("characters")
        writer.H()
        // Each element gets its own beginObject/endObject pair around the element adapter's
        // fields.
        for (character in value.characters) {
            writer.beginObject()
            DisplayNameAdapter.b(writer, customScalarAdapters, character)
            writer.endObject()
        }
        writer.G()
        writer.h0("backgrounds")
        writer.H()
        for (background in value.backgrounds) {
            writer.beginObject()
            NameFileAdapter.b(writer, customScalarAdapters, background)
            writer.endObject()
        }
        writer.G()
        writer.h0("hasAchievement")
        b_2.f.b(writer, customScalarAdapters, value.hasAchievement)
        writer.h0("hasActiveStoryItem")
        b_2.f.b(writer, customScalarAdapters, value.hasActiveStoryItem)
        writer.h0("userItems")
        b_2.a.b(writer, customScalarAdapters, value.userItems)
        writer.h0("isTimeLeapFree")
        b_2.f.b(writer, customScalarAdapters, value.isTimeLeapFree)
        writer.h0("wideImageFile")
        b_2.b(i_2(LinkValueAdapter2, false)).b(writer, customScalarAdapters, value.wideImageFile)
        writer.h0("sectionType")
        writer.t0(value.sectionType.rawValue())
        EndingInfoWrapperAdapter.ENDING_INFO_KEY
        // The endings fields go straight into this story object with no key of their own, matching
        // how a reads them from the same object.
        EndingInfoWrapperAdapter.toJson(writer, customScalarAdapters, value.endingsInfoDto)
    }
}
