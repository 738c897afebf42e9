/*
 * Builds an OnBoardingPopupsDto.CharacterImageFile from a response object by reading its
 * __typename and url strings, both required by !!. CharacterReader uses it through readObject for
 * a character's imageFile.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object CharacterImageFileReader : (ResponseReader) -> OnBoardingPopupsDto.CharacterImageFile {
    override fun invoke(reader: ResponseReader): OnBoardingPopupsDto.CharacterImageFile {
        return OnBoardingPopupsDto.CharacterImageFile(
            __typename = reader.readString(OnBoardingPopupsDto.CharacterImageFile.RESPONSE_FIELDS[0])!!,
            url = reader.readString(OnBoardingPopupsDto.CharacterImageFile.RESPONSE_FIELDS[1])!!
        )
    }
}
