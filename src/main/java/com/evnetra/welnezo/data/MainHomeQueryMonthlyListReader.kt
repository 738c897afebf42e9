/*
 * Reads one monthly list element as an object and hands its fields to
 * MainHomeQueryMonthlyListItemReader to build the List3.
 */
package com.evnetra.welnezo.data

object MainHomeQueryMonthlyListReader : Function1<com.apollographql.apollo.api.internal.ResponseReader.ListItemReader, MainHomeQuery.List3> {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader.ListItemReader): MainHomeQuery.List3 {
        return reader.readObject(MainHomeQueryMonthlyListItemReader)
    }
}
