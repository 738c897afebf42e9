/*
 * Maps one popup choice response object to an OnBoardingPopupsDto.PopupChoice. It combines scalar
 * reads, a custom-type read and a STATUS enum lookup with the nested PlayerClassReader and
 * PopupChoiceImageFileReader. PopupChoicesReader calls it for each list item.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.type.STATUS
import customtype.VisibleCondition

internal object PopupChoiceReader : (ResponseReader) -> OnBoardingPopupsDto.PopupChoice {
    override fun invoke(reader: ResponseReader): OnBoardingPopupsDto.PopupChoice {
        // Only __typename, value and status are forced non-null. The image field must be declared
        // as a ResponseField.CustomTypeField at index 4, or the cast throws a ClassCastException.
        // A status string that matches no rawValue becomes STATUS.UNKNOWN__.
        return OnBoardingPopupsDto.PopupChoice(
            __typename = reader.readString(OnBoardingPopupsDto.PopupChoice.RESPONSE_FIELDS[0])!!,
            displayPriority = reader.readInt(OnBoardingPopupsDto.PopupChoice.RESPONSE_FIELDS[1]),
            value = reader.readInt(OnBoardingPopupsDto.PopupChoice.RESPONSE_FIELDS[2])!!,
            name = reader.readString(OnBoardingPopupsDto.PopupChoice.RESPONSE_FIELDS[3]),
            image = reader.readCustomType<VisibleCondition>(OnBoardingPopupsDto.PopupChoice.RESPONSE_FIELDS[4] as
                    ResponseField.CustomTypeField),
            // Unknown raw values fall back to UNKNOWN__
            status = reader.readString(OnBoardingPopupsDto.PopupChoice.RESPONSE_FIELDS[5])!!.let { rawValue ->
                STATUS.values().firstOrNull { it.rawValue == rawValue } ?: STATUS.UNKNOWN__
            },
            playerClass = reader.readObject(OnBoardingPopupsDto.PopupChoice.RESPONSE_FIELDS[6], PlayerClassReader),
            imageFile = reader.readObject(OnBoardingPopupsDto.PopupChoice.RESPONSE_FIELDS[7], PopupChoiceImageFileReader)
        )
    }
}
