package com.evnetra.welnezo.data

import com.evnetra.welnezo.data.graphql.fragment.UserDto

object PurchaseCoinUserReader : Function1<com.apollographql.apollo.api.internal.ResponseReader, PurchaseProductMutation.User> {
    override
    /**
     * A null FIELDS[0] or a null UserDto fragment throws NullPointerException before any User is
     * built.
     */
    fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): PurchaseProductMutation.User = PurchaseProductMutation.User(
            reader.readString(PurchaseProductMutation.User.FIELDS[0])!!,
            PurchaseProductMutation.User.Fragments(reader.readFragment<UserDto>(PurchaseProductMutation.User.Fragments.FIELDS[0],
                    PurchaseUserDtoReader)!!))
}
