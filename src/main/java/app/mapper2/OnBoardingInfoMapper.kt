/*
 * Turns the onboarding popups of a story's first chapter into the OnBoardingInfo pages the
 * onboarding dialog steps through, in server order. toPopups picks chapter 1's popups and chooses
 * a Text, Name, TypeChoice or Choice page by popup type. Choices go through toEntity, then
 * OnBoardingChoiceMapper. Name tags in the texts are filled from the story's default name and its
 * characters' display names.
 */
package app.mapper2

import app.graphql.adapter2.OnBoardingPopupsDto
import app.graphql.adapter2.StartStoryDto
import com.evnetra.app.core.utils.replaceNameTags
import com.evnetra.welnezo.data.graphql.type.ONBOARDING_POPUP_TYPE
import com.evnetra.welnezo.data.graphql.type.STATUS
import com.evnetra.welnezo.model.OnBoardingInfo
import com.evnetra.welnezo.ui.profileimage.ProfileImageItem
import com.evnetra.welnezo.usecase.entities.ChoiceType
import com.evnetra.welnezo.usecase.entities.OnBoardingPopupChoiceEntity
import com.evnetra.welnezo.usecase.entities.StoryMetaEntity

/**
 * The first chapter's onboarding popups of a story's meta (StoryMeta query), in the server's order, as the onboarding
 * dialog shows them; name tags in the texts get the story's default names.
 */
class OnBoardingInfoMapper(private val choiceMapper: OnBoardingChoiceMapper) {

    fun toPopups(story: StartStoryDto): List<OnBoardingInfo> {
        // No chapter with index 1, or no popups on it, gives an empty list.
        val popups = story.chapters.find { it.chapterIndex == 1 }?.onBoardingPopupsDto?.onboardingPopups.orEmpty()
        val main = story.defaultFirstName to story.defaultLastName.orEmpty()
        // Maps each character name to its display name with an empty last name, in character
        // order; a repeated name keeps the later character.
        val names = story.characters.associateTo(LinkedHashMap()) { it.name to (it.displayName to "") }
        return popups.mapIndexed { index, popup ->
            val content = popup.description.replaceNameTags(main, names)
            // With three popups, indexes 0 and 1 get hasNext true and index 2 gets false.
            val hasNext = index < popups.lastIndex
            val conditions = popup.visibleConditions?.map { it.params }
            when (popup.type) {
                ONBOARDING_POPUP_TYPE.Text -> OnBoardingInfo.Text(popup.popupId, content, index = index, hasNext = hasNext, visibleCondition = conditions)
                ONBOARDING_POPUP_TYPE.Name, ONBOARDING_POPUP_TYPE.OtherName -> {
                    val mine = popup.type == ONBOARDING_POPUP_TYPE.Name
                    val images = popup.popupProfileImages.orEmpty().map {
                        ProfileImageItem.ProfileImageEntry(it.popupId, it.profileImageFileId, it.profileImageFile.link, null, false)
                    }
                    // The own name stays editable unless isFixMainChrName is true, so null counts
                    // as editable. A profile can be picked when there are images or when uploads
                    // are allowed.
                    OnBoardingInfo.Name(
                        popup.popupId, content, index = index, hasNext = hasNext, visibleCondition = conditions,
                        selectableProfile = images.isNotEmpty() || popup.canUploadProfileImage, canUpload = popup.canUploadProfileImage,
                        mine = mine, targetOtherName = if (mine) null else popup.character?.name,
                        firstName = if (mine) story.defaultFirstName else popup.character?.displayName.orEmpty(),
                        lastName = if (mine) story.defaultLastName else null,
                        profileUrl = (if (mine) story.mainCharacterImageFile?.link else popup.character?.imageFile?.link).orEmpty(),
                        profileFileId = if (mine) story.mainCharacterImageFileId else popup.character?.imageFileId,
                        onlyName = popup.onlyName, showPreviewName = false, profileImages = images, selectedProfileId = null,
                        editableName = !mine || story.isFixMainChrName != true,
                    )
                }
                else -> {
                    // Whether the first choice has a player class decides the page type for the
                    // whole popup; a popup with no choices becomes a plain Choice.
                    val typeChoice = popup.popupChoices?.firstOrNull()?.playerClassId != null
                    // Each choice's position i is passed along, so the mapper knows the choice's
                    // order.
                    val choices = popup.popupChoices.orEmpty().mapIndexed { i, choice -> choiceMapper.toOnBoardingChoice(choice.toEntity(popup, main.first, names, typeChoice), i) }
                    if (typeChoice) {
                        OnBoardingInfo.TypeChoice(popup.popupId, content, choices, index = index, hasNext = hasNext, visibleCondition = conditions)
                    } else {
                        // Reached by Profile, OtherProfile and every other type not matched above;
                        // only OtherProfile is about another character.
                        OnBoardingInfo.Choice(popup.popupId, content, choices, index = index, hasNext = hasNext, visibleCondition = conditions,
                            mine = popup.type != ONBOARDING_POPUP_TYPE.OtherProfile,
                            targetOtherName = if (popup.type == ONBOARDING_POPUP_TYPE.OtherProfile) popup.character?.name else null)
                    }
                }
            }
        }
    }

    /** The story's default main character, the dialog's own name until a Name popup changes it. */
    fun toMainCharacter(story: StartStoryDto) =
        StoryMetaEntity.DefaultMainChr(story.defaultFirstName, story.defaultLastName, story.mainCharacterImageFile?.link)

    /** A choice's "display" and "effect" props; a type choice's effects also carry its player class. */
    private fun OnBoardingPopupsDto.PopupChoice.toEntity(
        popup: OnBoardingPopupsDto.OnboardingPopup, playerName: String, names: LinkedHashMap<String, Pair<String, String>>, typeChoice: Boolean,
    ): OnBoardingPopupChoiceEntity {
        val effect = intMap(choiceProps?.params?.get("effect"))
        // Profile and OtherProfile popups give PROFILE choices, and a missing image gives file id
        // 0. The content's name tags use only the player's first name. For a type choice, effect
        // {"hp": 2} with player class 5 becomes {"hp": 2, "__playerClass__": 5}.
        return OnBoardingPopupChoiceEntity(
            popup.popupId, popupChoiceId,
            if (popup.type == ONBOARDING_POPUP_TYPE.Profile || popup.type == ONBOARDING_POPUP_TYPE.OtherProfile) ChoiceType.PROFILE else ChoiceType.CHOICE,
            content?.replaceNameTags(playerName to "", names).orEmpty(),
            if (typeChoice) playerClassId else null, if (typeChoice) playerClass?.name else null,
            imageFile?.link.orEmpty(), imageFile?.fileId ?: 0,
            intMap(choiceProps?.params?.get("display")),
            if (typeChoice) effect.orEmpty() + ("__playerClass__" to playerClassId!!) else effect,
            status == STATUS.Active,
        )
    }

    /**
     * Keys become strings, and values must parse as Int. A non-map input, or any single value that
     * does not parse, makes the whole result null. Example: {"a": "3", "b": 4} gives {"a": 3, "b":
     * 4}.
     */
    private fun intMap(value: Any?): Map<String, Int>? = (value as? Map<*, *>)?.let { map ->
        map.entries.associate { (k, v) -> k.toString() to (v.toString().toIntOrNull() ?: return null) }
    }
}
