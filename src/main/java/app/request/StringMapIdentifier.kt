/*
 * An Identifier whose id returns the identifier string, alongside a values map.
 */
package app.request

class StringMapIdentifier(
    val identifier: String,
    val values: Map<String, Any>
): Identifier {
    override val id: String
        get() = identifier
}
