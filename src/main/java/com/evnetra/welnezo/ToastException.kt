package com.evnetra.welnezo

import display.DisplayText

class ToastException : Exception() {

    /**
     * This class never assigns text, so it stays null.
     */
    private var text: DisplayText? = null
}
