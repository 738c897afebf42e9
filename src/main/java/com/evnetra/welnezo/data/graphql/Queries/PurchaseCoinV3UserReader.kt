/*
 * Reads the user object of a coin purchase: the required __typename plus the UserInfoDto fragment
 * parsed by PurchaseCoinUserFragmentsUserInfoDtoReader, packed into User and its Fragments
 * wrapper.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.evnetra.welnezo.data.graphql.fragment.UserInfoDto
import response.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object PurchaseCoinV3UserReader : Function1<ResponseReader, PurchaseCoinMutation.User> {
  override operator fun invoke(reader: ResponseReader): PurchaseCoinMutation.User {
    val __typename = reader.readString(PurchaseCoinMutation.User.RESPONSE_FIELDS[0])!!
    // A null fragment result throws at !!, so every User returned carries a UserInfoDto.
    val userInfoDto: UserInfoDto = reader.readFragment(
        PurchaseCoinMutation.User.Fragments.RESPONSE_FIELDS[0],
        PurchaseCoinUserFragmentsUserInfoDtoReader
    )!!
    val fragments = PurchaseCoinMutation.User.Fragments(userInfoDto)
    return PurchaseCoinMutation.User(__typename, fragments)
  }
}
