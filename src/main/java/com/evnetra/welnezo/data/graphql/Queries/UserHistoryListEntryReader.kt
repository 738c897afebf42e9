/*
 * Builds one UserHistoryListQuery.List entry from responseFields 0 to 2: __typename, an integer
 * id, and the story, which UserHistoryListStoryReader parses.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

object UserHistoryListEntryReader: Function1<ResponseReader, UserHistoryListQuery.List> {
    override fun invoke(reader: ResponseReader): UserHistoryListQuery.List = reader.run {
        val __typename = readString(UserHistoryListQuery.List.responseFields[0])!!
        val id = readInt(UserHistoryListQuery.List.responseFields[1])!!
        val story = readObject<UserHistoryListQuery.Story>(UserHistoryListQuery.List.responseFields[2], UserHistoryListStoryReader)!!
        // The arguments are positional, so they must stay in the constructor's parameter order.
        UserHistoryListQuery.List(
            __typename,
            id,
            story
        )
    }
}
