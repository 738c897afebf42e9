/*
 * Apollo custom scalar mappings: DateTime to Joda DateTime, JSONObject to JsonMapParams.
 */
package profile

import com.apollographql.apollo3.api.CustomScalarType

object KnownClassNames {
    val DATE_TIME =
        CustomScalarType("DateTime", "org.joda.time.DateTime")
    val JSON_OBJECT =
        CustomScalarType("JSONObject", "com.evnetra.welnezo.data.event.JsonMapParams")
}
