/*
 * Converts the ListInappPackage object of StoreInfoQuery to and from JSON. Its required "list" key
 * holds an array of in-app package items, and each item is handled by
 * StoreInfoQueryInAppPackageItemAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql.operation.StoreInfoQuery

object StoreInfoQueryListInappPackageAdapter : Adapter<StoreInfoQuery.ListInappPackage> {
  val RESPONSE_NAMES = listOf("list")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreInfoQuery.ListInappPackage {
    var _list: List<StoreInfoQuery.InAppPackageItem>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each element into a map before StoreInfoQueryInAppPackageItemAdapter reads it, so that
        // adapter can rewind within the element.
        0 -> _list = StoreInfoQueryInAppPackageItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without "list" throws at the !!, while an empty array gives an empty list.
    return StoreInfoQuery.ListInappPackage(
      list = _list!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: StoreInfoQuery.ListInappPackage
  ) {
    writer.name("list")
    // toJson wraps the item adapter the same way, with obj(true) inside list(), so the items are
    // written as an array of objects.
    StoreInfoQueryInAppPackageItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
  }
}
