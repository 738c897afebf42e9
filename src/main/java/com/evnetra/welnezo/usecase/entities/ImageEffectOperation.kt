package com.evnetra.welnezo.usecase.entities

// Operation that tells what kinds of overlay operation will be performed
enum class ImageEffectOperation {
    TextOverlay,
    UserInputTextOverlay,
    /**
     * With ImageOverlay, content holds an image file name rather than text.
     */
    ImageOverlay
}
