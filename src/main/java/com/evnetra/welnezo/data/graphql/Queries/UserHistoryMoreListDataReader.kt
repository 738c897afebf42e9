/*
 * Builds UserHistoryMoreListQuery.ListUserStoryHistoryV3 in the same steps as
 * UserHistoryListDataReader: it reads __typename, then the list, whose elements
 * UserHistoryMoreListItemsReader parses.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

object UserHistoryMoreListDataReader: Function1<ResponseReader, UserHistoryMoreListQuery.ListUserStoryHistoryV3> {
    override fun invoke(reader: ResponseReader): UserHistoryMoreListQuery.ListUserStoryHistoryV3 = reader.run {
        val __typename = readString(UserHistoryMoreListQuery.ListUserStoryHistoryV3.responseFields[0])!!
        // A null list or a null element throws, and an empty list yields an empty result.
        val list = readList(UserHistoryMoreListQuery.ListUserStoryHistoryV3.responseFields[1], UserHistoryMoreListItemsReader)!!.map {
            it!!
        }
        UserHistoryMoreListQuery.ListUserStoryHistoryV3(
            __typename = __typename,
            list = list
        )
    }
}
