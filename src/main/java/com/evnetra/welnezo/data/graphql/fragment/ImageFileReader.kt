/*
 * Builds a PreviewEndingsDto.ImageFile from a response reader, reading __typename and link by
 * field index; either being null throws NullPointerException.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ImageFileReader : (ResponseReader) -> PreviewEndingsDto.ImageFile {

    override fun invoke(reader: ResponseReader): PreviewEndingsDto.ImageFile = PreviewEndingsDto.ImageFile(
        __typename = reader.readString(PreviewEndingsDto.ImageFile.fields[0])!!,
        link = reader.readString(PreviewEndingsDto.ImageFile.fields[1])!!
    )
}
