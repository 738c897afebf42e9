/*
 * Builds a ProfileImageFile from its required __typename and url strings. PopupProfileImageReader
 * calls it through readObject for each profile image's profileImageFile.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProfileImageFileReader : (ResponseReader) -> OnBoardingPopupsDto.ProfileImageFile {
    override fun invoke(reader: ResponseReader): OnBoardingPopupsDto.ProfileImageFile {
        return OnBoardingPopupsDto.ProfileImageFile(
            __typename = reader.readString(OnBoardingPopupsDto.ProfileImageFile.RESPONSE_FIELDS[0])!!,
            url = reader.readString(OnBoardingPopupsDto.ProfileImageFile.RESPONSE_FIELDS[1])!!
        )
    }
}
