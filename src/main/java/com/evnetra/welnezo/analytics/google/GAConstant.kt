package com.evnetra.welnezo.analytics.google

/**
 * Constant values the analytics events carry.
 */
object GAConstant {

    /**
     * Where a chapter purchase was started.
     */
    enum class ChapterPurchaseFromType {
        DETAIL
    }
}
