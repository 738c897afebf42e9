/*
 * Reads the me object by taking its type name, then the UserDto fragment, which it wraps in
 * LoginWithSsoFragments.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import loginwithsso.LoginWithSsoMe

object LoginWithSsoMeMapper : (ResponseReader) -> LoginWithSsoMe {
    override fun invoke(reader: ResponseReader): LoginWithSsoMe {
        val typename = reader.readString(LoginWithSsoMe.RESPONSE_FIELDS[0])!!
        // UserDtoMapper parses the fragment, and the !! throws if the fragment reads as null.
        val userDto = reader.readFragment(LoginWithSsoMe.LoginWithSsoFragments.RESPONSE_FIELDS[0], UserDtoMapper)!!
        val fragments = LoginWithSsoMe.LoginWithSsoFragments(userDto)
        return LoginWithSsoMe(typename, fragments)
    }
}
