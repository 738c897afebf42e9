/*
 * Turns one GraphQL notice-popup object from an Apollo ResponseReader into an immutable
 * NoticePopupDto through the companion's fromReader, which reads each entry of the private fields
 * array by its position. The optional image object is decoded in the same pass by handing a nested
 * reader to ImageFile.fromReader.
 */
package com.evnetra.welnezo.data.graphql.fragment

import readers.IntFieldReader

import com.apollographql.apollo.api.ResponseField

import com.apollographql.apollo.api.internal.ResponseReader

data class NoticePopupDto(

        val __typename: String,

        val noticePopupId: Int,

        val link: String?,

        val deepLink: String?,

        val imageFile: ImageFile?
) {

    companion object {

        /**
         * fromReader reads these entries by index, so positions 0 to 4 must stay aligned with the
         * constructor arguments they feed, and each nullable flag matches whether the property is
         * nullable.
         */
        private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("noticePopupId", "noticePopupId", null, false, null),
                ResponseField.forString("link", "link", null, true, null),
                ResponseField.forString("deepLink", "deepLink", null, true, null),
                ResponseField.forObject("imageFile", "imageFile", null, true, null)
        )

        /**
         * The !! on __typename makes a null value throw NullPointerException instead of building a
         * partial object, while null values for link, deepLink and imageFile pass through as null.
         */
        fun fromReader(responseReader: ResponseReader): NoticePopupDto {
            return NoticePopupDto(
                    __typename = responseReader.readString(fields[0])!!,
                    noticePopupId = IntFieldReader.readInt(responseReader, fields[1]),
                    link = responseReader.readString(fields[2]),
                    deepLink = responseReader.readString(fields[3]),
                    imageFile = responseReader.readObject<ImageFile>(fields[4]) { reader ->
                        ImageFile.fromReader(reader)
                    }
            )
        }
    }

    data class ImageFile(

            val __typename: String,

            val link: String
    ) {

        companion object {

            private val fields = arrayOf(
                    ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField.forString("link", "link", emptyMap(), false, emptyList())
            )

            /**
             * Both values are required here, so a null __typename or link in the image object
             * throws NullPointerException.
             */
            fun fromReader(responseReader: ResponseReader): ImageFile {
                return ImageFile(
                        __typename = responseReader.readString(fields[0])!!,
                        link = responseReader.readString(fields[1])!!
                )
            }
        }
    }
}
