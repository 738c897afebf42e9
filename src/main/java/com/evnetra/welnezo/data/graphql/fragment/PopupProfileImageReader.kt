/*
 * Builds a PopupProfileImage from a response object by reading __typename, priority,
 * displayPriority and a nested profileImageFile that ProfileImageFileReader parses.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object PopupProfileImageReader : (ResponseReader) -> OnBoardingPopupsDto.PopupProfileImage {
    override fun invoke(reader: ResponseReader): OnBoardingPopupsDto.PopupProfileImage {
        // Every field, including the nested profileImageFile object, is required. A null anywhere
        // throws a NullPointerException and fails the parse of the enclosing popup.
        return OnBoardingPopupsDto.PopupProfileImage(
            __typename = reader.readString(OnBoardingPopupsDto.PopupProfileImage.RESPONSE_FIELDS[0])!!,
            priority = reader.readInt(OnBoardingPopupsDto.PopupProfileImage.RESPONSE_FIELDS[1])!!,
            displayPriority = reader.readInt(OnBoardingPopupsDto.PopupProfileImage.RESPONSE_FIELDS[2])!!,
            profileImageFile = reader.readObject(
                OnBoardingPopupsDto.PopupProfileImage.RESPONSE_FIELDS[3],
                ProfileImageFileReader
            )!!
        )
    }
}
