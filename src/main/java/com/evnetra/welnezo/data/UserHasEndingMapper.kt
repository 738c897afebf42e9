/*
 * Reads UserHasEnding with nullEndingId as a string and isOpened as an int, and
 * EndingInfoItemMapper uses it for the optional userHasEnding field.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

class UserHasEndingMapper : (ResponseReader) -> UserHasEnding {
    /**
     * Both fields are required and throw at their !! casts when null.
     */
    override operator fun invoke(reader: ResponseReader): UserHasEnding = UserHasEnding(
        nullEndingId = reader.readString(UserHasEnding.RESPONSE_FIELDS[0])!!,
        isOpened = reader.readInt(UserHasEnding.RESPONSE_FIELDS[1])!!
    )

    companion object {
        val instance = UserHasEndingMapper()
    }
}
