/*
 * Builds a read-only ending record from a GraphQL response. fromReader reads the eight entries of
 * fields in order and passes them positionally to the constructor. Nothing in this class writes
 * the value back, so fields is used only by fromReader.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.type.CustomType
import org.joda.time.DateTime
import readers.BooleanFieldReader
import readers.IntFieldReader

/**
 * The UserHasEndingDto fragment: what the user holds of one ending. customDescription and
 * customName may be null; every other field is required.
 */
data class UserHasEndingDto(
    val __typename: String,
    val uheId: Int,
    val endingId: Int,
    val customDescription: String?,
    val customName: String?,
    val updatedAt: DateTime,
    val hasNewPlayerReport: Boolean,
    val hasPlayerReport: Boolean,
) {
    companion object {
        val fields = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("uheId", "uheId", null, false, null),
            ResponseField.forInt("endingId", "endingId", null, false, null),
            ResponseField.forString("customDescription", "customDescription", null, true, null),
            ResponseField.forString("customName", "customName", null, true, null),
            ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.DATETIME, null),
            ResponseField.forBoolean("hasNewPlayerReport", "hasNewPlayerReport", null, false, null),
            ResponseField.forBoolean("hasPlayerReport", "hasPlayerReport", null, false, null),
        )

        /**
         * uheId and endingId are both ints at indices 1 and 2, so swapping them in fields would
         * exchange the values silently; the two booleans at 6 and 7 behave the same way.
         */
        fun fromReader(reader: ResponseReader): UserHasEndingDto {
            // The cast of fields[5] relies on it being built with forCustomType, and the !! makes
            // a missing updatedAt throw NullPointerException, since the property is non-null.
            return UserHasEndingDto(
                reader.readString(fields[0])!!,
                IntFieldReader.read(reader, fields[1]),
                IntFieldReader.read(reader, fields[2]),
                reader.readString(fields[3]),
                reader.readString(fields[4]),
                reader.readCustomType<DateTime>(fields[5] as ResponseField.CustomTypeField)!!,
                BooleanFieldReader.read(reader, fields[6]),
                BooleanFieldReader.read(reader, fields[7]),
            )
        }
    }
}
