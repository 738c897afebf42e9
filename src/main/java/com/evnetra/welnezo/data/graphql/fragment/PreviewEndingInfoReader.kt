/*
 * Reads a PreviewEndingInfo and hands each list element to PreviewEndingItemReader. A missing list
 * or any null element throws NullPointerException, so previewEndings is never null.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object PreviewEndingInfoReader :
    (ResponseReader) -> PreviewEndingsDto.PreviewEndingInfo {
    override fun invoke(reader: ResponseReader): PreviewEndingsDto.PreviewEndingInfo =
        PreviewEndingsDto.PreviewEndingInfo(
            __typename = reader.readString(PreviewEndingsDto.PreviewEndingInfo.fields[0])!!,
            previewEndings = reader.readList(
                PreviewEndingsDto.PreviewEndingInfo.fields[1],
                PreviewEndingItemReader
            )!!.map { it!! }
        )
}
