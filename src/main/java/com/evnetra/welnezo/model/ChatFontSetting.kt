/*
 * Chat text sizing values; spannableString uses fontSize in dip, adding each style's offset.
 */
package com.evnetra.welnezo.model

data class ChatFontSetting(val fontSize: Int, val lineSpacing: Int, val verticalMargin: Int)
