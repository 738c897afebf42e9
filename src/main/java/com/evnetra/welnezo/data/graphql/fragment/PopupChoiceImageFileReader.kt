/*
 * Builds an OnBoardingPopupsDto.PopupChoiceImageFile for a popup choice's imageFile by reading
 * __typename, priority and url at RESPONSE_FIELDS indices 0 to 2. If any of the three is null, !!
 * throws a NullPointerException.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object PopupChoiceImageFileReader : (ResponseReader) -> OnBoardingPopupsDto.PopupChoiceImageFile {
    override fun invoke(reader: ResponseReader): OnBoardingPopupsDto.PopupChoiceImageFile {
        return OnBoardingPopupsDto.PopupChoiceImageFile(
            __typename = reader.readString(OnBoardingPopupsDto.PopupChoiceImageFile.RESPONSE_FIELDS[0])!!,
            priority = reader.readInt(OnBoardingPopupsDto.PopupChoiceImageFile.RESPONSE_FIELDS[1])!!,
            url = reader.readString(OnBoardingPopupsDto.PopupChoiceImageFile.RESPONSE_FIELDS[2])!!
        )
    }
}
