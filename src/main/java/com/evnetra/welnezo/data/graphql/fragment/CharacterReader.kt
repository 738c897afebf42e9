/*
 * Maps a response object to an OnBoardingPopupsDto.Character by reading RESPONSE_FIELDS indices 0
 * to 4 in order, and hands the nested image object to CharacterImageFileReader.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object CharacterReader : (ResponseReader) -> OnBoardingPopupsDto.Character {
    override fun invoke(reader: ResponseReader): OnBoardingPopupsDto.Character {
        // A null __typename, name or greetings throws through !!, but greetingsTotalCount and
        // imageFile may stay null.
        return OnBoardingPopupsDto.Character(
            __typename = reader.readString(OnBoardingPopupsDto.Character.RESPONSE_FIELDS[0])!!,
            name = reader.readString(OnBoardingPopupsDto.Character.RESPONSE_FIELDS[1])!!,
            greetings = reader.readString(OnBoardingPopupsDto.Character.RESPONSE_FIELDS[2])!!,
            greetingsTotalCount = reader.readInt(OnBoardingPopupsDto.Character.RESPONSE_FIELDS[3]),
            imageFile = reader.readObject(OnBoardingPopupsDto.Character.RESPONSE_FIELDS[4], CharacterImageFileReader)
        )
    }
}
