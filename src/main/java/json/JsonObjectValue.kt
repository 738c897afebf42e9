package json

/**
 * The value of a GraphQL JSONObject custom scalar, as the Apollo 2 readers hand it over.
 */
data class JsonObjectValue(val value: Map<String, Any?>)
