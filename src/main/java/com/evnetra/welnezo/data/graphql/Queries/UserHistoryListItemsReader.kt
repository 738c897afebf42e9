/*
 * Reads each history list element as a nested object and hands it to UserHistoryListEntryReader;
 * UserHistoryListDataReader passes this object to readList.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

object UserHistoryListItemsReader: Function1<ResponseReader.ListItemReader, UserHistoryListQuery.List> {
    override fun invoke(reader: ResponseReader.ListItemReader): UserHistoryListQuery.List = reader.run {
        readObject<UserHistoryListQuery.List> {
            UserHistoryListEntryReader(it)
        }
    }
}
