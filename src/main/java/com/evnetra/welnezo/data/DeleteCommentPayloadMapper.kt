/*
 * Reads a DeleteCommentPayload, taking commentId as a string and _v as a double by index in
 * DeleteCommentPayload.RESPONSE_FIELDS.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader

class DeleteCommentPayloadMapper : (ResponseReader) -> DeleteCommentPayload {
    /**
     * Both reads are required, so a null throws at its !! cast.
     */
    override operator fun invoke(reader: ResponseReader): DeleteCommentPayload = DeleteCommentPayload(
        commentId = reader.readString(DeleteCommentPayload.RESPONSE_FIELDS[0])!!,
        _v = reader.readDouble(DeleteCommentPayload.RESPONSE_FIELDS[1])!!
    )

    companion object {
        val instance = DeleteCommentPayloadMapper()
    }
}
