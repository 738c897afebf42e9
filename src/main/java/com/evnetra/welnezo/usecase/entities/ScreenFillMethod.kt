/*
 * Two-value enum choosing between Stretch and AspectRatio ways of filling the screen.
 */
package com.evnetra.welnezo.usecase.entities

enum class ScreenFillMethod {
    Stretch,
    AspectRatio,
}
