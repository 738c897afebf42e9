/*
 * Wraps UserDto.fromReader as a Function1, so PurchaseCoinUserReader can pass it as the fragment
 * reader.
 */
package com.evnetra.welnezo.data

import com.evnetra.welnezo.data.graphql.fragment.UserDto

object PurchaseUserDtoReader : Function1<com.apollographql.apollo.api.internal.ResponseReader, UserDto> {
    override
    fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): UserDto = UserDto.fromReader(reader= reader)
}
