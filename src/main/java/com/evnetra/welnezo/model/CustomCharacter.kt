/*
 * Holds a custom character's optional name pair and selected profile image, both mutable and null
 * until set.
 */
package com.evnetra.welnezo.model

data class CustomCharacter(
    var name: Pair<String, String?>? = null,
    var selectedProfileFileInfo: SelectedProfileImage? = null,
)
