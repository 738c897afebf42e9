/*
 * Reads one onstage list element as an object and hands its fields to
 * MainHomeQueryOnstageListItemReader to build the List4.
 */
package com.evnetra.welnezo.data

object MainHomeQueryOnstageListReader : Function1<com.apollographql.apollo.api.internal.ResponseReader.ListItemReader, MainHomeQuery.List4> {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader.ListItemReader): MainHomeQuery.List4 {
        return reader.readObject(MainHomeQueryOnstageListItemReader)
    }
}
