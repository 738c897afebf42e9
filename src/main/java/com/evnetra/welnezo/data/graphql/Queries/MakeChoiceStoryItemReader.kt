/*
 * Builds one StoryItem from a response object. It reads the required __typename, parses the
 * ItemDto fragment through StoryItemFragmentsItemDtoReader, and wraps it in Fragments.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.evnetra.welnezo.data.graphql.fragment.ItemDto
import response.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object MakeChoiceStoryItemReader : Function1<ResponseReader, MakeChoiceMutation.StoryItem> {
  override operator fun invoke(reader: ResponseReader): MakeChoiceMutation.StoryItem {
    val __typename = reader.readString(MakeChoiceMutation.StoryItem.RESPONSE_FIELDS[0])!!
    // Throws at !! when readFragment returns null, so every StoryItem carries an ItemDto.
    val itemDto: ItemDto = reader.readFragment(
        MakeChoiceMutation.StoryItem.Fragments.RESPONSE_FIELDS[0],
        StoryItemFragmentsItemDtoReader
    )!!
    val fragments = MakeChoiceMutation.StoryItem.Fragments(itemDto)
    return MakeChoiceMutation.StoryItem(__typename, fragments)
  }
}
