/*
 * Sort setting that defaults, with no arguments, to USERLIKES in descending order.
 */
package com.evnetra.welnezo.usecase.entities

data class OrderBy(
    val field: OrderByField = OrderByField.USERLIKES,
    val direction: OrderByDirection = OrderByDirection.DESC
)
