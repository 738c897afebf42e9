/*
 * Holds a story's name, type, id, default main-character names, optional images, characters and
 * chapters as plain data. Nothing here parses or validates the values. The nullable fields, such
 * as defaultLastName, mainCharacterImageFileId or isFixMainChrName, are the ones that may be null.
 */
package app.graphql.adapter2

import com.evnetra.welnezo.data.graphql.type.STORY_TYPE
import org.joda.time.DateTime

data class StartStoryDto(
    val name: String,
    val type: STORY_TYPE,
    val storyId: Int,
    val mainImageFile: MainImageFile?,
    val defaultFirstName: String,
    val defaultLastName: String?,
    val mainCharacterImageFile: MainCharacterImageFile?,
    val mainCharacterImageFileId: Int?,
    val characters: List<Character>,
    val chapters: List<Chapter>,
    val isTimeLeapFree: Boolean,
    val isFixMainChrName: Boolean?,
) {
    data class MainImageFile(
        val link: String
    )
    data class MainCharacterImageFile(
        val link: String
    )
    data class Character(
        val name: String,
        val displayName: String,
        val imageFile: ImageFile?,
    )
    data class ImageFile(
        val link: String
    )
    /**
     * Each chapter carries a __typename string and a required onboarding popups object, while
     * freedAt may be null.
     */
    data class Chapter(
        val __typename: String,
        val chapterId: Int,
        val chapterIndex: Int,
        val name: String,
        val price: Int,
        val freedAt: DateTime?,
        val onBoardingPopupsDto: OnBoardingPopupsDto,
    )
}
