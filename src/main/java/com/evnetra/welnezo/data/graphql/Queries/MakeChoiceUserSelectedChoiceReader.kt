/*
 * Reads the userSelectedChoice object: __typename must be present, while index comes from
 * IntFieldReader and is passed to the constructor as returned.
 */
package com.evnetra.welnezo.data.graphql.Queries

import readers.IntFieldReader
import response.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object MakeChoiceUserSelectedChoiceReader : Function1<ResponseReader,
    MakeChoiceMutation.UserSelectedChoice> {
  override operator fun invoke(reader: ResponseReader): MakeChoiceMutation.UserSelectedChoice {
    // Slot 0 of RESPONSE_FIELDS is read as __typename and slot 1 as index, so the array order must
    // match.
    val fields = MakeChoiceMutation.UserSelectedChoice.RESPONSE_FIELDS
    val __typename = reader.readString(fields[0])!!
    val index = IntFieldReader.readInt(reader, fields[1])
    return MakeChoiceMutation.UserSelectedChoice(__typename, index)
  }
}
