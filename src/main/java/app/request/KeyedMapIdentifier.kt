/*
 * An Identifier whose id is the given identifier, carrying a values map.
 */
package app.request

class KeyedMapIdentifier(
    val identifier: String,
    val values: Map<String, Any>
): Identifier {
    override val id: String
        get() = identifier
}
