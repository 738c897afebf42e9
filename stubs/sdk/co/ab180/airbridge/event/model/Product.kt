// Stand-in for the Airbridge SDK's co.ab180.airbridge.event.model.Product (the registry does not serve the SDK).
package co.ab180.airbridge.event.model

class Product {
    var id: String? = null
    var price: Number? = null
    var quantity: Number? = null
    var currency: String? = null

    fun toMap(): Map<String, Any> = buildMap {
        id?.let { put("productID", it) }
        price?.let { put("price", it) }
        quantity?.let { put("quantity", it) }
        currency?.let { put("currency", it) }
    }
}
