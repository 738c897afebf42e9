package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * This is the per-item reader for choice lists.
 */
val selectedChoicesReader: (ResponseReader.ListItemReader) -> StoryFragment.SelectedChoice = { reader ->
    reader.readObject(selectedChoiceReader)
}
