/*
 * Turns one story entry of an Apollo GraphQL response into an immutable Kotlin object tree. The
 * outer companion's fields array describes the seven top-level fields. read() pulls them from a
 * ResponseReader by array index and builds the nested MainImageFile, GenreKey and Text objects
 * inside readObject callbacks. Each nested class has its own fields array, also read by index, so
 * reordering any array changes which value each index reads. Required strings are forced with !!,
 * so a null in any of them throws a NullPointerException.
 */
package com.evnetra.welnezo.data.graphql.fragment

import readers.BooleanFieldReader
import readers.IntFieldReader
import com.apollographql.apollo.api.ResponseField
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.apollographql.apollo.api.internal.ResponseReader

data class TodayGenreUGCStoryDto(
    val __typename: String,
    val storyId: Int,
    val name: String,
    val playType: STORY_PLAY_TYPE,
    val isAdult: Boolean,
    val mainImageFile: MainImageFile?,
    val genreKey: GenreKey?
) {

    /**
     * Built only when the response has a non-null mainImageFile object; both of its strings are
     * required.
     */
    data class MainImageFile(
        val __typename: String,
        val link: String
    ) {
        companion object MainImageFileCompanion {

            /**
             * read() takes index 0 as __typename and index 1 as link, so these two entries must
             * keep this order.
             */
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forString(
                    responseName = "link",
                    fieldName = "link",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                )
            )

        }
    }

    /**
     * Reached only through GenreKey.text, never straight from the top level.
     */
    data class Text(
        val __typename: String,
        val key: String,
        val ko_KR: String
    ) {

        companion object TextCompanion {

            /**
             * Indexes 0, 1 and 2 map to __typename, key and ko_KR inside the innermost readObject
             * callback of read().
             */
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forString(
                    responseName = "key",
                    fieldName = "key",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forString(
                    responseName = "ko_KR",
                    fieldName = "ko_KR",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                )
            )

        }
    }

    data class GenreKey(
        val __typename: String,
        val type: String,
        val text: Text
    ) {
        companion object GenreKeyCompanion {

            /**
             * Entry 2 is an object field, so read() passes it to readObject rather than readString
             * and forces the resulting Text non-null.
             */
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forString(
                    responseName = "type",
                    fieldName = "type",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forObject(
                    responseName = "text",
                    fieldName = "text",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                )
            )

        }
    }

    companion object Companion {

        /**
         * The positional arguments are responseName, fieldName, arguments, optional and
         * conditions. Only mainImageFile and genreKey are marked optional, matching the two
         * nullable constructor parameters. Here arguments and conditions are null, while the
         * nested arrays pass empty collections.
         */
        val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("storyId", "storyId", null, false, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forEnum("playType", "playType", null, false, null),
            ResponseField.forBoolean("isAdult", "isAdult", null, false, null),
            ResponseField.forObject("mainImageFile", "mainImageFile", null, true, null),
            ResponseField.forObject("genreKey", "genreKey", null, true, null)
        )

        /**
         * Consumes fields[0] through fields[6] in array order.
         */
        fun read(reader: ResponseReader): TodayGenreUGCStoryDto {
            val __typename = reader.readString(fields[0])!!
            val storyId = IntFieldReader.readInt(reader, fields[1])
            val name = reader.readString(fields[2])!!
            // playType is read as a plain string so that the lookup below can compare it against
            // each constant's rawValue. The first matching constant wins. A null raw value throws
            // at the !! before any matching happens.
            val rawPlayType = reader.readString(fields[3])!!
            // Raw values with no matching enum constant map to UNKNOWN__
            val playType = STORY_PLAY_TYPE.values().firstOrNull { it.rawValue == rawPlayType }
                ?: STORY_PLAY_TYPE.UNKNOWN__
            // If readObject returns null, mainImageFile or genreKey stays null. Inside a present
            // genreKey, though, text is forced with !!. So a genreKey without text fails the whole
            // read instead of yielding a null genreKey.
            return TodayGenreUGCStoryDto(
                __typename = __typename,
                storyId = storyId,
                name = name,
                playType = playType,
                isAdult = BooleanFieldReader.readBoolean(reader, fields[4]),
                mainImageFile = reader.readObject(fields[5]) { reader ->
                    MainImageFile(
                        __typename = reader.readString(MainImageFile.fields[0])!!,
                        link = reader.readString(MainImageFile.fields[1])!!
                    )
                },
                genreKey = reader.readObject(fields[6]) { r1 ->
                    GenreKey(
                        __typename = r1.readString(GenreKey.fields[0])!!,
                        type = r1.readString(GenreKey.fields[1])!!,
                        text = r1.readObject(GenreKey.fields[2]) { r2 ->
                            Text(
                                __typename = r2.readString(Text.fields[0])!!,
                                key = r2.readString(Text.fields[1])!!,
                                ko_KR = r2.readString(Text.fields[2])!!
                            )
                        }!!
                    )
                }
            )
        }

    }
}
