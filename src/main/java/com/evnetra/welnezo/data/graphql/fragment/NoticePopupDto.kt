package com.evnetra.welnezo.data.graphql.fragment

import util.IntFieldReader

import com.apollographql.apollo.api.ResponseField

import apollo.ResponseReader

data class NoticePopupDto(

        val __typename: String,

        val noticePopupId: Int,

        val link: String?,

        val deepLink: String?,

        val imageFile: ImageFile?
) {

    companion object {

        /**
         * fromReader reads this array by position, so entry order must stay in step with the
         * indexes used there. The boolean is false exactly where the property is non-null.
         */
        private val fields = arrayOf(
                ResponseField.g.i("__typename", "__typename", false),
                ResponseField.g.f("noticePopupId", "noticePopupId", false),
                ResponseField.g.i("link", "link", true),
                ResponseField.g.i("deepLink", "deepLink", true),
                ResponseField.g.h("imageFile", "imageFile", null, true)
        )

        /**
         * The !! makes a null __typename throw a NullPointerException; link and deepLink are
         * passed through and may be null.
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

            /**
             * Both entries are non-nullable, so a null link makes fromReader below throw rather
             * than build an ImageFile.
             */
            private val fields = arrayOf(
                    ResponseField(ResponseField.Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField(ResponseField.Type.STRING, "link", "link", emptyMap(), false, emptyList())
            )

            fun fromReader(responseReader: ResponseReader): ImageFile {
                return ImageFile(
                        __typename = responseReader.readString(fields[0])!!,
                        link = responseReader.readString(fields[1])!!
                )
            }
        }
    }
}
