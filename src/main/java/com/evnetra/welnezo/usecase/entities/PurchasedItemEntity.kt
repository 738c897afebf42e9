package com.evnetra.welnezo.usecase.entities

/**
 * 구매한 상품 정보 Entity
 */
data class PurchasedItemEntity(
    val productId: String,
    val price: Long,
    val currency: String,
    val isSubscription: Boolean
)
