/*
 * Passes the reader straight to the TicketDto constructor that takes a ResponseReader; no fields
 * are read here.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.fragment.TicketDto

public class TicketDtoReader : (ResponseReader) -> TicketDto {
  override fun invoke(reader: ResponseReader): TicketDto {
    
    return TicketDto(reader) 
  }

}
