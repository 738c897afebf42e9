/*
 * Turns one push-notification GraphQL object into NotificationDto through the companion's
 * fromReader, which pulls each value from the private fields array by a fixed index. Strings come
 * from readString and integers from IntFieldReader.readInt, the two DATETIME fields go through
 * readCustomType into Joda DateTime, and the enum arrives as a string that is matched against
 * PUSH_CATEGORY. The optional menu image is delegated to MenuImageFile.fromReader on a nested
 * reader.
 */
package com.evnetra.welnezo.data.graphql.fragment

import readers.IntFieldReader

import com.apollographql.apollo.api.ResponseField
import com.evnetra.welnezo.data.graphql.type.CustomType
import com.evnetra.welnezo.data.graphql.type.PUSH_CATEGORY

import com.apollographql.apollo.api.internal.ResponseReader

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
         * fromReader reads by index, and slots 6 and 9 are cast to ResponseField.CustomTypeField, so
         * reordering these entries can cause a ClassCastException.
         */
        private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("pushNotificationId", "pushNotificationId", null, false, null),
                ResponseField.forObject("menuImageFile", "menuImageFile", null, true, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("content", "content", null, false, null),
                ResponseField.forString("styleText", "styleText", null, true, null),
                ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.DATETIME, null),
                ResponseField.forString("scheme", "scheme", null, true, null),
                ResponseField.forInt("userId", "userId", null, false, null),
                ResponseField.forCustomType("deletedAt", "deletedAt", null, true, CustomType.DATETIME, null),
                ResponseField.forEnum("category", "category", null, false, null)
        )

        /**
         * Each !! marks a field declared non-null in the fields array. If the response carries
         * null there, construction fails with NullPointerException rather than producing a partial
         * DTO, while styleText, scheme, deletedAt and menuImageFile accept null.
         */
        fun fromReader(responseReader: ResponseReader): NotificationDto {

            // For category, the raw string is checked against each PUSH_CATEGORY rawValue in
            // declaration order and the first match wins. A null category still throws, because
            // the !! runs before let is reached.
            return NotificationDto(
                    __typename = responseReader.readString(fields[0])!!,
                    pushNotificationId = IntFieldReader.readInt(responseReader, fields[1]),
                    menuImageFile = responseReader.readObject<MenuImageFile>(fields[2]) { reader ->
                        MenuImageFile.fromReader(reader)
                    },
                    title = responseReader.readString(fields[3])!!,
                    content = responseReader.readString(fields[4])!!,
                    styleText = responseReader.readString(fields[5]),
                    createdAt = responseReader.readCustomType<DateTime>(fields[6] as ResponseField.CustomTypeField)!!,
                    scheme = responseReader.readString(fields[7]),
                    userId = IntFieldReader.readInt(responseReader, fields[8]),
                    deletedAt = responseReader.readCustomType<DateTime>(fields[9] as ResponseField.CustomTypeField),
                    // unknown raw values fall back to UNKNOWN__
                    category = (responseReader.readString(fields[10])!!.let { PUSH_CATEGORY.values().find { v ->v.rawValue == it } } ?: PUSH_CATEGORY.UNKNOWN__)
            )
        }
    }

    /**
     * Same two-field shape as the popup's image type, and both __typename and link are required.
     */
    data class MenuImageFile(

            val __typename: String,

            val link: String
    ) {

        companion object {

            private val fields = arrayOf(
                    ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField.forString("link", "link", emptyMap(), false, emptyList())
            )

            /**
             * NotificationDto.fromReader calls this from its readObject lambda with a reader
             * scoped to the nested menuImageFile object, and a null link there throws
             * NullPointerException.
             */
            fun fromReader(responseReader: ResponseReader): MenuImageFile {
                return MenuImageFile(
                        __typename = responseReader.readString(fields[0])!!,
                        link = responseReader.readString(fields[1])!!
                )
            }
        }
    }
}
