/*
 * Declares only a parameter type, whose callback by default ignores both of its arguments.
 */
package com.evnetra.welnezo.usecase

interface GetProductsUseCase {
    data class Param(
        val callback: (Boolean, List<String>) -> Unit = { _,_ -> }
    )
}
