/*
 * Turns a list of banner items into list entries, the writing counterpart of BannerListReader.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseWriter
import marshaller.BannerItemWrapper

// Writes every banner item of the list through its marshaller.
object BannerItemsWriter : (List<MainHomeQuery.BannerItem>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(value: List<MainHomeQuery.BannerItem>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // When the list is null, nothing is written. Each non-null item is wrapped in
        // BannerItemWrapper before it goes to writeObject.
        value?.let { it ->
            it.forEach { value ->
                listItemWriter.writeObject(value.let { value -> BannerItemWrapper(value) })
            }
        }
    }
}
