package com.evnetra.welnezo.testing

import android.app.Application
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/**
 * Stands in for the Play Store's billing service, which Robolectric's device lacks: the real billing library binds to
 * it and talks its published in-app billing interface. Billing is supported; the products are the backend's store
 * products (coins, packages and subscriptions, priced in KRW); the purchase screen always ends as if the user closed
 * it, so nothing is ever paid. The user owns only what a test hands over itself ([own]); consuming or acknowledging a
 * purchase takes it off the owned list.
 */
object PlayStore {

    private const val PACKAGE = "com.android.vending"
    private const val DESCRIPTOR = "com.android.vending.billing.IInAppBillingService"

    private val products = mutableMapOf<String, JSONObject>()

    /** Purchases the user holds that are not consumed, as the Play Store keeps them. */
    val owned = mutableListOf<JSONObject>()

    /** The tokens consumed or acknowledged. */
    val finished = mutableListOf<String>()

    /** Registers the service for the billing library's bind intent; [store] is the backend data's "store". */
    fun install(app: Application, store: JSONObject) {
        products.clear(); owned.clear(); finished.clear()
        fun add(list: JSONArray, id: String, type: String, title: String) {
            for (i in 0 until list.length()) list.getJSONObject(i).let { p ->
                products[p.getString(id)] = JSONObject().put("productId", p.getString(id)).put("type", type)
                    .put("title", p.getString(title)).put("name", p.getString(title)).put("description", "")
                    .put("oneTimePurchaseOfferDetails", JSONObject().put("priceAmountMicros", p.getLong("price") * 1_000_000)
                        .put("priceCurrencyCode", "KRW").put("formattedPrice", "₩" + p.getLong("price")))
            }
        }
        add(store.getJSONArray("coins"), "inappProductId", "inapp", "productName")
        add(store.getJSONArray("packages"), "inappProductId", "inapp", "title")
        add(store.getJSONArray("subscriptions"), "subsProductId", "subs", "productName")
        val component = ComponentName(PACKAGE, "com.android.vending.billing.InAppBillingService")
        shadowOf(app.packageManager).apply {
            addServiceIfNotPresent(component)
            addIntentFilterForService(component, IntentFilter("com.android.vending.billing.InAppBillingService.BIND"))
        }
        shadowOf(app).setComponentNameAndServiceForBindService(component, Service())
    }

    /** A test's own purchase of [productId]: the Play Store now reports it as bought and not yet consumed. */
    fun own(app: Application, productId: String): JSONObject =
        JSONObject().put("orderId", "GPA.test-${owned.size + finished.size + 1}").put("packageName", app.packageName)
            .put("productId", productId).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
            .put("purchaseToken", "token-$productId-${owned.size + finished.size + 1}").put("acknowledged", false)
            .put("quantity", 1).also { owned.add(it) }

    private fun response(code: Int, message: String = "") =
        Bundle().apply { putInt("RESPONSE_CODE", code); putString("DEBUG_MESSAGE", message) }

    private fun finish(token: String): Bundle {
        owned.removeAll { it.getString("purchaseToken") == token }
        finished.add(token)
        return response(0)
    }

    private class Service : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code == INTERFACE_TRANSACTION) return super.onTransact(code, data, reply, flags)
            data.enforceInterface(DESCRIPTOR)
            fun bundle(): Bundle? = if (data.readInt() != 0) Bundle.CREATOR.createFromParcel(data) else null
            data.readInt() // the interface version
            data.readString() // the calling package
            val result: Any = when (code) {
                1, 10 -> 0 // isBillingSupported: yes, for every type and version
                2, 901 -> { // getSkuDetails: the details of the asked products this store sells
                    val type = data.readString()
                    val ids = bundle()?.getStringArrayList("ITEM_ID_LIST").orEmpty()
                    response(0).apply {
                        putStringArrayList("DETAILS_LIST", ArrayList(ids.mapNotNull { products[it] }
                            .filter { it.getString("type") == type }.map { it.toString() }))
                    }
                }
                3, 8 -> response(1, "The purchase screen was closed: nothing paid") // getBuyIntent
                4, 11 -> { // getPurchases: what the user owns of this type
                    val type = data.readString()
                    val mine = owned.filter { products[it.getString("productId")]?.getString("type") == type }
                    response(0).apply {
                        putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ArrayList(mine.map { it.getString("productId") }))
                        putStringArrayList("INAPP_PURCHASE_DATA_LIST", ArrayList(mine.map { it.toString() }))
                        putStringArrayList("INAPP_DATA_SIGNATURE_LIST", ArrayList(mine.map { "signature" }))
                    }
                }
                5 -> finish(data.readString()!!).getInt("RESPONSE_CODE") // consumePurchase
                12, 902 -> finish(data.readString()!!) // consumePurchaseExtraParams, acknowledgePurchase
                9 -> response(0).apply { putStringArrayList("INAPP_PURCHASE_ITEM_LIST", arrayListOf()) } // history
                else -> response(3, "Not supported by this Play Store")
            }
            reply?.writeNoException()
            if (result is Int) reply?.writeInt(result) else reply?.apply { writeInt(1); (result as Bundle).writeToParcel(this, 0) }
            return true
        }
    }
}
