/*
 * Builds a LoginWithEmailMutation.Me from Me.FIELDS[0] and a Fragments wrapper whose content
 * UserDtoReader reads from Fragments.FIELDS[0]. Each !! throws on a null read.
 */
package com.evnetra.welnezo.data

//Reader
object MeReader : kotlin.Function1<com.apollographql.apollo.api.ResponseReader, LoginWithEmailMutation.Me> {
    override fun invoke(reader: com.apollographql.apollo.api.ResponseReader): LoginWithEmailMutation.Me {
        return LoginWithEmailMutation.Me(
            reader.h(LoginWithEmailMutation.Me.FIELDS[0])!!,
            LoginWithEmailMutation.Me.Fragments(
                reader.e(LoginWithEmailMutation.Me.Fragments.FIELDS[0],UserDtoReader)!!
            )
        )
    }

}
