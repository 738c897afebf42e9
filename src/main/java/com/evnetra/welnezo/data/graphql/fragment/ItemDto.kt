/*
 * Maps one item object from an Apollo GraphQL response into an immutable value with an optional
 * nested image file. The companion FIELDS arrays list the expected response keys in order, and
 * parse reads them by index, so the arrays and the reads must stay aligned. Required strings are
 * enforced with !!, while desc and imageFile stay nullable.
 */
package com.evnetra.welnezo.data.graphql.fragment

import readers.BooleanFieldReader
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

data class ItemDto(
    val __typename: String,
    val name: String,
    val displayName: String,
    val desc: String?,
    val isHidden: Boolean,
    val imageFile: ImageFile?
) {
    data class ImageFile(
        val __typename: String,
        val link: String
    ) {
        /**
         * Builds an ImageFile from a link alone, filling the type name with the fixed value File
         * instead of reading it from a response.
         */
        constructor(link: String) : this(
            __typename = "File",
            link = link
        )

        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(responseName = "__typename", fieldName = "__typename", arguments = emptyMap(), optional = false, conditions = emptyList()),
                ResponseField.forString(responseName = "link", fieldName = "link", arguments = emptyMap(), optional = false, conditions = emptyList())
            )
        }
    }

    companion object {
        /**
         * Indices 0 to 5 here are the positions that parse uses. Only desc and imageFile are
         * marked optional, which matches the nullable properties.
         */
        val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString(responseName = "__typename", fieldName = "__typename", arguments = null, optional = false, conditions = null),
            ResponseField.forString(responseName = "name", fieldName = "name", arguments = null, optional = false, conditions = null),
            ResponseField.forString(responseName = "displayName", fieldName = "displayName", arguments = null, optional = false, conditions = null),
            ResponseField.forString(responseName = "desc", fieldName = "desc", arguments = null, optional = true, conditions = null),
            ResponseField.forBoolean(responseName = "isHidden", fieldName = "isHidden", arguments = null, optional = false, conditions = null),
            ResponseField.forObject(responseName = "imageFile", fieldName = "imageFile", arguments = null, optional = true, conditions = null)
        )

        /**
         * A null name or displayName throws NullPointerException through !!, while desc keeps
         * whatever null readString returns.
         */
        fun parse(reader: ResponseReader): ItemDto {
            return ItemDto(
                __typename = reader.readString(FIELDS[0])!!,
                name = reader.readString(FIELDS[1])!!,
                displayName = reader.readString(FIELDS[2])!!,
                desc = reader.readString(FIELDS[3]),
                isHidden = BooleanFieldReader.read(reader, FIELDS[4]),
                imageFile = reader.readObject(FIELDS[5]) {
                    // Built from the nested reader that readObject passes in. Both the type name
                    // and the link are required, so a null link throws NullPointerException.
                    ImageFile(
                        __typename = it.readString(ImageFile.FIELDS[0])!!,
                        link = it.readString(ImageFile.FIELDS[1])!!
                    )
                }
            )
        }
    }
}
