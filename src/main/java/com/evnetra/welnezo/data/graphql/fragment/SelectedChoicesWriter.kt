package com.evnetra.welnezo.data.graphql.fragment

import j6.l_2

import marshaller.SelectedChoiceMarshaller

/**
 * A null list writes nothing, and each item goes through SelectedChoiceMarshaller in order.
 */
val selectedChoicesWriter: (List<StoryDto.SelectedChoice>?, l_2.a_2) -> Unit = { value, listItemWriter ->
    value?.forEach { listItemWriter.c(SelectedChoiceMarshaller(it)) }
}
