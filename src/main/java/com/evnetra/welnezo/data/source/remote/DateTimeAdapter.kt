/*
 * Converts a GraphQL date-time scalar between Joda DateTime values and UTC strings with
 * milliseconds, for Apollo.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class DateTimeAdapter() : Adapter<DateTime?> {

    /**
     * The trailing Z is matched literally, and withZoneUTC makes both parsing and printing use
     * UTC.
     */
    val dateTimeFormatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZoneUTC()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DateTime {
        // The !! throws on a null string, and text that does not fit the pattern makes
        // parseDateTime throw IllegalArgumentException.
        val dateTimeString = reader.nextString()!!
        return dateTimeFormatter.parseDateTime(dateTimeString)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DateTime?) {
        // A null value reaches !! and throws, even though the adapter's type allows null.
        writer.value(value?.toString(dateTimeFormatter)!!)
    }
}
