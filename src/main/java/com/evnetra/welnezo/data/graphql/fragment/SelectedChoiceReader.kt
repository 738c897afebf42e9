/*
 * Reads a StoryFragment.SelectedChoice from a required string and a custom-type field that is cast
 * to DateTime.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField

import com.apollographql.apollo.api.internal.ResponseReader

import org.joda.time.DateTime

/**
 * A null in either field throws, and a custom value that is not a DateTime fails the cast.
 */
val selectedChoiceReader: (ResponseReader) -> StoryFragment.SelectedChoice = { reader ->
    StoryFragment.SelectedChoice(
        reader.readString(StoryFragment.SelectedChoice.RESPONSE_FIELDS[0])!!,
        reader.readCustomType<Any>(StoryFragment.SelectedChoice.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!! as DateTime
    )
}
