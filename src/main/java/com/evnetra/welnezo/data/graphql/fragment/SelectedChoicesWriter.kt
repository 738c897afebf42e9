/*
 * Writes each SelectedChoice as one list item through SelectedChoiceMarshaller.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

import marshallers.SelectedChoiceMarshaller

/**
 * A null list writes no items instead of failing.
 */
val selectedChoicesWriter: (List<StoryFragment.SelectedChoice>?, ResponseWriter.ListItemWriter) -> Unit = { value, listItemWriter ->
    value?.forEach { listItemWriter.writeObject(SelectedChoiceMarshaller(it)) }
}
