/*
 * Turns one GraphQL response object describing a purchasable coin product into an immutable value,
 * with an optional nested tag. The companion's field array fixes the read order. invoke pulls each
 * field out of a ResponseReader by its index in that array. It builds the nested Tag through a
 * callback and then assembles the data class.
 */
package com.evnetra.welnezo.data.graphql.fragment

import readers.IntFieldReader

import com.apollographql.apollo.api.ResponseField

import com.apollographql.apollo.api.internal.ResponseReader

data class CoinDto(
  val __typename: String,
  val productName: String,
  val amount: Int,
  val price: Int,
  val discountRate: Int,
  val inappProductId: String,
  val tag: Tag?
) {
  companion object {
    /**
     * invoke reads fields by index into this array, so reordering entries changes which value
     * lands in which property. Only the tag entry is marked nullable, matching its nullable type.
     */
    val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("productName", "productName", null, false, null),
        ResponseField.forInt("amount", "amount", null, false, null),
        ResponseField.forInt("price", "price", null, false, null),
        ResponseField.forInt("discountRate", "discountRate", null, false, null),
        ResponseField.forString("inappProductId", "inappProductId", null, false, null),
        ResponseField.forObject("tag", "tag", null, true, null)
    )

    /**
     * The readObject lambda's reader parameter shadows the outer reader, which this suppression
     * silences.
     */
    @Suppress("NAME_SHADOWING")
    operator fun invoke(reader: ResponseReader): CoinDto {
      // The !! throws NullPointerException if a non-nullable string comes back null.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val productName = reader.readString(RESPONSE_FIELDS[1])!!
      val amount = IntFieldReader.readInt(reader, RESPONSE_FIELDS[2])
      val price = IntFieldReader.readInt(reader, RESPONSE_FIELDS[3])
      val discountRate = IntFieldReader.readInt(reader, RESPONSE_FIELDS[4])
      val inappProductId = reader.readString(RESPONSE_FIELDS[5])!!
      // The lambda gets a reader scoped to the tag object and reads it by Tag's own field indices.
      val tag: Tag? = reader.readObject(RESPONSE_FIELDS[6]) { reader: ResponseReader ->
        Tag(
          __typename = reader.readString(Tag.RESPONSE_FIELDS[0])!!,
          text = reader.readString(Tag.RESPONSE_FIELDS[1])!!,
          backgroundColor = reader.readString(Tag.RESPONSE_FIELDS[2])!!
        )
      }
      return CoinDto(
        __typename = __typename,
        productName = productName,
        amount = amount,
        price = price,
        discountRate = discountRate,
        inappProductId = inappProductId,
        tag = tag
      )
    }
  }

  data class Tag(
    val __typename: String,
    val text: String,
    val backgroundColor: String
  ) {
    companion object {
      /**
       * Tag's invoke logic reads these three strings by index, each non-nullable and dereferenced
       * with !!.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", emptyMap(), false,
              emptyList()),
          ResponseField.forString("text", "text", emptyMap(), false, emptyList()),
          ResponseField.forString("backgroundColor", "backgroundColor", emptyMap(),
              false, emptyList())
      )
    }
  }
}
