package com.evnetra.welnezo.data.graphql.fragment

import j6.j_2

/**
 * This is the per-item reader for choice lists, and its result may be null.
 */
val selectedChoicesReader: (j_2.a_2) -> StoryDto.SelectedChoice? = { reader ->
    reader.a(selectedChoiceReader)
}
