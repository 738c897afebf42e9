/*
 * Read-only purchase inputs: price, user coins, an optional wait time, and account and wait-free
 * flags.
 */
package com.evnetra.welnezo.usecase.entities

interface NeedPurchase {
    val price: Int
    val userCoin: Int
    val waitTime: Int?
    val willUseCoin: Boolean
    val isAdult: Boolean
    val isAnonymous: Boolean
    val isFreeAfterWaiting: Boolean
}
