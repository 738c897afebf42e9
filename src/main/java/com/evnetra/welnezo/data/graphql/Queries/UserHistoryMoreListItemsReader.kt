/*
 * Reads each element of the UserHistoryMoreListQuery list as a nested object and delegates it to
 * UserHistoryMoreListEntryReader, which builds a UserHistoryMoreListQuery.List.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

object UserHistoryMoreListItemsReader: Function1<ResponseReader.ListItemReader, UserHistoryMoreListQuery.List> {
    override fun invoke(reader: ResponseReader.ListItemReader): UserHistoryMoreListQuery.List = reader.run {
        readObject<UserHistoryMoreListQuery.List> {
            UserHistoryMoreListEntryReader(it)
        }
    }
}
