/*
 * Reads a CreateReplyPayload, taking nullReplyId and _v by index in
 * CreateReplyPayload.RESPONSE_FIELDS, so that array's order must match.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

class CreateReplyPayloadMapper : (ResponseReader) -> CreateReplyPayload {
    /**
     * If either field is null, its !! cast throws.
     */
    override operator fun invoke(reader: ResponseReader): CreateReplyPayload = CreateReplyPayload(
        nullReplyId = reader.readString(CreateReplyPayload.RESPONSE_FIELDS[0])!!,
        _v = reader.readInt(CreateReplyPayload.RESPONSE_FIELDS[1])!!
    )

    companion object {
        val instance = CreateReplyPayloadMapper()
    }
}
