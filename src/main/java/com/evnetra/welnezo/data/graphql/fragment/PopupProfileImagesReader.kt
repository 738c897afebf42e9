/*
 * Wraps PopupProfileImageReader for list items, so OnboardingPopupReader can read
 * popupProfileImages with readList, one object per element.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object PopupProfileImagesReader : (ResponseReader.ListItemReader) -> OnBoardingPopupsDto.PopupProfileImage {
    override fun invoke(reader: ResponseReader.ListItemReader): OnBoardingPopupsDto.PopupProfileImage {
        return reader.readObject(PopupProfileImageReader)
    }
}
