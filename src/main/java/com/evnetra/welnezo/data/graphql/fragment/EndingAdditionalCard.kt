package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.evnetra.welnezo.data.graphql.type.ENDING_CARD_TYPE
import l7.j_2

/**
 * The entries in fields are read by index in fromReader, so each index there must point at the
 * entry with the same name.
 */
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
         * Adding an entry shifts every later index used in fromReader. The last argument is false
         * exactly where the matching property is non-nullable.
         */
        val fields = arrayOf(
            ResponseField.i("__typename", "__typename", false),
            ResponseField.d("type", "type", false),
            ResponseField.f("choiceCount", "choiceCount", true),
            ResponseField.c("arrivalRate", "arrivalRate", true),
            ResponseField.c("endingCollectRate", "endingCollectRate", true),
            ResponseField.h("character", "character", null, false),
        )


        fun fromReader(reader: j_2): EndingAdditionalCard {
            val __typename = reader.h(fields[0])!!
            // !! throws NullPointerException when type is missing, before the enum lookup runs.
            val type = reader.h(fields[1])!!
            // Raw values this client does not know map to UNKNOWN__
            val type_ = ENDING_CARD_TYPE.values().find { it.rawValue == type } ?: ENDING_CARD_TYPE.UNKNOWN__
            val choiceCount = reader.a(fields[2])
            val arrivalRate = reader.f(fields[3])
            val endingCollectRate = reader.f(fields[4])
            val character = reader.e<Character>(fields[5]) { r ->
                val __typename = r.h(Character.fields[0])!!
                val imageFile = r.e<ImageFile>(Character.fields[1]) { r ->
                    val __typename = r.h(ImageFile.fields[0])!!
                    val link = r.h(ImageFile.fields[1])!!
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

    data class Character(
        val __typename: String,
        val imageFile: ImageFile?,
    ) {
        companion object {
            val fields = arrayOf(
                ResponseField.i("__typename", "__typename", false),
                ResponseField.h("imageFile", "imageFile", null, true),
            )
        }
    }

    data class ImageFile(
        val __typename: String,
        val link: String,
    ) {
        companion object {
            val fields = arrayOf(
                ResponseField.i("__typename", "__typename", false),
                ResponseField.i("link", "link", false),
            )
        }
    }
}
