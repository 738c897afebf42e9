/*
 * Lets readList treat each storyItems element as an object and forward it to
 * MakeChoiceStoryItemReader; MakeChoiceDataReader supplies this reader to readList.
 */
package com.evnetra.welnezo.data.graphql.Queries

import response.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object MakeChoiceStoryItemsListReader : Function1<ResponseReader.ListItemReader,
    MakeChoiceMutation.StoryItem> {
  override operator fun invoke(reader: ResponseReader.ListItemReader): MakeChoiceMutation.StoryItem =
      reader.readObject(MakeChoiceStoryItemReader)
}
