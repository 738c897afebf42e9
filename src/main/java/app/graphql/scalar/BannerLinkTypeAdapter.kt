/*
 * Maps BANNER_LINK_TYPE to and from its GraphQL string: reading scans the constants for a matching
 * rawValue, and writing emits the rawValue.
 */
package app.graphql.scalar

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.data.graphql.type.BANNER_LINK_TYPE
import com.apollographql.apollo3.api.json.JsonWriter

object BannerLinkTypeAdapter : Adapter<BANNER_LINK_TYPE> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): BANNER_LINK_TYPE {
        // A JSON null fails here, because !! throws NullPointerException.
        val value = reader.nextString()!!
        // A string that no constant matches yields UNKNOWN__ instead of an exception.
        return BANNER_LINK_TYPE.values().firstOrNull { it.rawValue == value } ?: BANNER_LINK_TYPE.UNKNOWN__
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BANNER_LINK_TYPE
    ) {
        writer.value(value.rawValue)
    }
}
