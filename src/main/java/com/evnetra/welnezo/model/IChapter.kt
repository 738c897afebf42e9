/*
 * Chapter contract that implementers fill; only the image URL may be null.
 */
package com.evnetra.welnezo.model

interface IChapter {
    val id: Int
    val title: String
    val imageUrl: String?
    val index: Int
    val price: Int
    val willUseCoin: Boolean
    val isAdult: Boolean
}
