/*
 * Enumerates comment kinds, each carrying its string form in the value property.
 */
package com.evnetra.welnezo.usecase.entities

enum class CommentType(val value: String) {
    TEXT("Text"),
    USERINPUTCHOICE("UserInputChoice"),
    STATISTICS("Statistics")
}
