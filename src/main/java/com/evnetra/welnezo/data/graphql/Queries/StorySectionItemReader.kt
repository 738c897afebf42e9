/*
 * Builds one StorySectionWithOptionQuery.List from a response object: the __typename string first,
 * then the StoryHorizontalCoverDto fragment read with StoryHorizontalCoverDtoReader, and
 * StorySectionListReader calls it for each list element.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.apollographql.apollo.api.ResponseReader

/**
 * Responsible for reading a class instance from a [ResponseReader]
 */
internal class StorySectionItemReader private constructor() : Function1<ResponseReader,
    StorySectionWithOptionQuery.List> {
  /**
   * The type name is read with !!, so a missing __typename throws before the fragment is read.
   */
  override fun invoke(responseReader: ResponseReader): StorySectionWithOptionQuery.List =
      StorySectionWithOptionQuery.List(
          __typename = responseReader.readString(StorySectionWithOptionQuery.List.responseFields[0])!!,
          fragments = responseReader.run {
            // The fragment result is forced non-null, so an element whose fragment is absent
            // throws and yields no item.
            StorySectionWithOptionQuery.List.Fragments(
                storyHorizontalCoverDto = readFragment(StorySectionWithOptionQuery.List.Fragments.responseFields[0], StoryHorizontalCoverDtoReader.instance)!!
            )
          }
      )

  companion object {
    val instance: StorySectionItemReader = StorySectionItemReader()
  }
}
