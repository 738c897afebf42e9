/*
 * Adapts ChallengeItemReader for list reading: each list element is opened as an object and parsed
 * into one challenge item.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

object ChallengeListReader : (ResponseReader.ListItemReader) -> MainHomeQuery.ChallengeItem {
    override fun invoke(reader: ResponseReader.ListItemReader): MainHomeQuery.ChallengeItem {
        return reader.readObject { objectReader -> ChallengeItemReader.invoke(objectReader) }
    }
}
