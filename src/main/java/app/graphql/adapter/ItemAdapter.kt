package app.graphql.adapter

import app.graphql.operation.FetchAllUserItemsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import x4.d_2

object ItemAdapter: a_2<FetchAllUserItemsQuery.FetchAllUserItem> {

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):FetchAllUserItemsQuery.FetchAllUserItem {
        var _itemId: Int? = null
        var _itemName: String? = null
        var _displayName: String? = null
        var _imageLink: String? = null
        var _isHidden: Boolean? = null
        var _desc: String? = null
        var _numOfItems: Int? = null
        // Case numbers match positions in RESPONSE_NAMES, so reordering that list means
        // renumbering these cases. Any other index ends the loop.
        while (true) {
            when (reader.W0(RESPONSE_NAMES)) {
                0 -> _itemId = b_2.b.a(reader, customScalarAdapters)
                1 -> _itemName = b_2.a.a(reader, customScalarAdapters)
                2 -> _displayName = b_2.i.a(reader, customScalarAdapters)
                3 -> _imageLink = b_2.i.a(reader, customScalarAdapters)
                4 -> _isHidden = b_2.f.a(reader, customScalarAdapters)
                5 -> _desc = b_2.i.a(reader, customScalarAdapters)
                6 -> _numOfItems = b_2.b.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // itemId, itemName, numOfItems and isHidden are required and throw NullPointerException if
        // absent; displayName, imageLink and desc may stay null.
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

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: FetchAllUserItemsQuery.FetchAllUserItem) {
        // Fields go out in RESPONSE_NAMES order, not constructor order, and each key uses the same
        // b_2 member as its reader.
        writer.h0("itemId")
        b_2.b.b(writer, customScalarAdapters, value.itemId)

        writer.h0("itemName")
        b_2.a.b(writer, customScalarAdapters, value.itemName)

        writer.h0("displayName")
        b_2.i.b(writer, customScalarAdapters, value.displayName)

        writer.h0("imageLink")
        b_2.i.b(writer, customScalarAdapters, value.imageLink)

        writer.h0("isHidden")
        b_2.f.b(writer, customScalarAdapters, value.isHidden)

        writer.h0("desc")
        b_2.i.b(writer, customScalarAdapters, value.desc)

        writer.h0("numOfItems")
        b_2.b.b(writer, customScalarAdapters, value.numOfItems)
    }

    val RESPONSE_NAMES: List<String> = listOf("itemId", "itemName", "displayName", "imageLink", "isHidden", "desc", "numOfItems")
}
