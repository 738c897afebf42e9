package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import l7.j_2
import bj.IntFieldReader

data class SkipAdsDto(
        val __typename: String,
        val skipAdsId: Int,
        val title: String,
        val desc: String,
        val price: Int,
        val duration: Int,
        val menuIconFile: MenuIconFile?
) {
    data class MenuIconFile(
            val __typename: String,
            val link: String
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                    ResponseField(ResponseField.Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField(ResponseField.Type.STRING, "link", "link", emptyMap(), false, emptyList())
            )
        }
    }

    companion object {
        val fields: Array<ResponseField> = arrayOf(
                ResponseField.g.i("__typename", "__typename", false),
                ResponseField.g.f("skipAdsId", "skipAdsId", false),
                ResponseField.g.i("title", "title", false),
                ResponseField.g.i("desc", "desc", false),
                ResponseField.g.f("price", "price", false),
                ResponseField.g.f("duration", "duration", false),
                ResponseField.g.h("menuIconFile", "menuIconFile", null, true)
        )

        operator fun invoke(reader: j_2): SkipAdsDto {
            return SkipAdsDto(
                __typename = reader.h(fields[0])!!,
                skipAdsId = IntFieldReader.readInt(reader, fields[1]),
                title = reader.h(fields[2])!!,
                desc = reader.h(fields[3])!!,
                price = IntFieldReader.readInt(reader, fields[4]),
                duration = IntFieldReader.readInt(reader, fields[5]),
                menuIconFile = reader.e(fields[6]) { reader ->
                    MenuIconFile(
                        __typename = reader.h(MenuIconFile.fields[0])!!,
                        link = reader.h(MenuIconFile.fields[1])!!
                    )
                }
            )
        }
    }

}
