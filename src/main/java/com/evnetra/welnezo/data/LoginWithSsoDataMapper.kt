/*
 * Turns an Apollo ResponseReader into LoginWithSsoData by reading the type name, the nested me
 * object through LoginWithSsoMeMapper, and then the token.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import loginwithsso.LoginWithSsoData

object LoginWithSsoDataMapper : (ResponseReader) -> LoginWithSsoData {
    override fun invoke(reader: ResponseReader): LoginWithSsoData {
        val fields = LoginWithSsoData.RESPONSE_FIELDS
        // If a field reads as null, its !! throws, so no partial object is built.
        val typename = reader.readString(fields[0])!!
        val me = reader.readObject(fields[1], LoginWithSsoMeMapper)!!
        val token = reader.readString(fields[2])!!
        return LoginWithSsoData(typename, me, token)
    }
}
