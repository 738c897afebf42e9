/*
 * Two kinds of effect file: a plain image or a Lottie animation.
 */
package com.evnetra.welnezo.usecase.entities

enum class FullScreenEffectFileType {
    Image,
    Lottie
}
