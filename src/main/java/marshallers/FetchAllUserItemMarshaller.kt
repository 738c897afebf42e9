package marshallers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.evnetra.welnezo.data.FetchAllUserItemsQuery

/**
 * Writes one fetchAllUserItems entry: its __typename, then the InventoryItemDto fragment's fields
 * into the same object.
 */
class FetchAllUserItemMarshaller(
    private val value: FetchAllUserItemsQuery.FetchAllUserItem
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(FetchAllUserItemsQuery.FetchAllUserItem.RESPONSE_FIELDS[0], value.__typename)
        writer.writeFragment(value.fragments.inventoryItemDto.marshaller())
    }
}
