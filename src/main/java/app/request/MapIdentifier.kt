/*
 * An Identifier carrying only a values map; its id is always null.
 */
package app.request

class MapIdentifier(
    val values: Map<String, Any>
): Identifier {
    override val id: String?
        get() = null
}
