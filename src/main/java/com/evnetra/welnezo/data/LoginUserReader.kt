/*
 * Builds a LoginWithEmailMutation.LoginUser from LoginUser.FIELDS 0, 1 and 2 in order, handing the
 * second to MeReader. Each !! throws when its read yields null.
 */
package com.evnetra.welnezo.data

//Reader
object LoginUserReader : kotlin.Function1<com.apollographql.apollo.api.ResponseReader, LoginWithEmailMutation.LoginUser> {
    override fun invoke(reader: com.apollographql.apollo.api.ResponseReader): LoginWithEmailMutation.LoginUser {
        return LoginWithEmailMutation.LoginUser(
            reader.h(LoginWithEmailMutation.LoginUser.FIELDS[0])!!,
            reader.d(LoginWithEmailMutation.LoginUser.FIELDS[1], MeReader)!!,
            reader.h(LoginWithEmailMutation.LoginUser.FIELDS[2])!!
        )
    }

}
