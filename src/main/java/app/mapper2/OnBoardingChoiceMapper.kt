/*
 * Turns one onboarding popup choice entity into the matching OnBoardingChoice variant. The single
 * method branches first on the entity's choice type, then on three conditions: non-blank text, a
 * non-null description and a non-blank image URL. Each recognised combination copies the ids, the
 * enable flag and the description effects, and passes the caller's index through as maxLine.
 * Anything unrecognised becomes a plain Text with maxLine 0 and no effects.
 */
package app.mapper2

import com.evnetra.welnezo.model.OnBoardingChoice
import com.evnetra.welnezo.usecase.entities.ChoiceType
import com.evnetra.welnezo.usecase.entities.OnBoardingPopupChoiceEntity

// OnBoardingPopupChoiceEntity에서 OnBoardingChoice로 매핑
object OnBoardingChoiceMapper {
    /***
     * 텍스트(label), 설명(descriptionDisPlay), 이미지(imageUrl) 유무에 따라 선택지 타입을 정한다.
     * 맞는 조합이 없으면 index 0, 빈 설명으로 Text를 만든다.
     * */
    fun toOnBoardingChoice(item: OnBoardingPopupChoiceEntity, index: Int): OnBoardingChoice {
        // Only CHOICE and PROFILE get presence checks; any other type goes straight to the plain
        // Text fallback at the end.
        return when (item.type) {
            ChoiceType.CHOICE -> {
                // For CHOICE the shown text is the player class name whenever playerClassId is
                // set, and content only when it is null. For example, playerClassId = 3 with
                // playerClassName null gives an empty resultContent, so this entity can only land
                // in ImageDes or the fallback.
                val resultContent = if (item.playerClassId == null) item.content else {
                    // A missing class name becomes an empty string, which counts as blank in every
                    // check below.
                    item.playerClassName
                        ?: ""
                }
                // The five conditions never overlap. Blank text without both image and description
                // falls through to the final else: no image and no description, image only, or
                // description only.
                if (resultContent.isNotBlank() && item.descriptionDisPlay == null && item.imageUrl.isBlank()) {
                    // Text only: non-blank text, no description and a blank image URL; the
                    // caller's index is forwarded unchanged as maxLine.
                    OnBoardingChoice.Text(
                        choiceId = item.choiceId,
                        popupId = item.popupId,
                        text = resultContent,
                        maxLine = index,
                        descriptionEffect = item.descriptionEffect,
                        enable = item.enable
                    )
                } else if (resultContent.isBlank() && item.descriptionDisPlay != null && item.imageUrl.isNotBlank()) {
                    OnBoardingChoice.ImageDes(
                        choiceId = item.choiceId,
                        popupId = item.popupId,
                        imageUrl = item.imageUrl,
                        descriptionDisplay = item.descriptionDisPlay,
                        maxLine = index,
                        descriptionEffect = item.descriptionEffect,
                        enable = item.enable
                    )
                } else if (resultContent.isNotBlank() && item.descriptionDisPlay == null && item.imageUrl.isNotBlank()) {
                    OnBoardingChoice.ImageText(
                        choiceId = item.choiceId,
                        popupId = item.popupId,
                        imageUrl = item.imageUrl,
                        text = resultContent,
                        maxLine = index,
                        descriptionEffect = item.descriptionEffect,
                        enable = item.enable
                    )
                } else if (resultContent.isNotBlank() && item.descriptionDisPlay != null && item.imageUrl.isNotBlank()) {
                    OnBoardingChoice.ImageTextDes(
                        choiceId = item.choiceId,
                        popupId = item.popupId,
                        imageUrl = item.imageUrl,
                        text = resultContent,
                        descriptionDisplay = item.descriptionDisPlay,
                        maxLine = index,
                        descriptionEffect = item.descriptionEffect,
                        enable = item.enable
                    )
                } else if (resultContent.isNotBlank() && item.descriptionDisPlay != null && item.imageUrl.isBlank()) {
                    // Text with a description but no image; this is the only non-fallback branch
                    // reached when imageUrl is blank but a description exists.
                    OnBoardingChoice.TextDes(
                        choiceId = item.choiceId,
                        popupId = item.popupId,
                        text = resultContent,
                        descriptionDisplay = item.descriptionDisPlay,
                        maxLine = index,
                        descriptionEffect = item.descriptionEffect,
                        enable = item.enable
                    )
                } else {
                    // The fallback reads item.content directly rather than resultContent, so a set
                    // playerClassId does not change its text. maxLine is forced to 0 and effects
                    // to an empty map.
                    OnBoardingChoice.Text(
                        choiceId = item.choiceId,
                        popupId = item.popupId,
                        text = item.content,
                        maxLine = 0,
                        descriptionEffect = emptyMap(),
                        enable = item.enable
                    ) // empty로 넣어야함.
                }
            }

            // PROFILE uses item.content as its text with no player class substitution, and passes
            // imageUrl and imageId as the profile URL and id.
            ChoiceType.PROFILE -> {
                // Each branch except the fallback requires a non-blank imageUrl, and the first
                // three cover every non-blank case, so the fallback is reached exactly when
                // imageUrl is blank.
                if (item.content.isNotBlank() && item.descriptionDisPlay != null && item.imageUrl.isNotBlank()) {
                    OnBoardingChoice.ProfileTextDes(
                        choiceId = item.choiceId,
                        popupId = item.popupId,
                        profileUrl = item.imageUrl,
                        profileId = item.imageId,
                        text = item.content,
                        descriptionDisplay = item.descriptionDisPlay,
                        maxLine = index,
                        descriptionEffect = item.descriptionEffect,
                        enable = item.enable
                    )
                } else if (item.content.isBlank() && item.descriptionDisPlay != null && item.imageUrl.isNotBlank()) {
                    OnBoardingChoice.ProfileDes(
                        choiceId = item.choiceId,
                        popupId = item.popupId,
                        profileUrl = item.imageUrl,
                        profileId = item.imageId,
                        descriptionDisplay = item.descriptionDisPlay,
                        maxLine = index,
                        descriptionEffect = item.descriptionEffect,
                        enable = item.enable
                    )
                } else if (item.descriptionDisPlay == null && item.imageUrl.isNotBlank()) {
                    // Chosen whenever there is an image and no description, whatever the content
                    // is, so the text passed may be blank.
                    OnBoardingChoice.ProfileText(
                        choiceId = item.choiceId,
                        popupId = item.popupId,
                        profileUrl = item.imageUrl,
                        profileId = item.imageId,
                        text = item.content,
                        maxLine = index,
                        descriptionEffect = item.descriptionEffect,
                        enable = item.enable
                    )
                } else {
                    // Reached only for a blank imageUrl; it uses maxLine 0 and empty effects, as
                    // the CHOICE fallback does.
                    OnBoardingChoice.Text(
                        choiceId = item.choiceId,
                        popupId = item.popupId,
                        text = item.content,
                        maxLine = 0,
                        descriptionEffect = emptyMap(),
                        enable = item.enable
                    )
                }
            }

            else -> {
                // Any other choice type: plain content text, maxLine 0, no description effects,
                // with only the ids and enable copied.
                OnBoardingChoice.Text(
                    choiceId = item.choiceId,
                    popupId = item.popupId,
                    text = item.content,
                    maxLine = 0,
                    descriptionEffect = emptyMap(),
                    enable = item.enable
                )
            }
        }
    }
}
