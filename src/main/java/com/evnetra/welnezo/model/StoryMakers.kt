/*
 * Wraps a list pairing each text resource with its list of strings.
 */
package com.evnetra.welnezo.model

import text.TextResource

data class StoryMakers(val data: List<Pair<TextResource, List<String>>>)
