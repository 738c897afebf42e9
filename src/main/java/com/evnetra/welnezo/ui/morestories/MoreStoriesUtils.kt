/*
 * Declares an empty class that has no members or behavior.
 */
package com.evnetra.welnezo.ui.morestories

class MoreStoriesUtils
