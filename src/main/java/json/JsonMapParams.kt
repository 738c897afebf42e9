/*
 * Holds a string-keyed map of arbitrary values as one immutable data object.
 */
package json

data class JsonMapParams(
    val params: Map<String, Any>
)
