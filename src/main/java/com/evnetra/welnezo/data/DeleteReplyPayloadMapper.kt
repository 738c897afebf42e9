/*
 * Reads a DeleteReplyPayload with nullReplyId as a string and _v as a double, indexed through
 * DeleteReplyPayload.RESPONSE_FIELDS, and a null field throws at its !! cast.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

class DeleteReplyPayloadMapper : (ResponseReader) -> DeleteReplyPayload {
    override operator fun invoke(reader: ResponseReader): DeleteReplyPayload = DeleteReplyPayload(
        nullReplyId = reader.readString(DeleteReplyPayload.RESPONSE_FIELDS[0])!!,
        _v = reader.readDouble(DeleteReplyPayload.RESPONSE_FIELDS[1])!!
    )

    companion object {
        val instance = DeleteReplyPayloadMapper()
    }
}
