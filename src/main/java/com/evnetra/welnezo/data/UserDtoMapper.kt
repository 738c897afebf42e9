/*
 * Wraps UserDto.fromReader as a (ResponseReader) -> UserDto function, so LoginWithSsoMeMapper can
 * pass it to readFragment.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.UserDto

object UserDtoMapper : (ResponseReader) -> UserDto {
    override fun invoke(reader: ResponseReader): UserDto {
        return UserDto.fromReader(reader)
    }
}
