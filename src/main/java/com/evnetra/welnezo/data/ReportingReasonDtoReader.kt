/*
 * Reads the ReportingReasonDto fragment field by field in RESPONSE_FIELDS order, which matches the
 * constructor's argument order.
 */
package com.evnetra.welnezo.data

import com.apollographql.apollo.api.internal.ResponseReader
import fragment.ReportingReasonDto

object ReportingReasonDtoReader : Function1<ResponseReader, ReportingReasonDto> {

    override fun invoke(reader: ResponseReader): ReportingReasonDto {
        val id = reader.readString(ReportingReasonDto.RESPONSE_FIELDS[0])!!
        // Fields 0 to 3, 5 and 6 are asserted non-null and throw if absent; field 4 (a string) and
        // field 7 (a boolean) may stay null.
        return ReportingReasonDto(
            id,
            reader.readInt(ReportingReasonDto.RESPONSE_FIELDS[1])!!,
            reader.readInt(ReportingReasonDto.RESPONSE_FIELDS[2])!!,
            reader.readString(ReportingReasonDto.RESPONSE_FIELDS[3])!!,
            reader.readString(ReportingReasonDto.RESPONSE_FIELDS[4]),
            reader.readBoolean(ReportingReasonDto.RESPONSE_FIELDS[5])!!,
            reader.readBoolean(ReportingReasonDto.RESPONSE_FIELDS[6])!!,
            reader.readBoolean(ReportingReasonDto.RESPONSE_FIELDS[7])
        )
    }
}
