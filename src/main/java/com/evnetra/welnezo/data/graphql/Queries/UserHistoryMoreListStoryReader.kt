/*
 * Builds the story of a UserHistoryMoreListQuery entry from __typename and the horizontal cover
 * fragment read by StoryHorizontalCoverDtoReader, whereas UserHistoryListStoryReader reads the
 * vertical cover.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

object UserHistoryMoreListStoryReader: Function1<ResponseReader, UserHistoryMoreListQuery.Story> {
    override fun invoke(reader: ResponseReader): UserHistoryMoreListQuery.Story = reader.run {
        val __typename = readString(UserHistoryMoreListQuery.Story.responseFields[0])!!
        // A missing fragment throws through !!, failing the whole entry.
        val fragments = UserHistoryMoreListQuery.Story.Fragments(
            storyHorizontalCoverDto = readFragment(UserHistoryMoreListQuery.Story.Fragments.responseFields[0]) { reader -> StoryHorizontalCoverDtoReader(reader) }!!
        )
        UserHistoryMoreListQuery.Story(
            __typename = __typename,
            fragments = fragments
        )
    }
}
