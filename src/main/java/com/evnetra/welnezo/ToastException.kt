/*
 * An exception without a message that holds a private, nullable TextResource.
 */
package com.evnetra.welnezo

import text.TextResource

class ToastException : Exception() {

    private var text: TextResource? = null
}
