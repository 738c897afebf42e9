package com.evnetra.welnezo.data.graphql.fragment

import bj.IntFieldReader

import com.apollographql.apollo.api.ResponseField

import l7.j_2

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
     * invoke reads these by index, so this order must match indices 0 to 6 below. Inserting a
     * field shifts every later read.
     */
    val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.g.i("__typename", "__typename", false),
        ResponseField.g.i("productName", "productName", false),
        ResponseField.g.f("amount", "amount", false),
        ResponseField.g.f("price", "price", false),
        ResponseField.g.f("discountRate", "discountRate", false),
        ResponseField.g.i("inappProductId", "inappProductId", false),
        ResponseField.g.h("tag", "tag", null, true)
    )

    /**
     * The Tag lambda's reader parameter shadows the outer reader.
     */
    @Suppress("NAME_SHADOWING")
    operator fun invoke(reader: j_2): CoinDto {
      // A missing non-null string throws NullPointerException here instead of building a partial
      // CoinDto.
      val __typename = reader.h(RESPONSE_FIELDS[0])!!
      val productName = reader.h(RESPONSE_FIELDS[1])!!
      val amount = IntFieldReader.readInt(reader, RESPONSE_FIELDS[2])
      val price = IntFieldReader.readInt(reader, RESPONSE_FIELDS[3])
      val discountRate = IntFieldReader.readInt(reader, RESPONSE_FIELDS[4])
      val inappProductId = reader.h(RESPONSE_FIELDS[5])!!
      // tag is the only field declared nullable, but its inner strings still throw via !! if
      // absent.
      val tag: Tag? = reader.e(RESPONSE_FIELDS[6]) { reader: j_2 ->
        Tag(
          __typename = reader.h(Tag.RESPONSE_FIELDS[0])!!,
          text = reader.h(Tag.RESPONSE_FIELDS[1])!!,
          backgroundColor = reader.h(Tag.RESPONSE_FIELDS[2])!!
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
       * CoinDto.invoke reads these by index, so the order must stay __typename, text,
       * backgroundColor.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(ResponseField.Type.STRING, "__typename", "__typename", emptyMap(), false,
              emptyList()),
          ResponseField(ResponseField.Type.STRING, "text", "text", emptyMap(), false, emptyList()),
          ResponseField(ResponseField.Type.STRING, "backgroundColor", "backgroundColor", emptyMap(),
              false, emptyList())
      )
    }
  }
}
