/*
 * Reads a user's chapter choice from a GraphQL response and has no marshaller, so data only flows
 * inward. invoke reads the five top-level scalars by index and then the required choice object,
 * which it builds inline from Choice.fields instead of through a separate reader function.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import readers.IntFieldReader

/**
 * The UserSelectedChoiceDto fragment: one choice the user made in a chapter, with the text typed
 * on either side of it and the chosen option's name.
 */
data class UserSelectedChoiceDto(
    val __typename: String,
    val selectedChoice: Int,
    val choiceId: Int,
    val leftUserInputText: String?,
    val rightUserInputText: String?,
    val choice: Choice,
) {
    companion object {
        val fields = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("selectedChoice", "selectedChoice", null, false, null),
            ResponseField.forInt("choiceId", "choiceId", null, false, null),
            ResponseField.forString("leftUserInputText", "leftUserInputText", null, true, null),
            ResponseField.forString("rightUserInputText", "rightUserInputText", null, true, null),
            ResponseField.forObject("choice", "choice", null, false, null),
        )

        operator fun invoke(reader: ResponseReader): UserSelectedChoiceDto {
            // The lambda gets a reader scoped to the choice object, so its indices refer to
            // Choice.fields, not the outer fields. The trailing !! throws NullPointerException
            // when choice is absent, matching its non-optional entry.
            return UserSelectedChoiceDto(
                reader.readString(fields[0])!!,
                IntFieldReader.read(reader, fields[1]),
                IntFieldReader.read(reader, fields[2]),
                reader.readString(fields[3]),
                reader.readString(fields[4]),
                reader.readObject<Choice>(fields[5]) { r ->
                    Choice(r.readString(Choice.fields[0])!!, r.readString(Choice.fields[1])!!)
                }!!,
            )
        }
    }

    /**
     * Carries only the chosen option's name; both entries are required, so the inline reader in
     * invoke uses !! on each.
     */
    data class Choice(
        val __typename: String,
        val name: String,
    ) {
        companion object {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
            )
        }
    }
}
