// Stand-in for the Airbridge SDK's co.ab180.airbridge.event.model.SemanticAttributes (the registry does not serve
// the SDK): the attributes the app sets, as the map an event carries.
package co.ab180.airbridge.event.model

class SemanticAttributes {
    var products: List<Product>? = null
    var currency: String? = null
    var totalValue: Number? = null
    var inAppPurchased: Boolean? = null

    fun toMap(): Map<String, Any> = buildMap {
        products?.let { list -> put("products", list.map { it.toMap() }) }
        currency?.let { put("currency", it) }
        totalValue?.let { put("totalValue", it) }
        inAppPurchased?.let { put("inAppPurchased", it) }
    }
}
