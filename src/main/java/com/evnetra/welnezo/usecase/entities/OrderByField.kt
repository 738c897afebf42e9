/*
 * Sort keys, each carrying its string form in the value property.
 */
package com.evnetra.welnezo.usecase.entities

enum class OrderByField(val value: String) {
    USERLIKES("UserLikes"),
    CREATEDDATE("CreatedDate")
}
