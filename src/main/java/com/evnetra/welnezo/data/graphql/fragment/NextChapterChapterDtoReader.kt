/*
 * Adapts ChapterDto's own invoke(reader) to a reader function type so that it can be passed as a
 * fragment reader.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object NextChapterChapterDtoReader : (ResponseReader) -> ChapterDto {
    override fun invoke(reader: ResponseReader): ChapterDto {
        return ChapterDto.invoke(reader)
    }
}
