package com.evnetra.welnezo.data.graphql.fragment

import util.IntFieldReader

import com.apollographql.apollo.api.ResponseField
import com.evnetra.welnezo.data.graphql.type.CustomType
import com.evnetra.welnezo.data.graphql.type.PUSH_CATEGORY

import apollo.ResponseReader

import org.joda.time.DateTime

data class NotificationDto(

        val __typename: String,

        val pushNotificationId: Int,

        val menuImageFile: MenuImageFile?,

        val title: String,

        val content: String,

        val styleText: String?,

        val createdAt: DateTime,

        val scheme: String?,

        val userId: Int,

        val deletedAt: DateTime?,

        val category: PUSH_CATEGORY
) {

    companion object {
        /**
         * fromReader reads by index, and slots 6 and 9 are cast to ResponseField.d_2, so
         * reordering these entries can cause a ClassCastException.
         */
        private val fields = arrayOf(
                ResponseField.g.i("__typename", "__typename", false),
                ResponseField.g.f("pushNotificationId", "pushNotificationId", false),
                ResponseField.g.h("menuImageFile", "menuImageFile", null, true),
                ResponseField.g.i("title", "title", false),
                ResponseField.g.i("content", "content", false),
                ResponseField.g.i("styleText", "styleText", true),
                ResponseField.g.b("createdAt", "createdAt", false, CustomType.DATETIME),
                ResponseField.g.i("scheme", "scheme", true),
                ResponseField.g.f("userId", "userId", false),
                ResponseField.g.b("deletedAt", "deletedAt", true, CustomType.DATETIME),
                ResponseField.g.d("category", "category", false)
        )

        /**
         * The non-null strings and createdAt use !!, so a null title, content, createdAt or
         * category throws a NullPointerException. deletedAt is not forced and stays null when
         * absent. For category, find takes the first enum entry whose rawValue equals the string.
         */
        fun fromReader(responseReader: ResponseReader): NotificationDto {

            return NotificationDto(
                    __typename = responseReader.readString(fields[0])!!,
                    pushNotificationId = IntFieldReader.readInt(responseReader, fields[1]),
                    menuImageFile = responseReader.readObject<MenuImageFile>(fields[2]) { reader ->
                        MenuImageFile.fromReader(reader)
                    },
                    title = responseReader.readString(fields[3])!!,
                    content = responseReader.readString(fields[4])!!,
                    styleText = responseReader.readString(fields[5]),
                    createdAt = responseReader.readCustomType<DateTime>(fields[6] as ResponseField.d_2)!!,
                    scheme = responseReader.readString(fields[7]),
                    userId = IntFieldReader.readInt(responseReader, fields[8]),
                    deletedAt = responseReader.readCustomType<DateTime>(fields[9] as ResponseField.d_2),
                    // unknown raw values fall back to UNKNOWN__
                    category = (responseReader.readString(fields[10])!!.let { PUSH_CATEGORY.values().find { v ->v.rawValue == it } } ?: PUSH_CATEGORY.UNKNOWN__)
            )
        }
    }

    data class MenuImageFile(

            val __typename: String,

            val link: String
    ) {

        companion object {

            /**
             * Both entries are non-nullable, matching the !! reads in fromReader.
             */
            private val fields = arrayOf(
                    ResponseField(ResponseField.Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField(ResponseField.Type.STRING, "link", "link", emptyMap(), false, emptyList())
            )

            fun fromReader(responseReader: ResponseReader): MenuImageFile {
                return MenuImageFile(
                        __typename = responseReader.readString(fields[0])!!,
                        link = responseReader.readString(fields[1])!!
                )
            }
        }
    }
}
