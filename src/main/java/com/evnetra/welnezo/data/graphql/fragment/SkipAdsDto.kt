/*
 * Turns a skip-ads fragment response into a SkipAdsDto. invoke reads each top-level value by
 * position from fields, passes the three integer reads to IntFieldReader, and builds the optional
 * menu icon object from its own nested field array.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import readers.IntFieldReader

data class SkipAdsDto(
        val __typename: String,
        val skipAdsId: Int,
        val title: String,
        val desc: String,
        val price: Int,
        val duration: Int,
        val menuIconFile: MenuIconFile?
) {
    /**
     * Read only inside invoke's menuIconFile lambda, which uses MenuIconFile.fields rather than
     * the outer array.
     */
    data class MenuIconFile(
            val __typename: String,
            val link: String
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField.forString("link", "link", emptyMap(), false, emptyList())
            )
        }
    }

    companion object {
        /**
         * Order must match the indexes used in invoke: 0 typename, 1 skipAdsId, 2 title, 3 desc, 4
         * price, 5 duration, 6 menuIconFile. Only the last entry is declared nullable.
         */
        val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("skipAdsId", "skipAdsId", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("desc", "desc", null, false, null),
                ResponseField.forInt("price", "price", null, false, null),
                ResponseField.forInt("duration", "duration", null, false, null),
                ResponseField.forObject("menuIconFile", "menuIconFile", null, true, null)
        )

        /**
         * Strings are forced with !!, so a null typename, title or desc throws
         * NullPointerException. menuIconFile stays null when readObject returns null, and when it
         * is present both its typename and link are required.
         */
        operator fun invoke(reader: ResponseReader): SkipAdsDto {
            return SkipAdsDto(
                __typename = reader.readString(fields[0])!!,
                skipAdsId = IntFieldReader.readInt(reader, fields[1]),
                title = reader.readString(fields[2])!!,
                desc = reader.readString(fields[3])!!,
                price = IntFieldReader.readInt(reader, fields[4]),
                duration = IntFieldReader.readInt(reader, fields[5]),
                menuIconFile = reader.readObject(fields[6]) { reader ->
                    MenuIconFile(
                        __typename = reader.readString(MenuIconFile.fields[0])!!,
                        link = reader.readString(MenuIconFile.fields[1])!!
                    )
                }
            )
        }
    }

}
