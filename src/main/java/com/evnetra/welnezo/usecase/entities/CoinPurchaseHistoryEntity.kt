/*
 * Immutable value holding two counts: purchases made and coins bought.
 */
package com.evnetra.welnezo.usecase.entities

data class CoinPurchaseHistoryEntity(
  val numPurchase: Int,
  val numCoinBought: Int
)
