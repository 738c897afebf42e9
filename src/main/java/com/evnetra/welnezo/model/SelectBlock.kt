/*
 * Sealed hierarchy of choice blocks, so a when over SelectBlock can cover all four variants
 * without an else branch; each variant narrows list to Normal or Image selections.
 */
package com.evnetra.welnezo.model

sealed class SelectBlock {
    abstract val list: List<Select>

    data class Text(override val list: List<Select.Normal>): SelectBlock()

    data class Image(override val list: List<Select.Image>): SelectBlock()

    data class UserInput(
        val leftUserInputText: String,
        override val list: List<Select.Normal>
    ): SelectBlock()

    /**
     * Same as UserInput but also carries an image with its width, height and effect.
     */
    data class UserInputWithImage(
        val imageUrl: String,
        val width: Int,
        val height: Int,
        val effects: Chat.ImageEffect,
        val leftUserInputText: String,
        override val list: List<Select.Normal>
    ): SelectBlock()
}
