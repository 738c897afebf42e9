/*
 * Turns a GraphQL fragment response holding a list of properties into immutable Kotlin values.
 * Each class keeps a companion `fields` array that describes its GraphQL fields.
 * PropertiesDto.fromReader walks the response reader with these arrays and builds each Property
 * and its optional ImageFile inline. Required values are unwrapped with `!!` or the required-value
 * helpers, so a missing one fails the whole parse rather than giving a partial object.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import readers.BooleanFieldReader
import readers.IntFieldReader
import com.apollographql.apollo.api.internal.ResponseReader

data class PropertiesDto(
    val __typename: String,
    val properties: List<Property>,
) {
    companion object {
        /**
         * fromReader picks each field by its index in this array: index 0 is `__typename` and
         * index 1 is `properties`. Inserting an entry shifts every later index used there.
         */
        val fields =
            arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forList("properties", "properties", null, false, emptyList()),
            )

        /**
         * Nested readList and readObject callbacks read every Property and its ImageFile in one
         * pass. A null list or a null list item makes the trailing `!!` throw, so `properties`
         * never holds nulls. A null `imageFile` only leaves that property's image null.
         */
        fun fromReader(reader: ResponseReader): PropertiesDto {
            return PropertiesDto(
                __typename = reader.readString(fields[0])!!,
                properties =
                    reader.readList(fields[1]) { listItemReader ->
                        listItemReader.readObject { reader ->
                            Property(
                                __typename = reader.readString(Property.fields[0])!!,
                                propId = IntFieldReader.readRequiredInt(reader, Property.fields[1]),
                                propName = reader.readString(Property.fields[2])!!,
                                propNameRaw = reader.readString(Property.fields[3])!!,
                                unit = reader.readString(Property.fields[4]),
                                maxValue = reader.readInt(Property.fields[5]),
                                imageFile =
                                    reader.readObject(Property.fields[6]) { reader ->
                                        ImageFile(
                                            __typename = reader.readString(ImageFile.fields[0])!!,
                                            link = reader.readString(ImageFile.fields[1])!!,
                                        )
                                    },
                                isMain = BooleanFieldReader.readRequiredBoolean(reader, Property.fields[7]),
                            )
                        }
                    }!!.map { it!! },
            )
        }
    }

    /**
     * The nullable properties unit, maxValue and imageFile match the entries marked optional
     * (fourth argument true) in fields.
     */
    data class Property(
        val __typename: String,
        val propId: Int,
        val propName: String,
        val propNameRaw: String,
        val unit: String?,
        val maxValue: Int?,
        val imageFile: ImageFile?,
        val isMain: Boolean,
    ) {
        companion object {
            /**
             * fromReader reads this array by positions 0 to 7, so its order must stay in step with
             * those indices: for example, index 6 is the imageFile object and index 7 is isMain.
             */
            val fields =
                arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                    ResponseField.forInt("propId", "propId", null, false, emptyList()),
                    ResponseField.forString("propName", "propName", null, false, emptyList()),
                    ResponseField.forString("propNameRaw", "propNameRaw", null, false, emptyList()),
                    ResponseField.forString("unit", "unit", null, true, emptyList()),
                    ResponseField.forInt("maxValue", "maxValue", null, true, emptyList()),
                    ResponseField.forObject("imageFile", "imageFile", null, true, emptyList()),
                    ResponseField.forBoolean("isMain", "isMain", null, false, emptyList()),
                )
        }
    }

    data class ImageFile(
        val __typename: String,
        val link: String,
    ) {
        /**
         * The named companion is still reached as ImageFile.fields, which is how the nested reader
         * in fromReader uses it.
         */
        companion object ImageFileCompanion {
            val fields =
                arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                    ResponseField.forString("link", "link", null, false, emptyList()),
                )
        }
    }
}
