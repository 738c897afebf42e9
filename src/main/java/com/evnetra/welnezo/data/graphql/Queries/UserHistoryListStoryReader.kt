package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds the story of a history entry by reading __typename, then the vertical cover fragment
 * through StoryVerticalCoverDtoReader, and wrapping both in UserHistoryListQuery.Story.
 */
object UserHistoryListStoryReader: Function1<ResponseReader, UserHistoryListQuery.Story> {
    override fun invoke(reader: ResponseReader): UserHistoryListQuery.Story = reader.run {
        val __typename = readString(UserHistoryListQuery.Story.responseFields[0])!!
        // A null fragment throws here, so every history entry must carry this cover data.
        val fragments = UserHistoryListQuery.Story.Fragments(
            storyVerticalCoverDto = readFragment(UserHistoryListQuery.Story.Fragments.responseFields[0]) { reader -> StoryVerticalCoverDtoReader(reader) }!!
        )
        UserHistoryListQuery.Story(
            __typename = __typename,
            fragments = fragments
        )
    }
}
