/*
 * Builds one PreviewEnding from a response reader. It reads five fields by index from
 * PreviewEndingsDto.PreviewEnding.fields and uses ImageFileReader for the cover.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.type.ENDING_RATE_RANGE_LEVEL
import fieldreader.BooleanFieldReader

internal object PreviewEndingReader :
    (ResponseReader) -> PreviewEndingsDto.PreviewEnding {
    override fun invoke(reader: ResponseReader): PreviewEndingsDto.PreviewEnding =
        PreviewEndingsDto.PreviewEnding(
            __typename = reader.readString(PreviewEndingsDto.PreviewEnding.fields[0])!!,
            title = reader.readString(PreviewEndingsDto.PreviewEnding.fields[1]),
            hasUnlockedCover = BooleanFieldReader.read(
                reader,
                PreviewEndingsDto.PreviewEnding.fields[2]
            ),
            // Unrecognized raw values fall back to UNKNOWN__
            rateRange = reader.readString(PreviewEndingsDto.PreviewEnding.fields[3])?.let { rawValue ->
                    ENDING_RATE_RANGE_LEVEL.values().find { it.rawValue == rawValue }
                        ?: ENDING_RATE_RANGE_LEVEL.UNKNOWN__
                } ,
            coverFile = reader.readObject(
                PreviewEndingsDto.PreviewEnding.fields[4],
                ImageFileReader
            )
        )
}
