/*
 * Declares an empty HolderEvent implementation that carries no data of its own.
 */
package com.evnetra.welnezo.ui.property

import event.HolderEvent

class PropertyValueCallback() : HolderEvent
