/*
 * Builds one UserHistoryMoreListQuery.List from responseFields 0 to 2: __typename, an integer id,
 * and the story, which UserHistoryMoreListStoryReader parses.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

object UserHistoryMoreListEntryReader: Function1<ResponseReader, UserHistoryMoreListQuery.List> {
    override fun invoke(reader: ResponseReader): UserHistoryMoreListQuery.List = reader.run {
        val __typename = readString(UserHistoryMoreListQuery.List.responseFields[0])!!
        // readInt returns a nullable value, so a null id throws through !! instead of defaulting
        // to zero.
        val id = readInt(UserHistoryMoreListQuery.List.responseFields[1])!!
        val story = readObject<UserHistoryMoreListQuery.Story>(UserHistoryMoreListQuery.List.responseFields[2], UserHistoryMoreListStoryReader)!!
        UserHistoryMoreListQuery.List(
            __typename,
            id,
            story
        )
    }
}
