/*
 * Holds an onboarding popups result as nested immutable data classes. The top level is a nullable
 * list of popups, and each popup has a type, a description, display flags, an optional character,
 * choices and profile images. Nullable fields and lists mark values that may be absent.
 */
package app.graphql.adapter2

import com.evnetra.welnezo.data.graphql.type.ONBOARDING_POPUP_TYPE
import com.evnetra.welnezo.data.graphql.type.STATUS
import json.JsonMapParams

data class OnBoardingPopupsDto(
  val onboardingPopups: List<OnboardingPopup>?
) {
  data class OnboardingPopup(
    val popupId: Int,
    val type: ONBOARDING_POPUP_TYPE,
    val description: String,
    val canUploadProfileImage: Boolean,
    val visibleConditions: List<JsonMapParams>?,
    val onlyName: Boolean,
    val character: Character?,
    val popupChoices: List<PopupChoice>?,
    val popupProfileImages: List<PopupProfileImage>?
  )

  data class Character(
    val name: String,
    val displayName: String,
    val imageFileId: Int?,
    val imageFile: ImageFile?
  )

  data class ImageFile(val link: String)

  /**
   * Differs from ImageFile only by also carrying fileId, and is used for choice images.
   */
  data class ImageFile1(
    val fileId: Int,
    val link: String
  )

  data class PopupChoice(
    val playerClassId: Int?,
    val popupChoiceId: Int,
    val content: String?,
    val choiceProps: JsonMapParams?,
    val status: STATUS,
    val playerClass: PlayerClass?,
    val imageFile: ImageFile1?
  )

  data class PlayerClass(
    val name: String
  )

  /**
   * Unlike most nested objects here, profileImageFile is required, not nullable.
   */
  data class PopupProfileImage(
    val popupId: Int,
    val profileImageFileId: Int,
    val profileImageFile: ProfileImageFile
  )

  data class ProfileImageFile(
    val link: String
  )
}
