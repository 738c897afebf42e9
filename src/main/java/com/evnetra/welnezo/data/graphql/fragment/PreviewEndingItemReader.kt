/*
 * Reads each list element as an object through PreviewEndingReader, so list parsing reuses the
 * single-object reader.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object PreviewEndingItemReader :
    (ResponseReader.ListItemReader) -> PreviewEndingsDto.PreviewEnding {
    override fun invoke(reader: ResponseReader.ListItemReader): PreviewEndingsDto.PreviewEnding =
        reader.readObject(PreviewEndingReader)
}
