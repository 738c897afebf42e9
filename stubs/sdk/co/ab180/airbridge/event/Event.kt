// Stand-in for the Airbridge SDK's co.ab180.airbridge.event.Event (the registry does not serve the SDK).
package co.ab180.airbridge.event

class Event @JvmOverloads constructor(
    val category: String,
    var action: String? = null,
    var label: String? = null,
    var value: Number? = null,
    var customAttributes: Map<String, Any>? = null,
    var semanticAttributes: Map<String, Any>? = null,
) {
    @JvmOverloads
    constructor(
        category: StandardEventCategory,
        action: String? = null,
        label: String? = null,
        value: Number? = null,
        customAttributes: Map<String, Any>? = null,
        semanticAttributes: Map<String, Any>? = null,
    ) : this(category.value, action, label, value, customAttributes, semanticAttributes)
}
