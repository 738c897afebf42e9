package com.evnetra.welnezo.usecase.entities

/**
 * 배경과 일러스트 사이의 transition 스타일
 */
enum class TransitionStyle {
    /**
     * None means no transition effect between background and illustration.
     */
    None,
    Fade,
    Zoom
}
