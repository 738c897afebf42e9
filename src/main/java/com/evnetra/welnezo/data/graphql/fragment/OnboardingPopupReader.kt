/*
 * Turns one onboarding popup response object into an OnBoardingPopupsDto.OnboardingPopup by
 * reading each field at its RESPONSE_FIELDS index. Nested data goes to other readers:
 * CharacterReader for character, and VisibleConditionReader, PopupChoicesReader and
 * PopupProfileImagesReader for the three lists. OnboardingPopupsReader calls this reader once for
 * each popup in a list.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.type.ONBOARDING_POPUP_TYPE

internal object OnboardingPopupReader : (ResponseReader) -> OnBoardingPopupsDto.OnboardingPopup {
    override fun invoke(reader: ResponseReader): OnBoardingPopupsDto.OnboardingPopup {
        // If a field marked !! is null, a NullPointerException aborts the whole parse. The three
        // lists and character may be null, but map { it!! } throws on a null element inside a list
        // that is present. The type string is matched against each ONBOARDING_POPUP_TYPE rawValue
        // in turn, so a string that matches nothing becomes UNKNOWN__ and does not fail, while a
        // null type still throws.
        return OnBoardingPopupsDto.OnboardingPopup(
            __typename = reader.readString(OnBoardingPopupsDto.OnboardingPopup.RESPONSE_FIELDS[0])!!,
            displayPriority = reader.readInt(OnBoardingPopupsDto.OnboardingPopup.RESPONSE_FIELDS[1])!!,
            // Unknown raw values fall back to UNKNOWN__
            type = reader.readString(OnBoardingPopupsDto.OnboardingPopup.RESPONSE_FIELDS[2])!!.let { rawValue ->
                ONBOARDING_POPUP_TYPE.values().firstOrNull { it.rawValue == rawValue }
                    ?: ONBOARDING_POPUP_TYPE.UNKNOWN__
            },
            image = reader.readString(OnBoardingPopupsDto.OnboardingPopup.RESPONSE_FIELDS[3])!!,
            enabled = reader.readBoolean(OnBoardingPopupsDto.OnboardingPopup.RESPONSE_FIELDS[4])!!,
            visibleConditions = reader.readList(
                OnBoardingPopupsDto.OnboardingPopup.RESPONSE_FIELDS[5],
                VisibleConditionReader
            )?.map { it!! },
            characterImageOn = reader.readBoolean(OnBoardingPopupsDto.OnboardingPopup.RESPONSE_FIELDS[6])!!,
            character = reader.readObject(OnBoardingPopupsDto.OnboardingPopup.RESPONSE_FIELDS[7], CharacterReader),
            popupChoices = reader.readList(
                OnBoardingPopupsDto.OnboardingPopup.RESPONSE_FIELDS[8],
                PopupChoicesReader
            )?.map { it!! },
            popupProfileImages = reader.readList(
                OnBoardingPopupsDto.OnboardingPopup.RESPONSE_FIELDS[9],
                PopupProfileImagesReader
            )?.map { it!! }
        )
    }
}
