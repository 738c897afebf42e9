package readers

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads a required Int field from an Apollo 2 ResponseReader; a missing value throws.
 */
object IntFieldReader {
    fun read(reader: ResponseReader, field: ResponseField): Int = reader.readInt(field)!!

    fun readInt(reader: ResponseReader, field: ResponseField): Int = read(reader, field)

    fun readRequiredInt(reader: ResponseReader, field: ResponseField): Int = read(reader, field)
}
