/*
 * Converts a story start DTO into a StoryMetaEntity as an RxJava Function, so it can be passed
 * straight to map. The chapter with index 1 supplies the chapter id, name, price state and
 * on-boarding popups. Story-level player names, main character image and character names are
 * gathered once into ObContext and shared by every popup conversion. Each popup becomes a Text,
 * Name, TypeChoice or Choice entity according to its type and choices. Its choices become
 * OnBoardingPopupChoiceEntity values whose display and effect props are parsed by toIntMapOrNull.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.app.core.utils.replaceNameTags
import com.evnetra.welnezo.data.graphql.type.ONBOARDING_POPUP_TYPE
import com.evnetra.welnezo.data.graphql.type.STATUS
import com.evnetra.welnezo.usecase.entities.ChoiceType
import com.evnetra.welnezo.usecase.entities.OnBoardingPopupChoiceEntity
import com.evnetra.welnezo.usecase.entities.OnBoardingPopupListEntity
import com.evnetra.welnezo.usecase.entities.ProfileImageListEntity
import com.evnetra.welnezo.usecase.entities.StoryMetaEntity
import app.graphql.adapter2.OnBoardingPopupsDto.PopupChoice
import app.graphql.adapter2.OnBoardingPopupsDto.StoryOnBoardingPopupDto
import app.graphql.adapter2.StartStoryDto
import io.reactivex.rxjava3.functions.Function

class StoryMetaDtoMapper(private val dependencies: UserEndingAdapter) : Function<StartStoryDto, StoryMetaEntity> {
    override fun apply(storyMetaDto: StartStoryDto): StoryMetaEntity {
        // find takes the first chapter with index 1; with none, the result has chapterId 0,
        // chapterName "", isChapterFree true, isStoryFree true and no server popups.
        val chapter1 = storyMetaDto.chapters.find { it.chapterIndex == 1 }
        val popups = chapter1?.onBoardingPopupsDto?.onboardingPopups ?: emptyList()
        // isFixMainChrName == true turns null into false. characters maps each character name to
        // its display name paired with null; if two characters share a name, associate keeps the
        // last one.
        val obContext = ObContext(
            playerName = storyMetaDto.defaultFirstName,
            playerName2 = storyMetaDto.defaultLastName,
            mainCharImageUrl = storyMetaDto.mainCharacterImageFile?.link.orEmpty(),
            mainCharImageId = storyMetaDto.mainCharacterImageFileId,
            isFixMainChrName = storyMetaDto.isFixMainChrName == true,
            characters = storyMetaDto.characters.associate { it.name to (it.displayName to null) },
        )

        // With no server popups, a single Name popup with id 0 is built from the story defaults,
        // editable and with no description, images or conditions, unless the main character's name
        // is fixed, in which case the list stays empty.
        val onBoardingPopups = if (popups.isEmpty()) {
            if (obContext.isFixMainChrName) {
                emptyList()
            } else {
                listOf(
                    OnBoardingPopupListEntity.Name(
                        onBoardingPopupId = 0,
                        description = null,
                        chracterName = null,
                        isChrNameEditable = true,
                        canUploadProfileImage = false,
                        onlyName = false,
                        playerName = obContext.playerName,
                        playerName2 = obContext.playerName2,
                        playerImageUrl = obContext.mainCharImageUrl,
                        playerImageId = obContext.mainCharImageId,
                        profileImageList = emptyList(),
                        isEdited = true,
                        conditions = null,
                    ),
                )
            }
        } else {
            // Keeps the server order; every popup shares the same ObContext.
            popups.map { it.toPopupEntity(obContext) }
        }

        // The two price flags are derived differently. With price 100 and freedAt null,
        // isChapterFree is false and isStoryFree true; with freedAt set, both the chapter and the
        // story read as freed. storyImageUrl falls back to "", while defaultMainChr.playerImageUrl
        // stays null when there is no image file.
        return StoryMetaEntity(
            storyId = storyMetaDto.storyId,
            storyName = storyMetaDto.name,
            storyImageUrl = storyMetaDto.mainImageFile?.link ?: "",
            chapterId = chapter1?.chapterId ?: 0,
            chapterName = chapter1?.name ?: "",
            onBoardingPopups = onBoardingPopups,
            isChapterFree = chapter1?.run { price == 0 || freedAt != null } ?: true,
            isTimeLeapFreed = storyMetaDto.isTimeLeapFree,
            defaultMainChr = StoryMetaEntity.DefaultMainChr(
                playerName = obContext.playerName,
                playerName2 = obContext.playerName2,
                playerImageUrl = storyMetaDto.mainCharacterImageFile?.link,
            ),
            isStoryFree = chapter1?.freedAt == null,
        )
    }

    /**
     * mainCharImageUrl is already "" rather than null when the story has no main character image.
     */
    private data class ObContext(
        val playerName: String,
        val playerName2: String?,
        val mainCharImageUrl: String,
        val mainCharImageId: Int?,
        val isFixMainChrName: Boolean,
        val characters: Map<String, Pair<String, String?>>,
    )

    private fun StoryOnBoardingPopupDto.toPopupEntity(
        ob: ObContext,
    ): OnBoardingPopupListEntity {
        /**
         * Name tags use the first name and the last name, or "" when the last name is null,
         * together with the character map.
         */
        val desc = description.replaceNameTags(
            player = ob.playerName to ob.playerName2.orEmpty(),
            characters = ob.characters,
        )
        /**
         * Null when the popup has no visible conditions; otherwise one params value per condition,
         * in order.
         */
        val conditions = visibleConditions?.map { cond -> cond.params }
        /**
         * Only Text, Name and OtherName are matched by name; every other type, Choice, Profile and
         * OtherProfile included, goes to the choice branch.
         */
        return when (type) {
            ONBOARDING_POPUP_TYPE.Text ->
                OnBoardingPopupListEntity.Text(
                    onBoardingPopupId = onBoardingPopupId,
                    description = desc,
                    conditions = conditions,
                )

            ONBOARDING_POPUP_TYPE.Name,
            ONBOARDING_POPUP_TYPE.OtherName,
            -> {
                // Name takes its name, image URL and image id from the story defaults; OtherName
                // takes them from the popup's character, falling back to "" for the name and URL
                // and to null for the id when there is no character.
                val isMainCharName = type == ONBOARDING_POPUP_TYPE.Name
                val playerNameField = if (isMainCharName) ob.playerName else character?.displayName.orEmpty()
                val imageUrl = if (isMainCharName) ob.mainCharImageUrl else character?.imageFile?.link.orEmpty()
                val imageId = if (isMainCharName) ob.mainCharImageId else character?.imageFileId
                val chrName = if (type == ONBOARDING_POPUP_TYPE.OtherName) {
                    character?.name
                } else {
                    null
                }
                // False only for a main-character Name popup whose name is fixed.
                // isChrNameEditable, by contrast, is true for every Name popup and false for every
                // OtherName popup.
                val isEditable = !isMainCharName || !ob.isFixMainChrName
                // popupProfileImages must be present for Name and OtherName popups; if it is null,
                // the assertion throws and the whole apply call fails.
                OnBoardingPopupListEntity.Name(
                    onBoardingPopupId = onBoardingPopupId,
                    description = desc,
                    chracterName = chrName,
                    isChrNameEditable = isMainCharName,
                    canUploadProfileImage = canUploadProfileImage,
                    onlyName = onlyName,
                    playerName = playerNameField,
                    playerName2 = ob.playerName2,
                    playerImageUrl = imageUrl,
                    playerImageId = imageId,
                    profileImageList = popupProfileImages!!.map { prop ->
                        ProfileImageListEntity(
                            onBoardingPopupId = prop.popupId,
                            profileImageId = prop.profileImageFileId,
                            profileImageUrl = prop.profileImageFile.link,
                        )
                    },
                    isEdited = isEditable,
                    conditions = conditions,
                )
            }

            else -> {
                val choices = popupChoices
                // Only the first choice is checked: if it has a playerClassId, the popup becomes a
                // TypeChoice. Null choices lead to a Choice with an empty list.
                if (choices?.firstOrNull()?.playerClassId != null) {
                    OnBoardingPopupListEntity.TypeChoice(
                        onBoardingPopupId = onBoardingPopupId,
                        description = desc,
                        choices = choices.orEmpty().map { choice ->
                            choice.toChoiceEntity(
                                popup = this,
                                playerName = ob.playerName,
                                characters = ob.characters,
                                isTypeChoice = true,
                            )
                        },
                        conditions = conditions,
                    )
                } else {
                    // Only OtherProfile popups carry the character's name, and they are the only
                    // ones whose name is marked not editable.
                    OnBoardingPopupListEntity.Choice(
                        onBoardingPopupId = onBoardingPopupId,
                        description = desc,
                        chracterName = if (type == ONBOARDING_POPUP_TYPE.OtherProfile) {
                            character?.name
                        } else {
                            null
                        },
                        isChrNameEditable = type != ONBOARDING_POPUP_TYPE.OtherProfile,
                        choices = choices.orEmpty().map { choice ->
                            choice.toChoiceEntity(
                                popup = this,
                                playerName = ob.playerName,
                                characters = ob.characters,
                                isTypeChoice = false,
                            )
                        },
                        conditions = conditions,
                    )
                }
            }
        }
    }

    private fun PopupChoice.toChoiceEntity(
        popup: StoryOnBoardingPopupDto,
        playerName: String,
        characters: Map<String, Pair<String, String?>>,
        isTypeChoice: Boolean,
    ): OnBoardingPopupChoiceEntity {
        // Profile and OtherProfile map to PROFILE; Choice and every other type, those of
        // TypeChoice popups included, map to CHOICE.
        val choiceType = when (popup.type) {
            ONBOARDING_POPUP_TYPE.Choice -> ChoiceType.CHOICE
            ONBOARDING_POPUP_TYPE.Profile,
            ONBOARDING_POPUP_TYPE.OtherProfile,
            -> ChoiceType.PROFILE
            else -> ChoiceType.CHOICE
        }
        // Each is null when the key is missing or its map fails the Int conversion.
        val displayProp = choiceProps?.params?.get("display").toIntMapOrNull()
        val effectProps = choiceProps?.params?.get("effect").toIntMapOrNull()
        // Choice text replaces tags with the first name only; the last name is passed as "".
        val content = content?.replaceNameTags(
            player = playerName to "",
            characters = characters,
        ).orEmpty()
        val imageUrl = imageFile?.link.orEmpty()
        // With no image, the URL is "" and the file id 0.
        val fileId = imageFile?.fileId ?: 0
        val isActive = this.status == STATUS.Active

        // A type choice adds its class id to the effects under "__playerClass__", replacing any
        // entry with that key. With effects {"hp":1} and class 7, the result is
        // {"hp":1,"__playerClass__":7}; with null effects it is {"__playerClass__":7}. Since only
        // the first choice was checked, a later choice without a class id makes the assertion
        // throw.
        return if (isTypeChoice) {
            OnBoardingPopupChoiceEntity(
                onBoardingPopupId = popup.onBoardingPopupId,
                choiceId = choiceId,
                type = choiceType,
                content = content,
                playerClassId = playerClassId,
                playerClassName = playerClass?.name,
                imageUrl = imageUrl,
                imageFileId = fileId,
                displayProps = displayProp,
                effectProps = effectProps.orEmpty() + ("__playerClass__" to playerClassId!!),
                isActive = isActive,
            )
        } else {
            // A plain choice drops class data and keeps the effect map as parsed, which may be
            // null.
            OnBoardingPopupChoiceEntity(
                onBoardingPopupId = popup.onBoardingPopupId,
                choiceId = choiceId,
                type = choiceType,
                content = content,
                playerClassId = null,
                playerClassName = null,
                imageUrl = imageUrl,
                imageFileId = fileId,
                displayProps = displayProp,
                effectProps = effectProps,
                isActive = isActive,
            )
        }
    }

    // Accepts a map whose keys are strings and whose values are Ints or text that parses as an Int.
    @Suppress("UNCHECKED_CAST")
    private fun Any?.toIntMapOrNull(): Map<String, Int>? = (
        when (this) {
            is Map<*, *> -> {
                // A map with no entries passes this check and is returned as an empty map.
                if (entries.all { (key, value) -> key is String && value is Int }) {
                    this as Map<String, Int>
                } else {
                    // Values are converted through their text form: {"a":"3","b":2} becomes
                    // {"a":3,"b":2}, while {"a":2.0} gives null because "2.0" does not parse, and
                    // a null value fails because its text is "null".
                    if (entries.all { (key, value) -> key is String && value.toString().toIntOrNull() != null }) {
                        entries.associate { (key, value) -> key as String to value.toString().toInt() }
                    } else {
                        null
                    }
                }
            }
            else -> null
        }
        )
}
