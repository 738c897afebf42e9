/*
 * Reads a CreateCommentPayload from a response, taking nullCommentId and _v by index in
 * CreateCommentPayload.RESPONSE_FIELDS.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

class CreateCommentPayloadMapper : (ResponseReader) -> CreateCommentPayload {
    /**
     * Both fields are required, so a null from either read throws at its !! cast.
     */
    override operator fun invoke(reader: ResponseReader): CreateCommentPayload = CreateCommentPayload(
        nullCommentId = reader.readString(CreateCommentPayload.RESPONSE_FIELDS[0])!!,
        _v = reader.readInt(CreateCommentPayload.RESPONSE_FIELDS[1])!!
    )

    companion object {
        val instance = CreateCommentPayloadMapper()
    }
}
