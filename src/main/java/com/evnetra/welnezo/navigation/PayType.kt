/*
 * Payment types, each exposing a lowercase snake_case label through `getValue()`.
 */
package com.evnetra.welnezo.navigation

enum class PayType(private val value: String) {
    FREE("free"),
    PAY_CHAPTER("pay_chapter"),
    PAY_ALL("pay_all");

    fun getValue(): String = this.value
}
