package com.evnetra.welnezo.data.graphql.fragment

import j6.j_2

/**
 * All three fields are forced non-null, with order following RESPONSE_FIELDS indices zero to two.
 */
val ticketTagReader: (j_2) -> TicketDto.Tag = { reader ->
    TicketDto.Tag(
        reader.h(TicketDto.Tag.RESPONSE_FIELDS[0])!!,
        reader.h(TicketDto.Tag.RESPONSE_FIELDS[1])!!,
        reader.h(TicketDto.Tag.RESPONSE_FIELDS[2])!!
    )
}
