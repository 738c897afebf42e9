/*
 * Reads a TicketDto.Tag from three string fields, all of them required, so any null throws
 * NullPointerException.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

val ticketTagReader: (ResponseReader) -> TicketDto.Tag = { reader ->
    TicketDto.Tag(
        reader.readString(TicketDto.Tag.RESPONSE_FIELDS[0])!!,
        reader.readString(TicketDto.Tag.RESPONSE_FIELDS[1])!!,
        reader.readString(TicketDto.Tag.RESPONSE_FIELDS[2])!!
    )
}
