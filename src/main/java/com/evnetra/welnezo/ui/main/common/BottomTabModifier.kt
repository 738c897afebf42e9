package com.evnetra.welnezo.ui.main.common

/**
 * Marks which bottom tab a [CommonBottomTabViewModel] serves; the screen checks the subclass.
 */
abstract class BottomTabModifier
