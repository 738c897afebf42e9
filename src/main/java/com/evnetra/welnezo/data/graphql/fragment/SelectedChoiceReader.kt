package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField

import j6.j_2

import org.joda.time.DateTime

/**
 * Both casts throw ClassCastException if the field type or the returned value type differs.
 */
val selectedChoiceReader: (j_2) -> StoryDto.SelectedChoice = { reader ->
    StoryDto.SelectedChoice(
        reader.h(StoryDto.SelectedChoice.RESPONSE_FIELDS[0])!!,
        reader.b(StoryDto.SelectedChoice.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!! as DateTime
    )
}
