package profile

import graphql.ScalarInfo

/**
 * Pairs each GraphQL scalar name with the fully qualified class name used for it.
 */
object KnownClassNames {
    val DATE_TIME =
        ScalarInfo("DateTime", "org.joda.time.DateTime")
    val JSON_OBJECT =
        ScalarInfo("JSONObject", "com.evnetra.welnezo.data.event.JsonMapParams")
}
