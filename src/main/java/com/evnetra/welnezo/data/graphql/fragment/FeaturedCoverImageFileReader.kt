/*
 * Builds a featured cover image file from a response object by reading its two string descriptors
 * in order. Both are required through !!, so a null throws.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object FeaturedCoverImageFileReader : (ResponseReader) -> FeaturedDto.CoverImageFile {
    override fun invoke(reader: ResponseReader): FeaturedDto.CoverImageFile {
        return FeaturedDto.CoverImageFile(
            reader.readString(FeaturedDto.CoverImageFile.responseFields[0])!!,
            reader.readString(FeaturedDto.CoverImageFile.responseFields[1])!!
        )
    }
}
