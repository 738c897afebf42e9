/*
 * Builds an EndingAdditionalCard from one GraphQL response object, along with its required
 * Character and that character's optional ImageFile. Each class keeps a fields array of
 * ResponseField descriptors. fromReader reads the outer fields by index in array order, then reads
 * each nested object through that object's own array inside a readObject lambda. Fields declared
 * non-nullable are forced with !!, so a missing value throws a NullPointerException, while
 * nullable ones pass through as null.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.evnetra.welnezo.data.graphql.type.ENDING_CARD_TYPE
import com.apollographql.apollo.api.internal.ResponseReader

data class EndingAdditionalCard(
    val __typename: String,
    val type: ENDING_CARD_TYPE,
    val choiceCount: Int?,
    val arrivalRate: Double?,
    val endingCollectRate: Double?,
    val character: Character,
) {
    companion object {
        /**
         * fromReader reads this array by position (fields[0] to fields[5]), so reordering entries
         * means changing those indexes too; the fourth argument marks whether the field may be
         * null.
         */
        val fields = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forEnum("type", "type", null, false, null),
            ResponseField.forInt("choiceCount", "choiceCount", null, true, null),
            ResponseField.forDouble("arrivalRate", "arrivalRate", null, true, null),
            ResponseField.forDouble("endingCollectRate", "endingCollectRate", null, true, null),
            ResponseField.forObject("character", "character", null, false, null),
        )


        fun fromReader(reader: ResponseReader): EndingAdditionalCard {
            val __typename = reader.readString(fields[0])!!
            // The enum arrives as its raw string and is matched against each constant's rawValue
            // on the next line.
            val type = reader.readString(fields[1])!!
            // Raw values this client does not know map to UNKNOWN__
            val type_ = ENDING_CARD_TYPE.values().find { it.rawValue == type } ?: ENDING_CARD_TYPE.UNKNOWN__
            val choiceCount = reader.readInt(fields[2])
            val arrivalRate = reader.readDouble(fields[3])
            val endingCollectRate = reader.readDouble(fields[4])
            // The lambda receives a reader scoped to the character object; character is
            // non-nullable, so !! turns a missing object into a NullPointerException.
            val character = reader.readObject<Character>(fields[5]) { r ->
                val __typename = r.readString(Character.fields[0])!!
                // imageFile is declared nullable in Character.fields, so no !! is applied and a
                // null result leaves imageFile null; link inside it is still required.
                val imageFile = r.readObject<ImageFile>(Character.fields[1]) { r ->
                    val __typename = r.readString(ImageFile.fields[0])!!
                    val link = r.readString(ImageFile.fields[1])!!
                    ImageFile(__typename, link)
                }
                Character(__typename, imageFile)
            }!!
            return EndingAdditionalCard(
                __typename,
                type_,
                choiceCount,
                arrivalRate,
                endingCollectRate,
                character,
            )
        }
    }

    /**
     * Holds only the typename and an optional image, and is built solely by the lambda in
     * fromReader.
     */
    data class Character(
        val __typename: String,
        val imageFile: ImageFile?,
    ) {
        companion object {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("imageFile", "imageFile", null, true, null),
            )
        }
    }

    data class ImageFile(
        val __typename: String,
        val link: String,
    ) {
        companion object {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("link", "link", null, false, null),
            )
        }
    }
}
