package com.evnetra.welnezo.data

//Reader
object MeReader : kotlin.Function1<com.apollographql.apollo.api.internal.ResponseReader, LoginWithEmailMutation.Me> {
    /**
     * Reads typename, then the UserDto fragment. A missing fragment throws NullPointerException.
     */
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): LoginWithEmailMutation.Me {
        return LoginWithEmailMutation.Me(
            reader.readString(LoginWithEmailMutation.Me.FIELDS[0])!!,
            LoginWithEmailMutation.Me.Fragments(
                reader.readFragment(LoginWithEmailMutation.Me.Fragments.FIELDS[0],UserDtoReader)!!
            )
        )
    }

}
