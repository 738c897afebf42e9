/*
 * Reads LogoutData from a ResponseReader, taking the type name first and then the result field.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import logout.LogoutData

object LogoutDataMapper : (ResponseReader) -> LogoutData {
    override fun invoke(reader: ResponseReader): LogoutData {
        val fields = LogoutData.RESPONSE_FIELDS
        val typename = reader.readString(fields[0])!!
        // The result is read as a Double and must not be null, or the !! throws.
        val result = reader.readDouble(fields[1])!!
        return LogoutData(typename, result)
    }
}
