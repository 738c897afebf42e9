package com.evnetra.welnezo.data

object PurchaseProductPurchaseCoinReader :
        Function1<com.apollographql.apollo.api.internal.ResponseReader, PurchaseProductMutation.PurchaseCoin> {
    override
    /**
     * Both fields are required, and PurchaseCoinUserReader builds the user object.
     */
    fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): PurchaseProductMutation.PurchaseCoin
            =
            PurchaseProductMutation.PurchaseCoin(reader.readString(PurchaseProductMutation.PurchaseCoin.FIELDS[0])!!,
            reader.readObject(PurchaseProductMutation.PurchaseCoin.FIELDS[1], PurchaseCoinUserReader)!!)
}
