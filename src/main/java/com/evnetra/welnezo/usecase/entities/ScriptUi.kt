/*
 * Contract for an item that exposes an integer index and its text.
 */
package com.evnetra.welnezo.usecase.entities

interface ScriptUi {
    val index: Int
    val text: String
}
