/*
 * Turns one GraphQL response object into a WithdrawMutation.LeaveService, reading email and then
 * left_at by position in that type's fields list; a null email throws at the non-null assertion.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.functions.Function1
import util.ViewInflater

internal class LeaveServiceReader : Function1<ResponseReader, WithdrawMutation.LeaveService> {
    override fun invoke(reader: ResponseReader): WithdrawMutation.LeaveService = reader.run {
        WithdrawMutation.LeaveService(
            email = reader.readString(WithdrawMutation.LeaveService.fields[0])!!,
            left_at = ViewInflater.readDouble(reader, WithdrawMutation.LeaveService.fields[1])
        )
    }

    companion object {
        @JvmField
        val INSTANCE: LeaveServiceReader = LeaveServiceReader()
    }
}
