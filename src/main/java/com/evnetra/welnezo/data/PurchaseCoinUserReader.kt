/*
 * Builds a PurchaseProductMutation.User from the reader's value for User.FIELDS[0] and a UserDto
 * fragment for Fragments.FIELDS[0], which is obtained with PurchaseUserDtoReader. Both values are
 * asserted non-null, so a null throws NullPointerException.
 */
package com.evnetra.welnezo.data

import com.evnetra.welnezo.data.graphql.fragment.UserDto

object PurchaseCoinUserReader : Function1<j6.j_2, PurchaseProductMutation.User> {
    override
    fun invoke(reader: j6.j_2): PurchaseProductMutation.User = PurchaseProductMutation.User(
            reader.h(PurchaseProductMutation.User.FIELDS[0])!!,
            PurchaseProductMutation.User.Fragments(reader.e<UserDto>(PurchaseProductMutation.User.Fragments.FIELDS[0],
                    PurchaseUserDtoReader)!!))
}
