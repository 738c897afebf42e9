/*
 * Models a direct ad. An id left at its Int.MIN_VALUE default makes isAdPopcornAnalytics true, and
 * that value is computed lazily once.
 */
package com.evnetra.welnezo.model

import solrizo.SolriZoEventParam

data class DirectAd(
    val id: Int = Int.MIN_VALUE,
    val title: String = "",
    val imgUrl: String = "",
    val link: String? = "",
    val screenGaParam: String = "",
    val gaParam: SolriZoEventParam
) {
    val isAdPopcornAnalytics: Boolean by lazy { id == Int.MIN_VALUE }
}
