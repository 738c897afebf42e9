/*
 * Wraps UserDto.fromReader as a function object, which MeReader passes along to read the Me user
 * fragment.
 */
package com.evnetra.welnezo.data

import com.evnetra.welnezo.data.graphql.fragment.UserDto

//Reader
object UserDtoReader : Function1<com.apollographql.apollo.api.internal.ResponseReader, UserDto> {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): UserDto {
        return UserDto.fromReader(reader)
    }

}
