/*
 * Top-level reader for the makeChoice payload. It walks MakeChoice.RESPONSE_FIELDS by index and
 * hands each nested object to its own reader for story items, choice result, user selected choice
 * and achievement. Only __typename is forced non-null; the other six values go to the constructor
 * as read.
 */
package com.evnetra.welnezo.data.graphql.Queries

import readers.DoubleFieldReader
import readers.IntFieldReader
import response.ResponseReader

@Suppress("NAME_SHADOWING")
internal object MakeChoiceDataReader : Function1<ResponseReader, MakeChoiceMutation.MakeChoice> {
  override operator fun invoke(reader: ResponseReader): MakeChoiceMutation.MakeChoice {
    // Indices 0 to 6 must follow the order of RESPONSE_FIELDS, so reordering that array without
    // updating these reads would put values in the wrong constructor arguments.
    val fields = MakeChoiceMutation.MakeChoice.RESPONSE_FIELDS
    val __typename = reader.readString(fields[0])!!
    val lastViewedAt = DoubleFieldReader.readDouble(reader, fields[1])
    val lastViewedIndex = IntFieldReader.readInt(reader, fields[2])
    // A missing storyItems list stays null, while a null element within it throws at !!.
    val storyItems = reader.readList(fields[3], MakeChoiceStoryItemsListReader)?.map { it!! }
    val choiceResult = reader.readObject<MakeChoiceMutation.ChoiceResult>(fields[4],
        MakeChoiceChoiceResultReader)
    val userSelectedChoice = reader.readObject<MakeChoiceMutation.UserSelectedChoice>(fields[5],
        MakeChoiceUserSelectedChoiceReader)
    val achievement = reader.readObject<MakeChoiceMutation.Achievement>(fields[6],
        MakeChoiceAchievementReader)
    return MakeChoiceMutation.MakeChoice(
      __typename,
      lastViewedAt,
      lastViewedIndex,
      storyItems,
      choiceResult,
      userSelectedChoice,
      achievement
    )
  }
}
