/*
 * Builds a PurchaseCoin from the reader's value for FIELDS[0] and a user for FIELDS[1], which is
 * obtained with PurchaseCoinUserReader. A null for either throws NullPointerException.
 */
package com.evnetra.welnezo.data

object PurchaseProductPurchaseCoinReader :
        Function1<j6.j_2, PurchaseProductMutation.PurchaseCoin> {
    override
    fun invoke(reader: j6.j_2): PurchaseProductMutation.PurchaseCoin
            =
            PurchaseProductMutation.PurchaseCoin(reader.h(PurchaseProductMutation.PurchaseCoin.FIELDS[0])!!,
            reader.d(PurchaseProductMutation.PurchaseCoin.FIELDS[1], PurchaseCoinUserReader)!!)
}
