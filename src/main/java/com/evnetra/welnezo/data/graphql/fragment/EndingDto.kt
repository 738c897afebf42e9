package com.evnetra.welnezo.data.graphql.fragment

import readers.BooleanFieldReader
import readers.IntFieldReader
import com.apollographql.apollo.api.ResponseField
import com.evnetra.welnezo.data.graphql.type.ENDING_RATE_RANGE_LEVEL
import l7.j_2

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
         * fromReader and the nested readers use these positions directly, so keep this order in
         * step with them. The last argument is false exactly where the matching property is
         * non-nullable.
         */
        val fields = arrayOf(
            ResponseField.i("__typename", "__typename", false),
            ResponseField.f("endingId", "endingId", false),
            ResponseField.i("name", "name", false),
            ResponseField.i("displayName", "displayName", false),
            ResponseField.i("collectionDescription", "collectionDescription", false),
            ResponseField.i("previewName", "previewName", true),
            ResponseField.a("isFinal", "isFinal", false),
            ResponseField.d("rateLevel", "rateLevel", true),
            ResponseField.c("arrivalRate", "arrivalRate", true),
            ResponseField.i("shareKey", "shareKey", false),
            ResponseField.h("story", "story", null, false),
            ResponseField.h("imageFile", "imageFile", null, true),
            ResponseField.h("previewImageFile", "previewImageFile", null, true),
        )


        fun fromReader(reader: j_2): EndingDto {
            // Each !! makes a missing required value throw, so the whole parse fails instead of
            // building a half-filled EndingDto.
            val __typename = reader.h(fields[0])!!
            // endingId and isFinal go through the shared field readers, and the results land in
            // non-nullable properties.
            val endingId = IntFieldReader.read(reader, fields[1])
            val name = reader.h(fields[2])!!
            val displayName = reader.h(fields[3])!!
            val collectionDescription = reader.h(fields[4])!!
            // previewName may be absent, so it has no !!.
            val previewName = reader.h(fields[5])
            val isFinal = BooleanFieldReader.read(reader, fields[6])
            // A present but unrecognised raw value maps to UNKNOWN__, an absent one stays null
            val rateLevel = reader.h(fields[7])?.let { rawValue -> ENDING_RATE_RANGE_LEVEL.values().find { it.rawValue == rawValue } ?: ENDING_RATE_RANGE_LEVEL.UNKNOWN__ }
            val arrivalRate = reader.f(fields[8])
            val shareKey = reader.h(fields[9])!!
            val storyDto = reader.e<Story>(fields[10]) { r ->
                val __typename = r.h(Story.fields[0])!!
                val name = r.h(Story.fields[1])!!
                // return@e leaves only this lambda, not fromReader.
                return@e Story(__typename, name)
            }!!
            // imageFile and previewImageFile have no !!, so an absent object gives null. A present
            // object still throws if its link is missing.
            val endingImageFileDto = reader.e<ImageFile>(fields[11]) { r ->
                val __typename = r.h(ImageFile.fields[0])!!
                val link = r.h(ImageFile.fields[1])!!
                return@e ImageFile(__typename, link)
            }
            val endingPreviewImageFileDto = reader.e<PreviewImageFile>(fields[12]) { r ->
                val __typename = r.h(PreviewImageFile.fields[0])!!
                val link = r.h(PreviewImageFile.fields[1])!!
                return@e PreviewImageFile(__typename, link)
            }
            // The arguments are positional and must follow the declared property order. Several
            // neighbouring properties share a type, so a swap would still compile.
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

    data class Story(
        val __typename: String,
        val name: String,
    ) {
        companion object {
            val fields = arrayOf(
                ResponseField.i("__typename", "__typename", false),
                ResponseField.i("name", "name", false),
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

    data class PreviewImageFile(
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
