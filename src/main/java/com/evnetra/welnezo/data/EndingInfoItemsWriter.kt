/*
 * Writes a list of EndingInfoItem through an Apollo list writer, wrapping each item in an
 * EndingInfoInput before writing it.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseWriter
import marshaller.EndingInfoInput

class EndingInfoItemsWriter : (List<EndingInfoItem>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(items: List<EndingInfoItem>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list is treated as empty, so nothing is written.
        items.orEmpty().forEach { listItemWriter.writeObject(EndingInfoInput(it)) }

    }

    companion object {
        val instance = EndingInfoItemsWriter()
    }
}
