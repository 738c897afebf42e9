/*
 * Turns a GraphQL response for a player class and its playing characters into nested data classes.
 * Each class pairs a fields array, which gives the response keys and whether each may be null,
 * with a companion invoke that reads those fields by index from a ResponseReader. Parsing runs
 * top-down: the outer invoke reads PlayerClass and each PlayingCharacter, and each
 * PlayingCharacter in turn reads its Character and ProfileImageFile. Any field read with !! throws
 * NullPointerException when the response holds null there.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

data class PlayingCharacterDto(
    val __typename: String,
    val playerClassId: Int?,
    val playerClass: PlayerClass?,
    val playingCharacters: List<PlayingCharacter>?,
) {
    companion object {
        /**
         * Reads the four fields in array order. A null playingCharacters list stays null, but a
         * null element inside a present list throws at it!!; for example, a list of two objects
         * yields two PlayingCharacter values, while a list of one object and one null fails.
         */
        operator fun invoke(reader: ResponseReader) = PlayingCharacterDto(
            __typename = reader.readString(fields[0])!!,
            playerClassId = reader.readInt(fields[1]),
            playerClass = reader.readObject(fields[2]) { reader -> PlayerClass(reader) },
            playingCharacters = reader.readList(fields[3]) { reader1 -> reader1.readObject { reader -> PlayingCharacter(reader) } }
                ?.map { it!! }
        )

        /**
         * invoke reads by these index positions, so reordering or inserting entries shifts every
         * lookup. The fourth argument to each factory is the optional flag: true for the nullable
         * properties and false for __typename.
         */
        val fields = arrayOf(
            ResponseField.forString(
                "__typename",
                "__typename",
                null,
                false,
                null
            ),
            ResponseField.forInt(
                "playerClassId",
                "playerClassId",
                null,
                true,
                null
            ),
            ResponseField.forObject(
                "playerClass",
                "playerClass",
                null,
                true,
                null
            ),
            ResponseField.forList(
                "playingCharacters",
                "playingCharacters",
                null,
                true,
                null
            )
        )
    }

    /**
     * Both values are required, so a null in either field stops parsing of the whole response.
     */
    data class PlayerClass(
        val __typename: String,
        val name: String,
    ) {
        companion object {
            operator fun invoke(reader: ResponseReader) = PlayerClass(
                __typename = reader.readString(fields[0])!!,
                name = reader.readString(fields[1])!!
            )

            val fields = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "name",
                    "name",
                    null,
                    false,
                    null
                )
            )
        }
    }

    /**
     * Names and profile image may be absent, but character is read with !! and must be present.
     */
    data class PlayingCharacter(
        val __typename: String,
        val lastName: String?,
        val firstName: String?,
        val character: Character,
        val profileImageFile: ProfileImageFile?,
    ) {
        companion object {
            /**
             * A missing profileImageFile object gives null without running the nested reader; a
             * present one is parsed by ProfileImageFile.
             */
            operator fun invoke(reader: ResponseReader) = PlayingCharacter(
                __typename = reader.readString(fields[0])!!,
                lastName = reader.readString(fields[1]),
                firstName = reader.readString(fields[2]),
                character = reader.readObject(fields[3]) { reader -> Character(reader) }!!,
                profileImageFile = reader.readObject(fields[4]) { reader -> ProfileImageFile(reader) },
            )

            /**
             * The optional flags follow the constructor's nullability: only __typename and
             * character are marked false.
             */
            val fields = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "lastName",
                    "lastName",
                    null,
                    true,
                    null
                ),
                ResponseField.forString(
                    "firstName",
                    "firstName",
                    null,
                    true,
                    null
                ),
                ResponseField.forObject(
                    "character",
                    "character",
                    null,
                    false,
                    null
                ),
                ResponseField.forObject(
                    "profileImageFile",
                    "profileImageFile",
                    null,
                    true,
                    null
                )
            )
        }
    }

    /**
     * All three strings are required; displayName is read from its own field and is not derived
     * from name.
     */
    data class Character(
        val __typename: String,
        val name: String,
        val displayName: String,
    ) {
        companion object {
            /**
             * Reads in fields order: index 0 is __typename, 1 is name and 2 is displayName.
             */
            operator fun invoke(reader: ResponseReader) = Character(
                __typename = reader.readString(fields[0])!!,
                name = reader.readString(fields[1])!!,
                displayName = reader.readString(fields[2])!!
            )

            val fields = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "name",
                    "name",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "displayName",
                    "displayName",
                    null,
                    false,
                    null
                )
            )
        }
    }

    /**
     * A profile image object that is present must carry a link; only the object as a whole may be
     * absent.
     */
    data class ProfileImageFile(
        val __typename: String,
        val link: String,
    ) {
        companion object {
            operator fun invoke(reader: ResponseReader) = ProfileImageFile(
                __typename = reader.readString(fields[0])!!,
                link = reader.readString(fields[1])!!
            )

            val fields = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "link",
                    "link",
                    null,
                    false,
                    null
                )
            )
        }
    }
}
