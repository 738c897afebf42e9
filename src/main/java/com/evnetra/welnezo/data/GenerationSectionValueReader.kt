/*
 * Adapts GenerationSectionReader for list reading, so each list element is parsed as one
 * generation section object.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

object GenerationSectionValueReader : (ResponseReader.ListItemReader) -> MainHomeQuery.GenerationData {
    override fun invoke(reader: ResponseReader.ListItemReader): MainHomeQuery.GenerationData {
        return reader.readObject { objectReader -> GenerationSectionReader.invoke(objectReader) }
    }
}
