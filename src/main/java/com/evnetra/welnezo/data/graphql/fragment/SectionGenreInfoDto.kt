package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import l7.j_2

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
                    ResponseField(ResponseField.Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField(ResponseField.Type.STRING, "ko_KR", "ko_KR", emptyMap(), false, emptyList())
             )
        }
    }
    data class Title(
            val __typename: String,
            val key: String
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                    ResponseField(ResponseField.Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField(ResponseField.Type.STRING, "key", "key", emptyMap(), false, emptyList())
             )
        }
    }

    companion object {
        val fields: Array<ResponseField> = arrayOf(
                ResponseField.g.i("__typename", "__typename", false),
                ResponseField.g.i("type", "type", false),
                ResponseField.g.h("text", "text", null, false),
                ResponseField.g.h("title", "title", null, true)
        )

        operator fun invoke(reader: j_2): SectionGenreInfoDto {
            return SectionGenreInfoDto(
                __typename = reader.h(fields[0])!!,
                type = reader.h(fields[1])!!,
                text = reader.e(fields[2]) { reader ->
                    Text(
                            __typename = reader.h(Text.fields[0])!!,
                            ko_KR = reader.h(Text.fields[1])!!
                    )
                }!!,
                title = reader.e(fields[3]) { reader ->
                    Title(
                            __typename = reader.h(Title.fields[0])!!,
                            key = reader.h(Title.fields[1])!!
                    )
                }
            )
        }
    }

}
