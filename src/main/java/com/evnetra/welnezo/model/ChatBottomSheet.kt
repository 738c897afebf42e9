/*
 * A sealed set of bottom-sheet kinds whose one shown variant is the singleton TTSGuide.
 */
package com.evnetra.welnezo.model

sealed class ChatBottomSheet {
    object TTSGuide : ChatBottomSheet()
}
