/*
 * Serializes reached-ending endings as list items, each written through EndingMarshaller in list
 * order.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter
import marshallers.EndingMarshaller

object ReachedEndingEndingListWriter : (List<ReachedEndingDto.Ending>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(list: List<ReachedEndingDto.Ending>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items; it does not throw.
        if (list != null) {
            for (value: ReachedEndingDto.Ending in list) {
                listItemWriter.writeObject(EndingMarshaller(value))
            }
        }
    }
}
