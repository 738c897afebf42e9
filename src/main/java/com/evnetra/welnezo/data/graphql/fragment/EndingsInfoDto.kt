/*
 * Turns one GraphQL response fragment into nested immutable Kotlin data classes by reading it with
 * Apollo's ResponseReader. fromReader reads the top-level __typename, then passes the endingInfo
 * object to a private reader lambda. That lambda reads the total count through IntFieldReader and
 * reads the endings list one item at a time. Each item goes through EndingReader, which uses
 * UserHasEndingReader and Ending1Reader to wrap the nested UserHasEndingDto and EndingDto
 * fragments. Every reader looks up fields by position in the FIELDS array of the class it builds,
 * so reordering those arrays changes which field gets read.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import readers.IntFieldReader

/**
 * Root result built only by fromReader; both properties are non-null, so the whole parse fails if
 * either is missing from the response.
 */
data class EndingsInfoDto(
    val __typename: String,
    val endingInfo: EndingInfo,
) {
    /**
     * numTotalEnding and endings are read as separate fields, so nothing here ties the count to
     * endings.size.
     */
    data class EndingInfo(
        val __typename: String,
        val numTotalEnding: Int,
        val endings: List<Ending>,
    ) {
        companion object {
            /**
             * Positions matter: EndingInfoReader reads index 0 as __typename, index 1 as the int
             * and index 2 as the list.
             */
            val FIELDS = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forInt(
                    responseName = "numTotalEnding",
                    fieldName = "numTotalEnding",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forList(
                    responseName = "endings",
                    fieldName = "endings",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                )
            )

            /**
             * userHasEnding is left nullable, matching optional = true on FIELDS[1], so an absent
             * object becomes null. ending is forced with !!, so a missing one throws
             * NullPointerException.
             */
            val EndingReader: (ResponseReader) -> Ending = { reader: ResponseReader ->
                Ending(
                    __typename = reader.readString(Ending.FIELDS[0])!!,
                    userHasEnding = reader.readObject(Ending.FIELDS[1],
                        Ending.UserHasEndingReader
                    ),
                    ending = reader.readObject(Ending.FIELDS[2],
                        Ending.Ending1Reader
                    )!!
                )
            }

            /**
             * Adapts EndingReader to the list-item interface that readList needs: each element is
             * read as an object and then built by EndingReader.
             */
            val EndingListItemReader: (reader: ResponseReader.ListItemReader) -> Ending =
                { reader: ResponseReader.ListItemReader -> reader.readObject(EndingInfo.EndingReader) }
        }
    }

    /**
     * One list entry: the ending's own data in ending, plus an optional userHasEnding record.
     */
    data class Ending(
        val __typename: String,
        val userHasEnding: UserHasEnding?,
        val ending: Ending1,
    ) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forObject(
                    responseName = "userHasEnding",
                    fieldName = "userHasEnding",
                    arguments = emptyMap(),
                    optional = true,
                    conditions = emptyList()
                ),
                ResponseField.forObject(
                    responseName = "ending",
                    fieldName = "ending",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                )
            )

            /**
             * Reads the __typename first, then reads the same response object as a fragment and
             * delegates to UserHasEndingDto.fromReader. The !! means the fragment data must be
             * present whenever the enclosing object is.
             */
            val UserHasEndingReader: (ResponseReader) -> UserHasEnding = { reader: ResponseReader ->
                UserHasEnding(
                    __typename = reader.readString(UserHasEnding.FIELDS[0])!!,
                    fragments = UserHasEnding.Fragments(
                        userHasEndingDto = reader.readFragment(UserHasEnding.Fragments.FIELDS[0]) { reader ->
                            UserHasEndingDto.fromReader(
                                reader
                            )
                        }!!)
                )
            }

            /**
             * Mirrors UserHasEndingReader, but wraps EndingDto inside Ending1. Because ending is
             * non-optional, this reader always runs for each list item.
             */
            val Ending1Reader: (ResponseReader) -> Ending1 = { reader: ResponseReader ->
                Ending1(
                    __typename = reader.readString(Ending1.FIELDS[0])!!,
                    fragments = Ending1.Fragments(
                        endingDto = reader.readFragment(Ending1.Fragments.FIELDS[0]) { reader ->
                            EndingDto.fromReader(
                                reader
                            )
                        }!!)
                )
            }
        }
    }

    data class UserHasEnding(
        val __typename: String,
        val fragments: Fragments,
    ) {
        data class Fragments(
            val userHasEndingDto: UserHasEndingDto,
        ) {
            companion object {
                /**
                 * A fragment field keyed on __typename with no type conditions, so the
                 * readFragment block runs for any concrete type.
                 */
                val FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", emptyList())
                )
            }
        }

        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                )
            )
        }
    }

    data class Ending1(
        val __typename: String,
        val fragments: Fragments,
    ) {
        data class Fragments(
            val endingDto: EndingDto,
        ) {
            companion object {
                val FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", emptyList())
                )
            }
        }

        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                )
            )
        }
    }

    companion object {
        /**
         * Index 0 is the root __typename and index 1 is the endingInfo object; fromReader reads
         * them in that order.
         */
        val FIELDS = arrayOf(
            ResponseField.forString(
                responseName = "__typename",
                fieldName = "__typename",
                arguments = emptyMap(),
                optional = false,
                conditions = emptyList()
            ),
            ResponseField.forObject(
                responseName = "endingInfo",
                fieldName = "endingInfo",
                arguments = emptyMap(),
                optional = false,
                conditions = emptyList()
            )
        )

        /**
         * Entry point for parsing this fragment. It throws NullPointerException if either field
         * comes back null, rather than returning a partial object.
         */
        fun fromReader(reader: ResponseReader) =
            EndingsInfoDto(
                __typename = reader.readString(EndingsInfoDto.FIELDS[0])!!,
                endingInfo = reader.readObject(
                    field = FIELDS[1],
                    block = EndingInfoReader
                )!!
            )

        /**
         * readList may return null, and so may each element, so both are forced. A response like
         * endings: [a, null] throws on the null item. An empty list gives an empty endings list
         * and still keeps whatever numTotalEnding the response carried.
         */
        private val EndingInfoReader: (ResponseReader) -> EndingInfo = { reader: ResponseReader ->
            EndingInfo(
                __typename = reader.readString(EndingInfo.FIELDS[0])!!,
                numTotalEnding = IntFieldReader.readInt(reader,
                    EndingInfo.FIELDS[1]
                ),
                endings = reader.readList(EndingInfo.FIELDS[2],
                    EndingInfo.EndingListItemReader
                )!!.map { it!! }
            )
        }
    }
}
