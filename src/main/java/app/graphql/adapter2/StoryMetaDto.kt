/*
 * Holds one story's metadata as typed fields, with small nested types for image links, characters
 * and backgrounds.
 */
package app.graphql.adapter2

import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_TYPE

/**
 * userItems stays a raw String, while type and sectionType use GraphQL enum types.
 */
data class StoryMetaDto(
    val __typename: String,
    val name: String,
    val type: STORY_TYPE,
    val storyId: Int,
    val isAdult: Boolean,
    val mainImageFile: MainImageFile?,
    val defaultFirstName: String,
    val defaultLastName: String?,
    val mainCharacterImageFile: MainCharacterImageFile?,
    val mainCharacterImageFileId: Int?,
    val characters: List<Character>,
    val backgrounds: List<Background>,
    val hasAchievement: Boolean,
    val hasActiveStoryItem: Boolean,
    val userItems: String,
    val isTimeLeapFree: Boolean,
    val wideImageFile: WideImageFile?,
    val sectionType: STORY_SECTION_TYPE,
    val endingsInfoDto: EndingsInfoDto,
) {
    /**
     * Only Character uses this type, for its optional image.
     */
    data class ImageFile(val link: String)

    data class MainImageFile(val link: String)
    data class WideImageFile(val link: String)

    data class MainCharacterImageFile(val link: String)

    /**
     * Backgrounds and characters keep their images nullable, so callers must handle a missing
     * link.
     */
    data class Background(val name: String, val file: File?)

    data class File(val link: String)

    data class Character(val name: String, val displayName: String, val imageFile: ImageFile?)
}
