package readers

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads a required Boolean field from an Apollo 2 ResponseReader; a missing value throws.
 */
object BooleanFieldReader {
    fun read(reader: ResponseReader, field: ResponseField): Boolean = reader.readBoolean(field)!!

    fun readBoolean(reader: ResponseReader, field: ResponseField): Boolean = read(reader, field)

    fun readRequiredBoolean(reader: ResponseReader, field: ResponseField): Boolean = read(reader, field)
}
