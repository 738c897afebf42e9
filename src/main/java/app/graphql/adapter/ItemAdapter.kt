/*
 * Maps one user item object to FetchAllUserItemsQuery.FetchAllUserItem and back. fromJson gathers
 * seven keys into nullable locals, then builds the item. It requires itemId, itemName, isHidden
 * and numOfItems, and lets displayName, imageLink and desc stay null. toJson writes the same seven
 * keys with matching scalar adapters. Neither method opens or closes the JSON object, so the
 * caller must already be inside it.
 */
package app.graphql.adapter

import app.graphql.operation.FetchAllUserItemsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object ItemAdapter: Adapter<FetchAllUserItemsQuery.FetchAllUserItem> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):FetchAllUserItemsQuery.FetchAllUserItem {
        // Every local starts null. After the loop, null means the key was absent; for the three
        // nullable fields it can also mean JSON null.
        var _itemId: Int? = null
        var _itemName: String? = null
        var _displayName: String? = null
        var _imageLink: String? = null
        var _isHidden: Boolean? = null
        var _desc: String? = null
        var _numOfItems: Int? = null
        while (true) {
            // Branch numbers are positions in RESPONSE_NAMES, so 0 is itemId and 6 is numOfItems.
            // Reordering that list without renumbering these branches sends values to the wrong
            // fields. Unknown keys are skipped, and -1 at the end of the object exits the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _itemId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> _itemName = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _imageLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> _isHidden = BooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> _desc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> _numOfItems = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Arguments are checked in the order written. An item holding only itemId and itemName
        // therefore throws NullPointerException at numOfItems!!, before isHidden is reached.
        return FetchAllUserItemsQuery.FetchAllUserItem(
            itemId = _itemId!!,
            itemName = _itemName!!,
            displayName = _displayName,
            imageLink = _imageLink,
            numOfItems = _numOfItems!!,
            isHidden = _isHidden!!,
            desc = _desc
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchAllUserItemsQuery.FetchAllUserItem) {
        // Fields go out in RESPONSE_NAMES order, not constructor order, and each key uses the same
        // scalar adapter as its reader.
        writer.name("itemId")
        IntAdapter.toJson(writer, customScalarAdapters, value.itemId)

        writer.name("itemName")
        StringAdapter.toJson(writer, customScalarAdapters, value.itemName)

        writer.name("displayName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)

        writer.name("imageLink")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageLink)

        writer.name("isHidden")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isHidden)

        writer.name("desc")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.desc)

        writer.name("numOfItems")
        IntAdapter.toJson(writer, customScalarAdapters, value.numOfItems)
    }

    val RESPONSE_NAMES: List<String> = listOf("itemId", "itemName", "displayName", "imageLink", "isHidden", "desc", "numOfItems")
}
