/*
 * Builds UserHistoryListQuery.ListUserStoryHistoryV3 by reading __typename, then the history list,
 * with each element parsed through UserHistoryListItemsReader.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

object UserHistoryListDataReader: Function1<ResponseReader, UserHistoryListQuery.ListUserStoryHistoryV3> {
    override fun invoke(reader: ResponseReader): UserHistoryListQuery.ListUserStoryHistoryV3 = reader.run {
        val __typename = readString(UserHistoryListQuery.ListUserStoryHistoryV3.responseFields[0])!!
        // The list and every element must be non-null: a single null entry throws rather than
        // being dropped, while an empty list stays empty.
        val list = readList(UserHistoryListQuery.ListUserStoryHistoryV3.responseFields[1], UserHistoryListItemsReader)!!.map {
            it!!
        }
        UserHistoryListQuery.ListUserStoryHistoryV3(
            __typename = __typename,
            list = list
        )
    }
}
