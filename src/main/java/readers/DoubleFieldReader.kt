package readers

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads a required Double field from an Apollo 2 ResponseReader; a missing value throws.
 */
object DoubleFieldReader {
    fun read(reader: ResponseReader, field: ResponseField): Double = reader.readDouble(field)!!

    fun readDouble(reader: ResponseReader, field: ResponseField): Double = read(reader, field)
}
