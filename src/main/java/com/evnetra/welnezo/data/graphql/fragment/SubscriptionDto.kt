/*
 * Holds one coin subscription offer and writes it into a GraphQL response. marshaller emits all
 * nine properties in RESPONSE_FIELDS order: strings through writeString, price and seq through
 * writeInt, and userHasSubscribed through writeBoolean. Every property is non-null and every entry
 * is non-optional, so the writer never receives a null from this class.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

/**
 * The SubscriptionDto fragment on SubsCoin: one coin subscription on sale. Every field is
 * required; SubscriptionDtoReader reads them by their position in RESPONSE_FIELDS.
 */
data class SubscriptionDto(
    val __typename: String,
    val productName: String,
    val summary: String,
    val description: String,
    val price: Int,
    val subsProductId: String,
    val userHasSubscribed: Boolean,
    val title: String,
    val seq: Int,
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], productName)
        writer.writeString(RESPONSE_FIELDS[2], summary)
        writer.writeString(RESPONSE_FIELDS[3], description)
        writer.writeInt(RESPONSE_FIELDS[4], price)
        writer.writeString(RESPONSE_FIELDS[5], subsProductId)
        writer.writeBoolean(RESPONSE_FIELDS[6], userHasSubscribed)
        writer.writeString(RESPONSE_FIELDS[7], title)
        writer.writeInt(RESPONSE_FIELDS[8], seq)
    }

    companion object {
        /**
         * Adding a field needs an entry here, a constructor property, a write in marshaller and a
         * read at the same index on the reading side; for example, an entry appended at index 9
         * comes after seq and leaves every existing index unchanged.
         */
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("productName", "productName", null, false, null),
            ResponseField.forString("summary", "summary", null, false, null),
            ResponseField.forString("description", "description", null, false, null),
            ResponseField.forInt("price", "price", null, false, null),
            ResponseField.forString("subsProductId", "subsProductId", null, false, null),
            ResponseField.forBoolean("userHasSubscribed", "userHasSubscribed", null, false, null),
            ResponseField.forString("title", "title", null, false, null),
            ResponseField.forInt("seq", "seq", null, false, null),
        )
    }
}
