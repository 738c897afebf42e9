/*
 * Builds a BuyRemainingChapters from the reader's value for FIELDS[0] and a double that
 * ReaderSupport.readDouble reads for FIELDS[1]. A null value for FIELDS[0] throws
 * NullPointerException.
 */
package com.evnetra.welnezo.data

import support.ReaderSupport

object PurchaseAllBuyRemainingChaptersReader :
        Function1<j6.j_2, PurchaseAllMutation.BuyRemainingChapters> {
    override
    fun invoke(reader: j6.j_2): PurchaseAllMutation.BuyRemainingChapters
            = PurchaseAllMutation.BuyRemainingChapters(reader.h(PurchaseAllMutation.BuyRemainingChapters.FIELDS[0])!!,
            ReaderSupport.readDouble(reader, PurchaseAllMutation.BuyRemainingChapters.FIELDS[1]))
}
