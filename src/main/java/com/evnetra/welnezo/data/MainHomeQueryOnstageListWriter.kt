/*
 * Writes an onstage list of List4 items, one object per item, through the given list item writer.
 */
package com.evnetra.welnezo.data

object MainHomeQueryOnstageListWriter :
        Function2<List<MainHomeQuery.List4>?, com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter, Unit> {
    override
    fun invoke(
            value: List<MainHomeQuery.List4>?,
            listItemWriter: com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter
    ): Unit {
        // A null list writes nothing. Otherwise each item is written in list order by its own
        // marshaller.
        value?.forEach { onstageItem -> listItemWriter.writeObject(onstageItem.marshaller()) }
    }
}
