/*
 * Carries a purchase's SKU, order ID, signature, token and original JSON.
 */
package com.evnetra.welnezo.data.dto

data class BillingDto(
    val sku: String,
    val orderId: String,
    val signature: String,
    val purchaseToken: String,
    val originalJson: String
)
