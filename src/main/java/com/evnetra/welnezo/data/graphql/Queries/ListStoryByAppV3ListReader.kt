/*
 * Builds one story entry: it reads the first response field as a string, then reads the
 * StoryVerticalCoverDto fragment through StoryVerticalCoverDtoReader and wraps it in Fragments.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.StoryVerticalCoverDto

internal object ListStoryByAppV3ListReader:Function1<ResponseReader,MainTabGenreSectionQuery.List>{override fun invoke(reader:ResponseReader)=run{val __responseName=reader.readString(MainTabGenreSectionQuery.List.RESPONSE_FIELDS[0])!!
// A null string or fragment fails the !! check and throws.
val __storyVerticalCoverDto=reader.readFragment<StoryVerticalCoverDto>(MainTabGenreSectionQuery.List.Fragments.RESPONSE_FIELDS[0],StoryVerticalCoverDtoReader)!!
val __fragments=MainTabGenreSectionQuery.List.Fragments(__storyVerticalCoverDto)
MainTabGenreSectionQuery.List(__responseName,__fragments)}}
