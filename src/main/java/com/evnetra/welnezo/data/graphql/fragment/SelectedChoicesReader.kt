package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * This is the per-item reader for choice lists, and its result may be null.
 */
val selectedChoicesReader: (ResponseReader.ListItemReader) -> StoryDto.SelectedChoice? = { reader ->
    reader.a(selectedChoiceReader)
}
