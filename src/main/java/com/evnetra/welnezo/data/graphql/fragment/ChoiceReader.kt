/*
 * Builds a SelectedChoiceDto.Choice from the first two entries of that type's fields array; either
 * value being null throws.
 */
package com.evnetra.welnezo.data.graphql.fragment

import response.ResponseReader

internal class ChoiceReader : Function1<ResponseReader, Any?> {
  override fun invoke(reader: ResponseReader): Any? {
    val id = reader.h(SelectedChoiceDto.Choice.fields[0])!!
    val rootListItemKey = reader.h(SelectedChoiceDto.Choice.fields[1])!!
    return SelectedChoiceDto.Choice(id, rootListItemKey)
  }
}
