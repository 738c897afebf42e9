/*
 * Converts the featured story in both directions between a GraphQL response and a Kotlin value.
 * The companion's invoke reads the three entries of responseFields by index, and marshaller writes
 * them back through the same indices. The cover is a nested object: FeaturedCoverImageFileReader
 * reads it and CoverImageFile's own marshaller writes it, so a missing cover comes back as null
 * and is written out as a null object.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import readers.IntFieldReader

/**
 * The FeaturedDto fragment on Featured: the featured story of the home screen and its cover. Read
 * and written by position in responseFields.
 */
data class FeaturedDto(
    val __typename: String,
    val storyId: Int,
    val coverImageFile: CoverImageFile?,
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(responseFields[0], __typename)
        writer.writeInt(responseFields[1], storyId)
        writer.writeObject(responseFields[2], coverImageFile?.marshaller())
    }

    companion object {
        /**
         * Both marshaller and invoke index this table, so reordering or inserting an entry means
         * updating both; for example, moving storyId to index 2 would make invoke hand the cover
         * field to IntFieldReader.
         */
        val responseFields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("storyId", "storyId", null, false, null),
            ResponseField.forObject("coverImageFile", "coverImageFile", null, true, null),
        )

        operator fun invoke(reader: ResponseReader): FeaturedDto = FeaturedDto(
            reader.readString(responseFields[0])!!,
            IntFieldReader.read(reader, responseFields[1]),
            reader.readObject(responseFields[2], FeaturedCoverImageFileReader),
        )

        /**
         * Delegates to invoke, so FeaturedDto.read(reader) and FeaturedDto(reader) build the same
         * value.
         */
        fun read(reader: ResponseReader): FeaturedDto = invoke(reader)
    }

    data class CoverImageFile(
        val __typename: String,
        val link: String,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            writer.writeString(responseFields[1], link)
        }

        companion object {
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("link", "link", null, false, null),
            )
        }
    }
}
