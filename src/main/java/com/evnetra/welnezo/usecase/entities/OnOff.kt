/*
 * Two-valued switch whose constant names read as the text ON or OFF.
 */
package com.evnetra.welnezo.usecase.entities

enum class OnOff {
    ON, OFF
}
