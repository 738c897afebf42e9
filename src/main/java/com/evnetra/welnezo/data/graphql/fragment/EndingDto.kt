/*
 * Builds an EndingDto from a GraphQL response reader, together with its required Story and its
 * optional ImageFile and PreviewImageFile. fromReader walks the companion fields array by index,
 * reading the scalars first and then each nested object through that object's own fields array
 * inside a readObject lambda. Non-nullable strings and objects are forced with !!, so a missing
 * value throws a NullPointerException, while nullable ones stay null. endingId and isFinal are
 * read through IntFieldReader and BooleanFieldReader rather than the reader's typed methods.
 */
package com.evnetra.welnezo.data.graphql.fragment

import readers.BooleanFieldReader
import readers.IntFieldReader
import com.apollographql.apollo.api.ResponseField
import com.evnetra.welnezo.data.graphql.type.ENDING_RATE_RANGE_LEVEL
import com.apollographql.apollo.api.internal.ResponseReader

data class EndingDto(
    val __typename: String,
    val endingId: Int,
    val name: String,
    val displayName: String,
    val collectionDescription: String,
    val previewName: String?,
    val isFinal: Boolean,
    val rateLevel: ENDING_RATE_RANGE_LEVEL?,
    val arrivalRate: Double?,
    val shareKey: String,
    val story: Story,
    val imageFile: ImageFile?,
    val previewImageFile: PreviewImageFile?,
) {
    companion object {
        /**
         * fromReader indexes this array directly, for example fields[10] is story and fields[12]
         * is previewImageFile, so inserting or reordering entries shifts every later index; the
         * fourth argument marks nullability.
         */
        val fields = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("endingId", "endingId", null, false, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forString("displayName", "displayName", null, false, null),
            ResponseField.forString("collectionDescription", "collectionDescription", null, false, null),
            ResponseField.forString("previewName", "previewName", null, true, null),
            ResponseField.forBoolean("isFinal", "isFinal", null, false, null),
            ResponseField.forEnum("rateLevel", "rateLevel", null, true, null),
            ResponseField.forDouble("arrivalRate", "arrivalRate", null, true, null),
            ResponseField.forString("shareKey", "shareKey", null, false, null),
            ResponseField.forObject("story", "story", null, false, null),
            ResponseField.forObject("imageFile", "imageFile", null, true, null),
            ResponseField.forObject("previewImageFile", "previewImageFile", null, true, null),
        )


        fun fromReader(reader: ResponseReader): EndingDto {
            val __typename = reader.readString(fields[0])!!
            // endingId is a non-null Int on the data class, and the value is taken from whatever
            // IntFieldReader.read returns for fields[1].
            val endingId = IntFieldReader.read(reader, fields[1])
            val name = reader.readString(fields[2])!!
            val displayName = reader.readString(fields[3])!!
            val collectionDescription = reader.readString(fields[4])!!
            // previewName is nullable, so it is kept as read without !!.
            val previewName = reader.readString(fields[5])
            val isFinal = BooleanFieldReader.read(reader, fields[6])
            // A present but unrecognised raw value maps to UNKNOWN__, an absent one stays null
            val rateLevel = reader.readString(fields[7])?.let { rawValue -> ENDING_RATE_RANGE_LEVEL.values().find { it.rawValue == rawValue } ?: ENDING_RATE_RANGE_LEVEL.UNKNOWN__ }
            val arrivalRate = reader.readDouble(fields[8])
            val shareKey = reader.readString(fields[9])!!
            // story is required, so !! after readObject makes a missing story object fail here
            // rather than produce a partial EndingDto.
            val storyDto = reader.readObject<Story>(fields[10]) { r ->
                val __typename = r.readString(Story.fields[0])!!
                val name = r.readString(Story.fields[1])!!
                // return@readObject leaves only this lambda, not fromReader.
                return@readObject Story(__typename, name)
            }!!
            // imageFile is nullable, so a null readObject result is kept as null, but once the
            // object is present its link is required.
            val endingImageFileDto = reader.readObject<ImageFile>(fields[11]) { r ->
                val __typename = r.readString(ImageFile.fields[0])!!
                val link = r.readString(ImageFile.fields[1])!!
                return@readObject ImageFile(__typename, link)
            }
            // PreviewImageFile has the same shape as ImageFile but is a separate type, so the two
            // cannot be swapped when passed to the constructor.
            val endingPreviewImageFileDto = reader.readObject<PreviewImageFile>(fields[12]) { r ->
                val __typename = r.readString(PreviewImageFile.fields[0])!!
                val link = r.readString(PreviewImageFile.fields[1])!!
                return@readObject PreviewImageFile(__typename, link)
            }
            // Arguments are positional, so swapping same-typed values such as name and
            // displayName, or the two String-linked image types' neighbours, would compile but
            // misassign data.
            return EndingDto(
                __typename,
                endingId,
                name,
                displayName,
                collectionDescription,
                previewName,
                isFinal,
                rateLevel,
                arrivalRate,
                shareKey,
                storyDto,
                endingImageFileDto,
                endingPreviewImageFileDto,
            )
        }
    }

    /**
     * Only the story's typename and name are read for this DTO.
     */
    data class Story(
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

    /**
     * Read through its own fields array at fields[12] of the outer array, separately from
     * ImageFile.
     */
    data class PreviewImageFile(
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
