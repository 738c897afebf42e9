/*
 * Maps one GraphQL fragment response into an immutable object tree: invoke reads the top-level
 * fields through the companion's fields array, then reads the nested text and title objects
 * through their own field arrays. Each field array is read by position, so reordering an array
 * changes which value each read returns.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

data class SectionGenreInfoDto(
        val __typename: String,
        val type: String,
        val text: Text,
        val title: Title?
) {
    data class Text(
            val __typename: String,
            val ko_KR: String
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField.forString("ko_KR", "ko_KR", emptyMap(), false, emptyList())
             )
        }
    }
    data class Title(
            val __typename: String,
            val key: String
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField.forString("key", "key", emptyMap(), false, emptyList())
             )
        }
    }

    companion object {
        /**
         * Positions here are read by index in invoke. The fourth entry is the only one marked
         * nullable, matching the nullable title property.
         */
        val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forObject("text", "text", null, false, null),
                ResponseField.forObject("title", "title", null, true, null)
        )

        /**
         * Required strings and the text object are forced with !!, so a null for any of them
         * throws NullPointerException while parsing. Only title may come back null, in which case
         * readObject yields null and no Title is built.
         */
        operator fun invoke(reader: ResponseReader): SectionGenreInfoDto {
            return SectionGenreInfoDto(
                __typename = reader.readString(fields[0])!!,
                type = reader.readString(fields[1])!!,
                text = reader.readObject(fields[2]) { reader ->
                    Text(
                            __typename = reader.readString(Text.fields[0])!!,
                            ko_KR = reader.readString(Text.fields[1])!!
                    )
                }!!,
                title = reader.readObject(fields[3]) { reader ->
                    Title(
                            __typename = reader.readString(Title.fields[0])!!,
                            key = reader.readString(Title.fields[1])!!
                    )
                }
            )
        }
    }

}
