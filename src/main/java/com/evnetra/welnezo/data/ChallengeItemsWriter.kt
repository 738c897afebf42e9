/*
 * Turns a list of challenge items into list entries, the writing counterpart of
 * ChallengeListReader.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseWriter
import marshaller.ChallengeItemWrapper

// Writes every challenge item of the list through its marshaller.
object ChallengeItemsWriter : (List<MainHomeQuery.ChallengeItem>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(value: List<MainHomeQuery.ChallengeItem>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // When the list is null, nothing is written. Each item is wrapped in ChallengeItemWrapper
        // before it goes to writeObject.
        value?.let { it ->
            it.forEach { value ->
                listItemWriter.writeObject(value.let { value -> ChallengeItemWrapper(value) })
            }
        }
    }
}
