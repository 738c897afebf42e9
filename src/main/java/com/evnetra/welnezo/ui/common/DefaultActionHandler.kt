/*
 * Implements HolderEvent without overriding anything, so it keeps whatever defaults HolderEvent
 * provides.
 */
package com.evnetra.welnezo.ui.common

import event.HolderEvent

class DefaultActionHandler : HolderEvent
