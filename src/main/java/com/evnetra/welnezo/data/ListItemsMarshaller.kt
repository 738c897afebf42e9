/*
 * Writes each comment list item as one object to an Apollo list writer, through
 * ListItemMarshaller.
 */
package com.evnetra.welnezo.data

import marshaller.ListItemMarshaller

//Marshaller
object ListItemsMarshaller : Function2<List<ListStoryCommentsQuery.ListItem>?, com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<ListStoryCommentsQuery.ListItem>?, listItemWriter: com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter) {
        // A null list writes no items, and items go out in list order.
        list?.forEach { value ->
            listItemWriter.writeObject(ListItemMarshaller(value))
        }
    }
}
