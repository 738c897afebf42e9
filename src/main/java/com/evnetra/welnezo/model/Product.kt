/*
 * Groups three product kinds under one sealed type, so a when over Product with all three
 * subclasses needs no else branch; each subclass redeclares seq and passes it up.
 */
package com.evnetra.welnezo.model

sealed class Product(open val seq:Int) {
    data class ProductSummary(
        override val seq: Int = 0,
        val price: Int,
        val amount: Int,
        val isSubscribe: Boolean,
    ): Product(seq)

    /**
     * Only the two tag fields may be null.
     */
    data class ProductCoin(
        val productName: String,
        val price: Int,
        val amount: Int,
        val inappProductId: String,
        override val seq: Int,
        val originalPrice: Int,
        val tagText: String?,
        val tagBackgroundColor: String?
    ): Product(seq)

    /**
     * Every field has a default, so ProductSubscribe() alone builds an empty instance.
     */
    data class ProductSubscribe(
        val productName: String = "",
        val summary: String = "",
        val description: String = "",
        val price: Int = 0,
        val subsProductId: String = "",
        val userHasSubscribed: Boolean = false,
        val subTitle: String = "",
        override val seq: Int = 0
    ): Product(seq)

}
