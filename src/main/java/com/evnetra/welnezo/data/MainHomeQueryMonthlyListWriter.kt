/*
 * Writes a monthly list of List3 items, one object per item, through the given list item writer.
 */
package com.evnetra.welnezo.data

object MainHomeQueryMonthlyListWriter :
        Function2<List<MainHomeQuery.List3>?, com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter, Unit> {
    override
    fun invoke(
            value: List<MainHomeQuery.List3>?,
            listItemWriter: com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter
    ): Unit {
        // A null list writes nothing. Otherwise each item is written in list order by its own
        // marshaller.
        value?.forEach { monthlyItem -> listItemWriter.writeObject(monthlyItem.marshaller()) }
    }
}
