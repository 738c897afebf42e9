/*
 * Builds a PlayerClass from its __typename and name, both required by !!. PopupChoiceReader uses
 * it for a popup choice's optional playerClass field.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object PlayerClassReader : (ResponseReader) -> OnBoardingPopupsDto.PlayerClass {
    override fun invoke(reader: ResponseReader): OnBoardingPopupsDto.PlayerClass {
        return OnBoardingPopupsDto.PlayerClass(
            __typename = reader.readString(OnBoardingPopupsDto.PlayerClass.RESPONSE_FIELDS[0])!!,
            name = reader.readString(OnBoardingPopupsDto.PlayerClass.RESPONSE_FIELDS[1])!!
        )
    }
}
