/*
 * Turns the SubscriptionDto fragment of a subscription coin into a SubscriptionDto. It reads nine
 * fields by index 0 to 8 of SubscriptionDto.RESPONSE_FIELDS, so the index of each entry in that
 * array must match the read here.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.SubscriptionDto

public class SubscriptionDtoReader : (ResponseReader) -> SubscriptionDto {
  override fun invoke(reader: ResponseReader): SubscriptionDto {
    val __typename = reader.readString(SubscriptionDto.RESPONSE_FIELDS[0])!!
    val productName = reader.readString(SubscriptionDto.RESPONSE_FIELDS[1])!!
    val summary = reader.readString(SubscriptionDto.RESPONSE_FIELDS[2])!!
    val description = reader.readString(SubscriptionDto.RESPONSE_FIELDS[3])!!
    // price and seq are read as Int and userHasSubscribed as Boolean. Every field is required, so
    // a null in any of them throws at its !!.
    val price = reader.readInt(SubscriptionDto.RESPONSE_FIELDS[4])!!
    val subsProductId = reader.readString(SubscriptionDto.RESPONSE_FIELDS[5])!!
    val userHasSubscribed = reader.readBoolean(SubscriptionDto.RESPONSE_FIELDS[6])!!
    val title = reader.readString(SubscriptionDto.RESPONSE_FIELDS[7])!!
    val seq = reader.readInt(SubscriptionDto.RESPONSE_FIELDS[8])!!
    
    return SubscriptionDto(
        __typename = __typename,
        productName = productName,
        summary = summary,
        description = description,
        price = price,
        subsProductId = subsProductId,
        userHasSubscribed = userHasSubscribed,
        title = title,
        seq = seq
    ) 
  }

}
