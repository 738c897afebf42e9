/*
 * Builds an UpdatePushMutation.UpdateUserPushInfo from a response by reading __typename and then
 * the nested UserDto fragment through the shared
 * UpdateUserPushInfoFragmentsUserDtoReader.INSTANCE; both are required, so a null for either
 * throws at its non-null assertion.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.functions.Function1

internal class UpdateUserPushInfoReader : Function1<ResponseReader, UpdatePushMutation.UpdateUserPushInfo> {
    override fun invoke(reader: ResponseReader): UpdatePushMutation.UpdateUserPushInfo = reader.run {
        UpdatePushMutation.UpdateUserPushInfo(
            __typename = reader.readString(UpdatePushMutation.UpdateUserPushInfo.fields[0])!!,
            fragments = UpdatePushMutation.UpdateUserPushInfo.Fragments(
                userDto = reader.readFragment(UpdatePushMutation.UpdateUserPushInfo.Fragments.fields[0], UpdateUserPushInfoFragmentsUserDtoReader.INSTANCE)!! as com.evnetra.welnezo.data.graphql.fragment.UserDto
            )
        )
    }

    companion object {
        @JvmField
        val INSTANCE: UpdateUserPushInfoReader = UpdateUserPushInfoReader()
    }
}
