/*
 * Wraps UserDto.fromReader in the Function1 shape that ResponseReader.readFragment accepts, so one
 * shared INSTANCE can be passed wherever a UserDto fragment is read from a response.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.functions.Function1

internal class UpdateUserPushInfoFragmentsUserDtoReader : Function1<ResponseReader, com.evnetra.welnezo.data.graphql.fragment.UserDto> {
    override fun invoke(reader: ResponseReader): com.evnetra.welnezo.data.graphql.fragment.UserDto =
        com.evnetra.welnezo.data.graphql.fragment.UserDto.fromReader(reader)

    companion object {
        @JvmField
        val INSTANCE: UpdateUserPushInfoFragmentsUserDtoReader = UpdateUserPushInfoFragmentsUserDtoReader()
    }
}
