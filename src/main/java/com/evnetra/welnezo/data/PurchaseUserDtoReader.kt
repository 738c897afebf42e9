package com.evnetra.welnezo.data

import com.evnetra.welnezo.data.graphql.fragment.UserDto

object PurchaseUserDtoReader : Function1<j6.j_2, UserDto> {
    override
    /**
     * Wraps UserDto.fromReader as a Function1 for PurchaseCoinUserReader.
     */
    fun invoke(reader: j6.j_2): UserDto = UserDto.fromReader(reader= reader)
}
