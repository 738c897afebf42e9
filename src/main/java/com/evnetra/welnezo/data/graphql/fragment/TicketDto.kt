/*
 * Converts one coin pack in both directions between a GraphQL response and a Kotlin value, reading
 * through the companion's invoke and writing through marshaller with the same eight indices. The
 * optional tag is a nested object read by ticketTagReader and written by Tag's own marshaller.
 * originalPrice and tag are the only fields that may be absent, and both come back as null instead
 * of failing.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import readers.IntFieldReader

/**
 * The TicketDto fragment on InappCoin: one coin pack on sale, with its optional tag. Fields are
 * read and written by their position in RESPONSE_FIELDS.
 */
data class TicketDto(
    val __typename: String,
    val productName: String,
    val price: Int,
    val amount: Int,
    val inappProductId: String,
    val seq: Int,
    val originalPrice: Int?,
    val tag: Tag?,
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], productName)
        writer.writeInt(RESPONSE_FIELDS[2], price)
        writer.writeInt(RESPONSE_FIELDS[3], amount)
        writer.writeString(RESPONSE_FIELDS[4], inappProductId)
        writer.writeInt(RESPONSE_FIELDS[5], seq)
        // originalPrice may be null; writeInt accepts a nullable Int and writes a null value when
        // no original price is set.
        writer.writeInt(RESPONSE_FIELDS[6], originalPrice)
        writer.writeObject(RESPONSE_FIELDS[7], tag?.marshaller())
    }

    companion object {
        /**
         * invoke and marshaller share this index order. price at 2 and amount at 3 are both ints,
         * so swapping those two entries would not fail at runtime but would silently exchange the
         * two values.
         */
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("productName", "productName", null, false, null),
            ResponseField.forInt("price", "price", null, false, null),
            ResponseField.forInt("amount", "amount", null, false, null),
            ResponseField.forString("inappProductId", "inappProductId", null, false, null),
            ResponseField.forInt("seq", "seq", null, false, null),
            ResponseField.forInt("originalPrice", "originalPrice", null, true, null),
            ResponseField.forObject("tag", "tag", null, true, null),
        )

        /**
         * Required ints (price, amount, seq) go through IntFieldReader, while the nullable
         * originalPrice uses reader.readInt directly so that a missing value stays null. Required
         * strings use !!, so a missing productName or inappProductId throws NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): TicketDto = TicketDto(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readString(RESPONSE_FIELDS[1])!!,
            IntFieldReader.read(reader, RESPONSE_FIELDS[2]),
            IntFieldReader.read(reader, RESPONSE_FIELDS[3]),
            reader.readString(RESPONSE_FIELDS[4])!!,
            IntFieldReader.read(reader, RESPONSE_FIELDS[5]),
            reader.readInt(RESPONSE_FIELDS[6]),
            reader.readObject(RESPONSE_FIELDS[7], ticketTagReader),
        )
    }

    /**
     * The label shown on a coin pack, with its background colour.
     */
    data class Tag(
        val __typename: String,
        val text: String,
        val backgroundColor: String,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], text)
            writer.writeString(RESPONSE_FIELDS[2], backgroundColor)
        }

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("text", "text", null, false, null),
                ResponseField.forString("backgroundColor", "backgroundColor", null, false, null),
            )
        }
    }
}
